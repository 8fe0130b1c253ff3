package account.ui

class AccountRequestTask(
    private val account: String,
    private val secret: String,
) {
    /**
     * Same registration call as AccountRequestWithExtraTask, but with an empty third argument.
     */
    suspend operator fun invoke() = AccountManager.register(account, secret, "")
}
