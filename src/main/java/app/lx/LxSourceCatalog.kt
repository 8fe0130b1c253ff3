package app.lx

import app.plugin.PluginPage
import app.plugin.PluginSheet
import app.plugin.PluginSong

/**
 * Catalogue reads of the lx hosted sources (kg, kw, tx, wy, mg): playlist and album tracks, playlist
 * info, sheet search. The platform requests of these reads are not in the recovered code (only their
 * continuation shells, e.g. PlaylistTracksKgContinuation, remain), so every read answers an empty,
 * final page until they are written.
 */
object LxSourceCatalog {
    /** One page of a catalogue read; [isEnd] tells that no later page follows. */
    data class Page<T>(val data: List<T>, val isEnd: Boolean)

    /** Name and cover of a platform playlist; empty when unknown. */
    data class PlaylistInfo(val name: String, val cover: String)

    private fun <T> endPage(): Page<T> = Page(emptyList(), true)

    suspend fun getPlaylistSongs(source: String, playlistId: String, page: Int, limit: Int): Page<PluginSong> =
        endPage()

    suspend fun getAlbumSongs(source: String, albumId: String, page: Int, limit: Int): Page<PluginSong> =
        endPage()

    suspend fun searchSheets(lxKey: String, keyword: String, page: Int, limit: Int): Page<PluginSheet> =
        endPage()

    suspend fun fetchPlaylistInfo(source: String, playlistId: String): PlaylistInfo = PlaylistInfo("", "")

    /** A page of a playlist's tracks. */
    suspend fun getPlaylistTracks(source: String, playlistId: String, page: Int, limit: Int): PluginPage<PluginSong> =
        fetchPage(source, playlistId, page, limit)

    /** A page of a playlist's tracks for the importer. */
    suspend fun fetchPage(source: String, playlistId: String, page: Int, limit: Int): PluginPage<PluginSong> {
        val result = getPlaylistSongs(source, playlistId, page, limit)
        return PluginPage(result.data, result.isEnd)
    }
}
