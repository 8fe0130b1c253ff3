package app.plugin

import app.lx.LxSourceLyric
import kotlinx.coroutines.channels.Channel

/**
 * Looks up the lyric of [entry] through its LX source and sends it to [resultLoading];
 * an empty [PluginLyric] is sent when the lookup fails.
 */
suspend fun lyricLookup(resultLoading: Channel<PluginLyric>, entry: PluginSong) {
    // Any exception becomes null, which then yields an empty lyric.
    val l = runCatching { LxSourceLyric.getLyric(entry.source, entry.raw) }.getOrNull()
    val result = if (l == null) PluginLyric() else {
        // A blank synced lyric falls back to the plain text.
        val s = l.lyric.ifBlank { l.plain }
        PluginLyric(s, l.translation, l.roman)
    }
    resultLoading.send(result)
}
