/*
 * Base for plugin-backed search tabs. It reads the query and the selected source id from a
 * SearchViewModel shared across the activity, and pages results through the subclass's
 * searchPluginPage. A combined flow of query and source resets paging and reloads when either
 * changes. endReached, lastQuery and lastResultKey carry state between loadPage, the flow
 * collector and onQueryChanged. Item clicks resolve the current source and send a detail request
 * through the router.
 */
package search

import android.net.Uri
import android.util.Log
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import flowutil.runAndCollect
import top.wangchenyan.common.CommonApp
import com.blankj.utilcode.util.SizeUtils
import top.wangchenyan.common.model.CommonResult
import app.glass.LayoutAnimations
import app.plugin.PluginAlbum
import app.plugin.PluginArtist
import app.plugin.PluginCatalogService
import app.plugin.PluginPage
import app.plugin.PluginSheet
import app.plugin.PluginSourceOption
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.plugin.ui.LibraryItemListener
import app.router.Router
import app.songlist.SongListFragment

/**
 * 插件 Tab 基类，支持结果缓存：切回本 Tab 时若 KEY 没变，
 * 直接复用 RecyclerView 已有数据，不重新请求网络。
 */
abstract class BasePluginSearchFragment<T : Any> : SongListFragment<T>(), LibraryItemListener {
    /**
     * Scoped to the activity, so every tab reads the same query and source id.
     */
    private val pluginSearchModel: SearchViewModel by activityViewModels()
    /**
     * Set from each page's isEnd and reset on every query or source emission. While true, it stops
     * any page after the first from being requested.
     */
    var endReached: Boolean = false

    /**
     * Holds "query|source" for the last emission that triggered a reload. lastResultKey holds the
     * key of the last first page that returned items.
     */
    var lastQuery: String? = null
    var lastResultKey: String? = null

    // ── 子类钩子 ──────────────────────────────────────────────────────────────

    /**
     * 执行插件搜索。
     * page 从 1 开始，最后一页时 PluginPage.isEnd = true。
     */
    abstract suspend fun searchPluginPage(
        option: PluginSourceOption,
        query: String,
        page: Int,
    ): PluginPage<T>

    /**
     * Only the top (start) and bottom (end) padding change. The left and right padding are kept.
     */
    open fun setContentPadding(start: Int, end: Int) {
        val recyclerView = getRecyclerView()
        recyclerView.setPadding(recyclerView.getPaddingLeft(), start, recyclerView.getPaddingRight(), end)
    }

    // ── SongListFragment 抽象方法实现 ─────────────────────────────────────────

    final override suspend fun loadPage(page: Int): CommonResult<List<T>> {
        val query = pluginSearchModel.queryFlow.value
        val plugin = findSelectedOption()

        // An empty query is checked before the plugin, so an empty search box gives an empty
        // success instead of the missing-source error.
        if (query.isEmpty()) {
            return CommonResult(CommonApp.config.apiConfig.successCode, null, emptyList())
        }

        // Uses -1 as the error code, or Int.MIN_VALUE when -1 is itself the success code, so a
        // failure can never be read as success.
        if (plugin == null) {
            // 错误码需与成功码区分
            return CommonResult(
                if (-1 != CommonApp.config.apiConfig.successCode) -1 else Int.MIN_VALUE,
                "还没有可用音源，请先在「我的-插件」里安装并启用 MusicFree 或落雪插件",
                null,
            )
        }

        // Page 1 is always fetched, since endReached only blocks later pages.
        if (page > 1 && endReached) {
            return CommonResult(CommonApp.config.apiConfig.successCode, null, emptyList())
        }

        // runCatching turns any exception thrown by the subclass into a failed result. It uses the
        // exception's message, or the fallback text when that is null.
        return runCatching { searchPluginPage(plugin, query, page) }.fold(
            onSuccess = {
                endReached = it.isEnd
                // 缓存本次结果对应的 KEY
                if (page == 1 && it.items.isNotEmpty()) {
                    // An empty first page leaves the previous key in place. For example, query
                    // "abc" with source "s1" stores "abc|s1".
                    lastResultKey = buildQueryKey()
                }
                CommonResult(CommonApp.config.apiConfig.successCode, null, it.items)
            },
            onFailure = { e ->
                CommonResult(
                    if (-1 != CommonApp.config.apiConfig.successCode) -1 else Int.MIN_VALUE,
                    e.message ?: "插件搜索失败",
                    null,
                )
            }
        )
    }

    final override fun onDestroyView() {
        // The view is removed from its parent before the superclass teardown runs.
        val view = requireView()
        (view.parent as? ViewGroup)?.removeView(view)
        super.onDestroyView()
    }

    // ── 工具方法 ──────────────────────────────────────────────────────────────

    fun findSelectedOption(): PluginSourceOption? {
        // Returns null when no source matches the current id. loadPage and openPluginDetail both
        // handle that case.
        return PluginCatalogService.findSourceById(pluginSearchModel.optionIdFlow.value)
    }

    /**
     * Same "query|optionId" format as newQuery in onLazyCreate.
     */
    fun buildQueryKey(): String =
        "${pluginSearchModel.queryFlow.value}|${pluginSearchModel.optionIdFlow.value}"

    fun getPluginViewModel(): SearchViewModel = pluginSearchModel

    fun openPluginDetail(
        kind: String,
        title: String,
        subtitle: String,
        coverUrl: String,
        raw: String,
        lxKey: String? = findSelectedOption()?.lxKey,
    ) {
        // Without a selected source, the click does nothing. The lxKey default is worked out
        // separately, when the call is made.
        val option = findSelectedOption() ?: return
        val sourceId = option.id
        val sourcePluginId = option.pluginId
        val request = Router.requestBuilder(requireContext())
        val intent = request.intent
        request.uri = Uri.parse("/plugin/detail")
        intent.putExtra("kind", kind)
        intent.putExtra("optionId", sourceId)
        intent.putExtra("pluginId", sourcePluginId)
        // A null lxKey is sent as an empty string.
        intent.putExtra("lxKey", lxKey ?: "")
        intent.putExtra("title", title)
        intent.putExtra("subtitle", subtitle)
        intent.putExtra("coverUrl", coverUrl)
        intent.putExtra("raw", raw)
        request.dispatch()
    }

    /**
     * Loading is driven by the query/source flow, so pull-to-refresh and preloading are both
     * turned off.
     */
    final override fun isPullRefreshEnabled(): Boolean = false

    final override fun isPreloadEnabled(): Boolean = false

    // ── 页面初始化与事件 ──────────────────────────────────────────────────────

    override fun applyRecyclerPadding(recyclerView: RecyclerView) {
        LayoutAnimations.animateEntrance(recyclerView)
        // 16dp left and right, top and bottom from SearchListPadding. Turning off clipping lets
        // items scroll through the padded area.
        val padding = SizeUtils.dp2px(16f)
        recyclerView.setPadding(padding, SearchListPadding.top, padding, SearchListPadding.bottom)
        recyclerView.setClipToPadding(false)
    }

    final override fun onLazyCreate() {
        super.onLazyCreate()

        // 监听搜索词与音源变化，变化时才触发重新加载
        viewLifecycleOwner.lifecycleScope.launch {
            pluginSearchModel.queryFlow
                .combine(pluginSearchModel.optionIdFlow) { input, source -> input to source }
                .runAndCollect { (input, source) ->
                    endReached = false
                    // If either value is empty, the list is cleared and nothing is requested.
                    if (input.isEmpty() || source.isEmpty()) {
                        clearResults()
                        return@runAndCollect
                    }
                    
                    val newQuery = "$input|$source"
                    // 搜索词与音源都没变且 adapter 里已有数据时，跳过重载
                    if (newQuery == lastQuery && (getRecyclerView().getAdapter()?.itemCount ?: 0) > 0) {
                        clearResults()
                        return@runAndCollect
                    }
                    // The key is recorded before the reload, so an identical emission afterwards
                    // takes the branch above.
                    lastQuery = newQuery
                    refreshResults()
                    reloadPage(true)
                }
        }
    }

    final override fun onPlaylistClick(item: PluginSheet) {
        // Prefers the playlist's own lxKey and falls back to the selected source's.
        openPluginDetail(
            kind = "playlist",
            title = item.title,
            subtitle = item.buildSubtitle(),
            coverUrl = item.coverUrl,
            raw = item.raw,
            lxKey = item.lxKey ?: findSelectedOption()?.lxKey
        )
    }

    final override fun onArtistClick(item: PluginArtist) {
        // Artist and album clicks pass no lxKey, so the selected source's key is used.
        openPluginDetail("artist", item.name, item.sourceName, item.avatarUrl, item.raw)
    }

    final override fun onAlbumClick(item: PluginAlbum) {
        openPluginDetail("album", item.name, item.artist, item.coverUrl, item.raw)
    }

    final override fun onQueryChanged(query: String?) {
        // 如果 KEY 没变且 adapter 已有数据，保留已有结果
        val itemCount = getRecyclerView().getAdapter()?.itemCount ?: 0
        // Both conditions must hold: the adapter has items and the key stored from the last
        // non-empty first page matches the current one.
        if (itemCount > 0 && lastResultKey == buildQueryKey()) {
            Log.w("PluginSearch", "同一组查询返回空页，保留已有 $itemCount 条结果")
            clearResults()
            return
        }
        // The superclass receives null, not the incoming query.
        super.onQueryChanged(null)
    }
}
