/*
 * Runs the worker's doWork and completes its future with the result, or with any thrown Throwable
 * instead.
 */
package app.work

import androidx.work.CoroutineWorker

class CoroutineWorkerStartWork(private val worker: CoroutineWorker) {

    suspend operator fun invoke() {
        val future = worker.future
        try {
            val result = worker.doWork()
            future.set(result)
        } catch (throwable: Throwable) {
            future.setException(throwable)
        }
    }
}
