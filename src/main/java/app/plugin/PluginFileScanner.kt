package app.plugin

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Scans for plugin script files: a picked folder (document tree) or the whole device storage.
 * The walks themselves live in PluginScanner; the blocks run on Dispatchers.IO.
 */
object PluginFileScanner {

    @Suppress("UNCHECKED_CAST")
    suspend fun scanUri(receiver: (String) -> Unit, context: Context, uri: Uri): List<PluginScanner.ScanEntry> =
        withContext(Dispatchers.IO, CollectScanContinuation(receiver, context, uri, null) as suspend CoroutineScope.() -> List<PluginScanner.ScanEntry>)

    @Suppress("UNCHECKED_CAST")
    suspend fun scanDisk(receiver: (String) -> Unit): List<PluginScanner.ScanEntry> =
        withContext(Dispatchers.IO, CollectFromDiskContinuation(null, receiver) as suspend CoroutineScope.() -> List<PluginScanner.ScanEntry>)
}
