package account.ui

class AccountAltRequestTask(
    private val account: String,
    private val secret: String,
) {
    /**
     * Calls recoverPassword rather than register, with the same two fields.
     */
    suspend operator fun invoke() = AccountManager.recoverPassword(account, secret)
}
