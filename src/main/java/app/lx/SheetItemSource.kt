package app.lx

import app.plugin.PluginSheet

/**
 * Sheet lists per platform for the discover page: the sort options a platform's playlist square
 * offers, and the sheets of one sort. Like [PlaylistRepository], whose sheets it returns, the
 * platform requests behind it are not in the recovered code, so no sort options are known yet.
 */
object SheetItemSource {
    /** (name, id) pairs of [code]'s sorts. */
    fun sortOptions(@Suppress("UNUSED_PARAMETER") code: String): List<Pair<String, String>> = emptyList()

    /** The first [count] sheets of [code] in the sort [sortId]. */
    suspend fun fetchSheets(code: String, sortId: String, count: Int): List<PluginSheet> =
        PlaylistRepository.fetchPlaylists("", sortId, code, 1, count)
}
