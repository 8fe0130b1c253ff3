@file:JvmName("n2_2")

package gc

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Schedules the timeout for the coroutine, runs the block in place and unwraps its completion state
fun <U, T : U> a(coroutine: l2_2<U, in T>, block: suspend e0_2.() -> T): Any? {
    val handle: w0_2 = o0_2.b(coroutine.f.context).x(coroutine.g, coroutine, coroutine.e)
    a5.c_2.f(coroutine, false, y0(handle), 3)
    var result: Any? = try {
        block.startCoroutineUninterceptedOrReturn(coroutine, coroutine)
    } catch (e: Throwable) {
        // Synchronous throws are wrapped so they pass through the same completion path.
        s_2(e, false)
    }
    // When suspended, the block completes later through the coroutine.
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = coroutine.W(result)
    if (state === v1_2.b) return COROUTINE_SUSPENDED
    if (state is s_2) {
        val cause = state.a
        // Only this coroutine's own timeout is swallowed; any other failure propagates
        if (cause !is k2_2 || cause.c !== coroutine) throw cause
        // When the block itself failed, its own exception is rethrown instead of the timeout
        // cause.
        if (result is s_2) throw result.a
    } else {
        result = v1_2.a(state)
    }
    return result
}

// Runs the block under a time limit and yields null once this call's own limit has passed
suspend fun <T> b(timeMillis: Long, block: suspend e0_2.() -> T): T? {
    // A limit of zero or less returns null without running the block.
    if (timeMillis <= 0L) return null
    var coroutine: l2_2<*, *>? = null
    try {
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            val timeoutCoroutine = l2_2<T?, T?>(timeMillis, uCont)
            coroutine = timeoutCoroutine
            a(timeoutCoroutine, block)
        }
    } catch (e: k2_2) {
        // A timeout belonging to another limit is rethrown, not turned into null.
        if (e.c === coroutine) return null
        throw e
    }
}
