package app.plugin

import kotlinx.coroutines.channels.Channel

/**
 * Asks the plugin engine for the lyric of [entry] and sends it to [resultLoading];
 * an empty [PluginLyric] is sent when that fails.
 */
suspend fun lyricFallback(resultLoading: Channel<PluginLyric>, source: PluginSource, entry: PluginSong) {
    // Both a thrown error and a null result become an empty lyric, so one value is always sent.
    val result = runCatching { PluginEngine.getLyric(source, entry) }.getOrNull() ?: PluginLyric()
    resultLoading.send(result)
}
