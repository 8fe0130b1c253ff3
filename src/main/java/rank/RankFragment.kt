/*
 * Provides the sheet tab of the search page. On creation it registers SourceItemBinder on the
 * inherited adapter. Each page the base class requests is fetched through
 * PluginCatalogService.searchSheets.
 */
package rank

import android.os.Bundle
import app.plugin.PluginCatalogService
import app.plugin.PluginPage
import app.plugin.PluginSheet
import app.plugin.PluginSourceOption
import app.plugin.ui.SourceItemBinder
import binding.ItemBinder
import search.BasePluginSearchFragment
import ui.binding.CatalogItemBinding

/**
 * The playlist tab of the search page: sheets found by the selected plugin source for the query.
 */
class RankFragment : BasePluginSearchFragment<PluginSheet>() {

    /**
     * The binder is registered after super.onCreate, which makes the inherited adapter available.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        adapter.register<CatalogItemBinding, PluginSheet>(SourceItemBinder(this) as ItemBinder<CatalogItemBinding, PluginSheet>)
    }

    /**
     * The page number is passed straight through. The returned PluginPage therefore decides
     * whether more pages follow.
     */
    override suspend fun searchPluginPage(option: PluginSourceOption, query: String, page: Int): PluginPage<PluginSheet> {
        return PluginCatalogService.searchSheets(option, query, page)
    }
}
