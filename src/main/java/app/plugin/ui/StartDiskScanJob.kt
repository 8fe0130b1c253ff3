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
