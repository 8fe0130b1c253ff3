package app.core

import top.wangchenyan.common.model.CommonResult

/** The backup import's result type: a CommonResult (code, message, data). */
typealias AppConfig<T> = CommonResult<T>

/** A failed result carrying [msg] and [code]. */
fun <T> CommonResult.Companion.failure(msg: String?, code: Int): CommonResult<T> = CommonResult.fail(code, msg)

/** Whether the result carries the configured success code. */
fun <T> CommonResult<T>.isSuccess(): Boolean = isSuccess

/** Same as [isSuccess]; the name the backup import uses for other results. */
fun <T> CommonResult<T>.isOk(): Boolean = isSuccess
