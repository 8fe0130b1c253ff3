package app.plugin

import kotlinx.coroutines.channels.Channel

/**
 * Picks the lyric to use from the results sent to [resultLoading].
 */
suspend fun lyricResult(resultLoading: Channel<PluginLyric>): PluginLyric =
    PluginMedia.pickFirstValidLyrics(resultLoading)
