package app.lx

import app.plugin.PluginSheet

/**
 * Playlists of the playlist square, per source and tag. Like [LxSourceCatalog], the platform requests behind it are
 * not in the recovered code, so every read answers an empty page until they are written.
 */
object PlaylistRepository {
    suspend fun fetchPlaylists(keyword: String, tagId: String, source: String, page: Int, size: Int): List<PluginSheet> =
        emptyList()
}
