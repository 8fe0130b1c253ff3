package app.plugin

/**
 * Loads [source] into the plugin engine ahead of use; any failure is ignored.
 */
suspend fun warm(source: PluginSource) {
    // runCatching catches every Throwable, so cancellation is swallowed too.
    runCatching { PluginEngine.loadPlugin(source) }
}
