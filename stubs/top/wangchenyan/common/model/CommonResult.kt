// Stand-in for android-common's CommonResult (com.github.wangchenyan:android-common, not served): a code, a message and data.
package top.wangchenyan.common.model

import top.wangchenyan.common.CommonApp

data class CommonResult<T>(val code: Int, val msg: String?, val data: T?) {
    fun isSuccess(): Boolean = code == CommonApp.config.apiConfig.successCode

    fun isSuccessWithData(): Boolean = isSuccess() && data != null

    companion object {
        fun <T> success(data: T?): CommonResult<T> =
            CommonResult(CommonApp.config.apiConfig.successCode, null, data)

        fun <T> fail(code: Int = -1, msg: String? = null): CommonResult<T> = CommonResult(code, msg, null)
    }
}
