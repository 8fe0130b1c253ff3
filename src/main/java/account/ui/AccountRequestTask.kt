package account.ui

import kotlin.coroutines.Continuation
import top.wangchenyan.common.model.CommonResult

class AccountRequestTask(
    private val account: String,
    private val secret: String,
) : suspend () -> CommonResult<String> {
    /** The form the Java listeners call, with the unused continuation argument. */
    constructor(account: String, secret: String, completion: Continuation<*>?) : this(account, secret)

    /**
     * Same registration call as AccountRequestWithExtraTask, but with an empty third argument.
     */
    override suspend fun invoke() = AccountManager.register(account, secret, "")
}
