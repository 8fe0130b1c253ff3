/*
 * Makes a first resolve attempt for a song on the given source; null means nothing playable was
 * found.
 */
package app.plugin

private suspend fun firstAttempt(
        playable: app.plugin.PluginSource,
        song: app.plugin.PluginSong,
        keyword: String,
        key: Long,
    ): app.plugin.PlayableUrl? =
        app.plugin.SourceSwitcher.tryResolve(playable, song, keyword, key)
