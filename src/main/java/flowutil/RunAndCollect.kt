package flowutil

import kotlinx.coroutines.flow.Flow

/**
 * [runAndCollect] with the flow as the first argument, as callers write it inside launch blocks.
 */
suspend fun <T> runAndCollect(flow: Flow<T>, block: suspend (T) -> Unit) {
    flow.runAndCollect(block)
}
