package recommend

import android.os.Bundle
import app.plugin.PluginCatalogService
import app.plugin.PluginPage
import app.plugin.PluginArtist
import app.plugin.PluginSourceOption
import app.plugin.ui.ArtistItemDelegate
import binding.ItemBinder
import search.BasePluginSearchFragment
import ui.binding.CatalogItemBinding

/**
 * The artist tab of the search page: artists found by the selected plugin source for the query.
 */
class RecommendFragment : BasePluginSearchFragment<PluginArtist>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        adapter.register<CatalogItemBinding, PluginArtist>(ArtistItemDelegate(this) as ItemBinder<CatalogItemBinding, PluginArtist>)
    }

    override suspend fun searchPluginPage(option: PluginSourceOption, query: String, page: Int): PluginPage<PluginArtist> {
        // The source returns all artists at once, so the first page is also the last.
        return PluginPage(PluginCatalogService.searchArtists(option, query), true)
    }
}
