package account.ui

class AccountRequestWithExtraTask(
    private val account: String,
    private val secret: String,
    private val token: String,
) {
    /**
     * Passes the caller's token through unchanged as the third argument.
     */
    suspend operator fun invoke() = AccountManager.register(account, secret, token)
}
