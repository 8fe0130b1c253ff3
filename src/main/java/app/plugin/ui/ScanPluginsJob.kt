package app.plugin.ui

import android.content.Context
import android.net.Uri
import app.plugin.PluginFileScanner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Moves the URI scan off the caller's thread onto Dispatchers.IO.
 */
internal suspend fun scanPlugins(
    context: Context,
    uri: Uri,
    receiver: (String) -> Unit
) = withContext(Dispatchers.IO) { PluginFileScanner.scanUri(receiver, context, uri) }
