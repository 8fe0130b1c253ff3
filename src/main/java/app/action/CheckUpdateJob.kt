package app.action

import app.update.UpdateChecker

class CheckUpdateJob(
    private val updateChecker: UpdateChecker
) {
    suspend fun run() {
        // This passes showNoUpdate = true, whereas RecheckUpdateJob passes false.
        updateChecker.checkForUpdate(showNoUpdate = true)
    }
}
