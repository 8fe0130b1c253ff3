package app.action

import app.update.UpdateChecker

class RecheckUpdateJob(
    private val updateChecker: UpdateChecker
) {
    suspend fun run() {
        val pattern = UpdateChecker.VERSION_PATTERN
        // This is the same check as CheckUpdateJob, but with showNoUpdate = false.
        updateChecker.checkForUpdate(showNoUpdate = false)
    }
}
