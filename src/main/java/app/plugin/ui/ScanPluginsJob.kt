/*
 * Scans the plugin files under a URI on the IO dispatcher, passing progress strings to a receiver
 * and returning the found entries. ScanPluginsJob holds the context and URI so the scan can run as
 * a suspend function of the receiver alone.
 */
package app.plugin.ui

import android.content.Context
import android.net.Uri
import app.plugin.PluginFileScanner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * withContext keeps the file walk off the caller's thread, and any receiver calls scanUri makes
 * run there too.
 */
internal suspend fun scanPlugins(
    context: Context,
    uri: Uri,
    receiver: (String) -> Unit
) = withContext(Dispatchers.IO) { PluginFileScanner.scanUri(receiver, context, uri) }

/** The URI scan as a job for PluginScanHub.start: scans [uri] and reports progress to the receiver. */
class ScanPluginsJob(
    private val context: Context,
    private val uri: Uri,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend ((String) -> Unit) -> List<@JvmSuppressWildcards app.plugin.PluginScanner.ScanEntry> {

    /**
     * completion is unused; the result comes straight from scanPlugins.
     */
    override suspend fun invoke(receiver: (String) -> Unit): List<app.plugin.PluginScanner.ScanEntry> =
        scanPlugins(context, uri, receiver)
}
