/*
 * Shows one tab of playlists as a three-column grid, loaded page by page from PlaylistRepository
 * for this tab's keyword and the currently selected tag. The list reloads whenever the tag view
 * model emits a tag, or when the search engine emits a keyword equal to this tab's own.
 * selectedTag is shared state: onViewCreated seeds it, the tag collector replaces it, and loadData
 * reads it on every request.
 */
package playlist

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.glass.FunctionAdapter
import app.lx.PlaylistRepository
import app.mine.playlist.ArgumentSupplier
import app.mine.playlist.NameOrViewModelSupplier
import app.plugin.PluginSheet
import binding.ListAdapter
import top.wangchenyan.common.CommonApp
import ui.binding.PlaylistGridItemBinding
import top.wangchenyan.common.widget.decoration.GridSpacingDecoration as SpacingItemDecoration
import kotlinx.coroutines.launch
import playlist.grid.PlaylistGridDelegate
import tag.PlaylistTag
import tag.PlaylistTagViewModel
import top.wangchenyan.common.model.CommonResult
import app.adapter.ListHeightProvider
import util.DimensionUtils

class PlaylistTabFragment : BaseGenericFragment<PluginSheet>() {
    private val keyword: String by lazy(ArgumentSupplier(1, this) as () -> String)
    private val viewModel: PlaylistTagViewModel by lazy(NameOrViewModelSupplier(this, 1) as () -> PlaylistTagViewModel)
    private var selectedTag: PlaylistTag = PlaylistTag.DEFAULT
    private val itemHeight: Int by lazy(ListHeightProvider(1) as () -> Int)

    /**
     * Requests 21 items per page, which fills seven full rows of the three-column grid.
     */
    override suspend fun loadData(page: Int): CommonResult<List<PluginSheet>> {
        val loaded = runCatching {
            PlaylistRepository.fetchPlaylists(
                keyword = keyword,
                tagId = selectedTag.tagId,
                source = selectedTag.sourceName,
                page = page,
                size = 21
            )
        }.getOrElse {
            // Any exception from the fetch becomes a failed result carrying its message, or this
            // fixed text when the message is null.
            return CommonResult.fail(msg = it.message ?: "歌单获取失败")
        }

        // Success is reported with the app-configured success code and a null message.
        return CommonResult(CommonApp.config.apiConfig.successCode, null, loaded)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(requireContext(), 3)
    }

    override fun setupAdapter(adapter: ListAdapter<PluginSheet>) {
        adapter.register(PlaylistGridDelegate(itemHeight, FunctionAdapter(1, this)), PlaylistGridItemBinding::class, PluginSheet::class)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        selectedTag = viewModel.selectedTagState.value
        recyclerView.apply {
            val horizontalPadding = DimensionUtils.dp(16f)
            setPadding(
                horizontalPadding,
                DimensionUtils.dp(10f),
                horizontalPadding,
                DimensionUtils.dp(10f)
            )
            // With clipToPadding off, items scroll through the padded area instead of being cut at
            // the padding edge.
            clipToPadding = false
            addItemDecoration(SpacingItemDecoration(DimensionUtils.dp(10f), DimensionUtils.dp(16f)))
        }
        lifecycleScope.launch {
            viewModel.selectedTagState.collect { tag ->
                selectedTag = tag
                // selectedTag is updated before the reload, so the loadData call it triggers
                // already reads the new tag's id and source.
                load(clear = true)
            }
        }
        lifecycleScope.launch {
            PlaylistSearchEngine.search.collect { keyword ->
                if (this@PlaylistTabFragment.keyword == keyword) {
                    load(clear = true)
                }
            }
        }
    }
}
