package app.action

import app.update.UpdateChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RecheckUpdateJob(
    private val updateChecker: UpdateChecker
) {
    /** Runs the check in [scope]. */
    fun start(scope: CoroutineScope) {
        scope.launch { run() }
    }

    suspend fun run() {
        val pattern = UpdateChecker.VERSION_PATTERN
        // This is the same check as CheckUpdateJob, but with showNoUpdate = false.
        updateChecker.checkForUpdate(showResult = false)
    }
}
