package app.lx

import app.plugin.PluginSheet

/** The sheets of an lx source, page by page, as its playlist square lists them ([PlaylistRepository]). */
object SheetSearch {
    private const val PAGE_SIZE = 30

    suspend fun search(source: String, page: Int): List<PluginSheet> =
        PlaylistRepository.fetchPlaylists("", "", source, page, PAGE_SIZE)
}
