/*
 * Runs one race candidate after a delay staggered by its index, and sends a non-null block result
 * to the shared channel. The last candidate to finish, counted through the shared finishedCount,
 * closes the channel and so releases any waiting receiver.
 */
package app.plugin

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger

/**
 * 竞速候选执行器。
 * 负责延迟启动和结果回传。
 * 不负责等待全部完成。
 */
class SourceRaceCandidate<T, R : Any>(
    private val plugin: T,
    private val index: Int,
    private val timeout: Long,
    private val finishedCount: AtomicInteger,
    private val candidates: List<T>,
    private val channel: Channel<R>,
    private val block: suspend CoroutineScope.(T) -> R?
) {
    /**
     * 执行候选。
     * @param scope 所在 coroutine scope
     */
    suspend fun run(scope: CoroutineScope) {
        try {
            // 按序号错开启动
            if (index > 0) {
                // Index 2 waits 300 ms.
                delay(index * 150L)
            }
            if (SourceSwitcher.remainingDelay(timeout) <= 0L) return
            val value = try {
                scope.block(plugin)
            } catch (e: CancellationException) {
                // Cancellation propagates, and any other exception counts as no result.
                throw e
            } catch (e: Exception) {
                Log.d("SourceSwitcher", "候选失败", e)
                null
            }
            if (value != null) {
                channel.trySend(value)
            }
        } finally {
            // Each candidate is counted on every exit, including an early return or cancellation,
            // so the channel closes once all candidates have finished.
            if (finishedCount.incrementAndGet() == candidates.size) {
                channel.close()
            }
        }
    }
}
