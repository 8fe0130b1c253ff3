/*
 * Waits on a suspending block from blocking code, riding out thread interrupts.
 */
package app.room

import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

fun <T> runBlockingUninterruptible(block: suspend CoroutineScope.() -> T): T {
    // Clears a pending interrupt so runBlocking does not fail at once.
    Thread.interrupted()
    return runBlocking {
        val dispatcher = coroutineContext[ContinuationInterceptor]!!
        val deferred = CompletableDeferred<T>()
        // Not a child of runBlocking, so an interrupt of the waiter leaves the block running;
        // UNDISPATCHED starts it at once on this thread.
        GlobalScope.launch(dispatcher, start = CoroutineStart.UNDISPATCHED) {
            deferred.completeWith(runCatching { block() })
        }
        // Keep waiting for the result even if the blocking thread gets interrupted.
        while (!deferred.isCompleted) {
            try {
                return@runBlocking runBlocking(dispatcher) { deferred.await() }
            } catch (_: InterruptedException) {
            }
        }
        // Returns the value or rethrows the block's failure.
        deferred.getCompleted()
    }
}
