package account.ui

import kotlin.coroutines.Continuation
import top.wangchenyan.common.model.CommonResult

class AccountInitTask(
    private val account: String,
    private val secret: String,
) : suspend () -> CommonResult<String> {
    /** The form the Java listeners call, with the unused continuation argument. */
    constructor(account: String, secret: String, completion: Continuation<*>?) : this(account, secret)

    /**
     * Logs in through CloudSyncRepository rather than AccountManager like the other tasks.
     */
    override suspend fun invoke() = CloudSyncRepository.login(account, secret)
}
