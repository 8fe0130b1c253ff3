package account.ui

import kotlin.coroutines.Continuation
import top.wangchenyan.common.model.CommonResult

class AccountRequestWithExtraTask(
    private val account: String,
    private val secret: String,
    private val token: String,
) : suspend () -> CommonResult<String> {
    /** The form the Java listeners call, with the unused continuation argument. */
    constructor(account: String, secret: String, token: String, completion: Continuation<*>?) : this(account, secret, token)

    /**
     * Passes the caller's token through unchanged as the third argument.
     */
    override suspend fun invoke() = AccountManager.register(account, secret, token)
}
