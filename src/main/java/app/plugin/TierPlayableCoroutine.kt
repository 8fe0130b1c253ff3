/*
 * Resolves a playable URL for the song on the given source and quality, passing a fixed 30_000L
 * argument.
 */
package app.plugin

private suspend fun tierPlayable(
            playable: app.plugin.PluginSource,
            song: app.plugin.PluginSong,
            quality: String,
        ): app.plugin.PlayableUrl? =
            app.plugin.PluginEngine.resolveMediaSource(playable, song, quality, 30_000L)
