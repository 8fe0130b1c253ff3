package repo

import android.os.Bundle
import app.plugin.PluginCatalogService
import app.plugin.PluginPage
import app.plugin.PluginAlbum
import app.plugin.PluginSourceOption
import app.plugin.ui.AlbumItemDelegate
import binding.ItemBinder
import search.BasePluginSearchFragment
import ui.binding.CatalogItemBinding

/**
 * The album tab of the search page: albums found by the selected plugin source for the query.
 */
class Repository : BasePluginSearchFragment<PluginAlbum>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        adapter.register<CatalogItemBinding, PluginAlbum>(AlbumItemDelegate(this) as ItemBinder<CatalogItemBinding, PluginAlbum>)
    }

    override suspend fun searchPluginPage(option: PluginSourceOption, query: String, page: Int): PluginPage<PluginAlbum> {
        // The source returns all albums at once, so the first page is also the last.
        return PluginPage(PluginCatalogService.searchAlbums(option, query), true)
    }
}
