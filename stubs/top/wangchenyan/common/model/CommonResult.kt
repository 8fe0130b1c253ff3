// Stand-in for android-common's CommonResult (com.github.wangchenyan:android-common, not served): a code, a message and data.
package top.wangchenyan.common.model

import top.wangchenyan.common.CommonApp

data class CommonResult<T>(val code: Int, val message: String?, val data: T?) {
    val isSuccess: Boolean
        get() = code == CommonApp.config.apiConfig.successCode

    val isSuccessWithData: Boolean
        get() = isSuccess && data != null

    companion object {
        @JvmStatic
        fun <T> success(data: T?): CommonResult<T> =
            CommonResult(CommonApp.config.apiConfig.successCode, null, data)

        @JvmStatic
        @JvmOverloads
        fun <T> fail(code: Int = -1, msg: String? = null): CommonResult<T> = CommonResult(code, msg, null)
    }
}
