/*
 * Runs an update check with showResult set, either launched in a given scope by start or awaited
 * through run.
 */
package app.action

import app.update.UpdateChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CheckUpdateJob(
    private val updateChecker: UpdateChecker
) {
    /** Runs the check in [scope]. */
    fun start(scope: CoroutineScope) {
        scope.launch { run() }
    }

    suspend fun run() {
        updateChecker.checkForUpdate(showResult = true)
    }
}
