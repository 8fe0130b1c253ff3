package app.plugin

import app.lx.LxSourceSearch

/*
 * The probes QualityDetector runs against a plugin: test songs (an lx source search, or page 1 of
 * the plugin's own search) and a play URL per quality tier. Same queries as TestSearchCoroutine,
 * TestListCoroutine and TierPlayableCoroutine.
 */

/** Three songs of [option]'s lx source for a fixed query. */
internal suspend fun PluginSource.testSearch(option: PluginSourceOption): List<PluginSong> =
    LxSourceSearch.searchSongs(option.lxKey, "周杰伦", 3)

/** Page 1 of the plugin's own music search for a fixed query. */
internal suspend fun PluginSource.fetchSongs(): List<PluginSong> =
    PluginEngine.searchMusic(this, "周杰伦", 1, "music")

/** The play URL of [song] at [quality], resolved within 30 s. */
internal suspend fun PluginSource.fetchPlayableUrl(song: PluginSong, quality: String): PlayableUrl? =
    PluginEngine.resolveMediaSource(this, song, quality, 30_000L)

internal fun String.isHttpUrl(): Boolean = JsonFields.isHttpUrl(this)
