package account.ui

import kotlin.coroutines.Continuation
import top.wangchenyan.common.model.CommonResult

class AccountAltRequestTask(
    private val account: String,
    private val secret: String,
) : suspend () -> CommonResult<String> {
    /** The form the Java listeners call, with the unused continuation argument. */
    constructor(account: String, secret: String, completion: Continuation<*>?) : this(account, secret)

    /**
     * Calls recoverPassword rather than register, with the same two fields.
     */
    override suspend fun invoke() = AccountManager.recoverPassword(account, secret)
}
