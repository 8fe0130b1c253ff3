// These helpers build on kotlinx.coroutines flow internals.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package flowutil

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.internal.NopCollector
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import java.nio.charset.Charset
import java.util.NoSuchElementException
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Returns the charset to decode with and the content type to use. A type that has a charset keeps
 * it. A type without one gets charset=utf-8 appended. A null type gives UTF-8 paired with null. If
 * the appended form fails to parse, the type becomes null while the charset stays UTF-8.
 */
fun parseContentType(contentType: MediaType?): Pair<Charset, MediaType?> {
    var charset: Charset = Charsets.UTF_8
    var type = contentType
    if (type != null) {
        val resolved = type.charset()
        if (resolved == null) {
            // No charset given: fall back to UTF-8 and add it to the type
            type = try {
                "${type}; charset=utf-8".toMediaType()
            } catch (e: IllegalArgumentException) {
                null
            }
        } else {
            charset = resolved
        }
    }
    return Pair(charset, type)
}

/**
 * Nothing is emitted downstream. The no-op collector only drives the flow, so the call returns
 * after upstream completes and the last block ends.
 */
suspend fun <T> Flow<T>.runAndCollect(block: suspend (T) -> Unit) {
    // Each new value cancels the block still running for the previous one
    ChannelFlowTransformLatest<T, Any?>(
        { block(it) },
        this,
        EmptyCoroutineContext,
        0,
        BufferOverflow.SUSPEND,
    ).collect(NopCollector)
}

@Suppress("UNCHECKED_CAST")
suspend fun <T> Flow<T>.first(): T {
    // NULL marks "no value yet", so a real null element can still be returned.
    var result: Any? = NULL
    val collector = object : FlowCollector<T> {
        override suspend fun emit(value: T) {
            result = value
            // Throwing stops upstream right after the first value. The owner check below rethrows
            // any abort that belongs to a different collector.
            throw AbortFlowException(this)
        }
    }
    try {
        collect(collector)
    } catch (e: AbortFlowException) {
        if (e.owner !== collector) {
            throw e
        }
    }

    return if (result !== NULL) {
        result as T
    } else {
        throw NoSuchElementException("Expected at least one element")
    }
}

@Suppress("UNCHECKED_CAST")
suspend fun <T> SharedFlow<T>.firstMatching(predicate: suspend (T) -> Boolean): T {
    var result: Any? = NULL
    val collector = object : FlowCollector<T> {
        override suspend fun emit(value: T) {
            if (predicate(value)) {
                result = value
                throw AbortFlowException(this)
            }
        }
    }
    try {
        collect(collector)
    } catch (e: AbortFlowException) {
        if (e.owner !== collector) {
            throw e
        }
    }
    return if (result !== NULL) {
        result as T
    } else {
        throw NoSuchElementException("Expected at least one element matching the predicate $predicate")
    }
}

/**
 * Linear interpolation: fraction 0 gives start and 1 gives stop. For example, 0.25 between 0 and 8
 * gives 0.75*0 + 0.25*8 = 2. Fractions outside 0..1 extrapolate.
 */
fun lerp(start: Float, stop: Float, fraction: Float): Float {
    return (1.0f - fraction) * start + fraction * stop
}
