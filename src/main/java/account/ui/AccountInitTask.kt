package account.ui

class AccountInitTask(
    private val account: String,
    private val secret: String,
) {
    /**
     * Logs in through CloudSyncRepository rather than AccountManager like the other tasks.
     */
    suspend operator fun invoke() = CloudSyncRepository.login(account, secret)
}
