/*
 * Runs an update check with showResult false. Besides start and run, it is itself a suspending
 * function of a CoroutineScope, so a coroutine builder can take it directly.
 */
package app.action

import app.update.UpdateChecker
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RecheckUpdateJob(
    private val updateChecker: UpdateChecker
) : suspend (CoroutineScope) -> Unit {
    constructor(updateChecker: UpdateChecker, completion: Continuation<*>?) : this(updateChecker)

    override suspend fun invoke(scope: CoroutineScope) = run()

    /** Runs the check in [scope]. */
    fun start(scope: CoroutineScope) {
        scope.launch { run() }
    }

    suspend fun run() {
        val pattern = UpdateChecker.VERSION_PATTERN
        updateChecker.checkForUpdate(showResult = false)
    }
}
