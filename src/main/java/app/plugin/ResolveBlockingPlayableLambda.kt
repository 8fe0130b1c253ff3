/*
 * Passes its arguments straight to SourceSwitcher.resolveWithFallback, returning its possibly null
 * result.
 */
package app.plugin

private suspend fun resolveBlockingPlayableLambda(
    songSource: PluginSource,
    songInfo: PluginSong,
    quality: String,
): PlayableUrl? {
    return SourceSwitcher.resolveWithFallback(songSource, songInfo, quality)
}
