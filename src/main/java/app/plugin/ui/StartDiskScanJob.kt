package app.plugin.ui

import app.plugin.PluginFileScanner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun startDiskScan(
    receiver: (String) -> Unit
) = withContext(Dispatchers.IO) {
    // The disk scan runs on Dispatchers.IO, and results arrive through receiver.
    PluginFileScanner.scanDisk(receiver)
}

/** The whole-disk scan as a job for PluginScanHub.start; [arity] is the lambda arity the caller passes. */
class StartDiskScanJob(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend ((String) -> Unit) -> List<@JvmSuppressWildcards app.plugin.PluginScanner.ScanEntry> {

    override suspend fun invoke(receiver: (String) -> Unit): List<app.plugin.PluginScanner.ScanEntry> =
        startDiskScan(receiver)
}
