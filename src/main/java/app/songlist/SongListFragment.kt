package app.songlist

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.ListAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import top.wangchenyan.common.model.CommonResult
import top.wangchenyan.common.ui.fragment.BaseFragment

/**
 * A paged list screen: one RecyclerView whose rows come from [loadPage], page 1 first and the next
 * page when the list is scrolled to its end. Subclasses register the row binders on [adapter].
 */
abstract class SongListFragment<T : Any> : BaseFragment() {
    private var recyclerView: RecyclerView? = null
    val adapter: ListAdapter<T> = ListAdapter()
    private var page = 1
    private var hasMore = true
    private var loadJob: Job? = null

    /** Loads one page (from 1); an empty page or a failure ends paging. */
    protected abstract suspend fun loadPage(page: Int): CommonResult<List<T>>

    protected open fun isPullRefreshEnabled(): Boolean = true

    /** Whether the next page starts loading a few rows before the end. */
    protected open fun isPreloadEnabled(): Boolean = true

    protected open fun applyRecyclerPadding(recyclerView: RecyclerView) {}

    fun getRecyclerView(): RecyclerView {
        recyclerView?.let { return it }
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy <= 0 || !hasMore || loadJob?.isActive == true) return
                val manager = recyclerView.layoutManager as LinearLayoutManager
                val ahead = if (isPreloadEnabled()) 5 else 0
                if (manager.findLastVisibleItemPosition() >= adapter.itemCount - 1 - ahead) {
                    loadNext()
                }
            }
        })
        applyRecyclerPadding(list)
        recyclerView = list
        return list
    }

    override val rootView: View
        get() = getRecyclerView()

    override fun onLazyCreate() {
        super.onLazyCreate()
        reloadPage(true)
    }

    /** Ends the loading state and shows what the list holds. */
    fun clearResults() {
        loadJob?.cancel()
        showContent()
    }

    /** Forgets the rows and the paging position, before a new first page. */
    fun refreshResults() {
        loadJob?.cancel()
        page = 1
        hasMore = true
        adapter.submitList(emptyList())
    }

    /** Loads page 1 again, replacing the rows; [showLoading] shows the loading state meanwhile. */
    fun reloadPage(showLoading: Boolean) {
        loadJob?.cancel()
        if (showLoading) showLoading()
        loadJob = lifecycleScope.launch {
            val result = loadPage(1)
            page = 1
            val rows = result.data
            if (!result.isSuccess || rows == null) {
                hasMore = false
                showError(result.message)
                return@launch
            }
            hasMore = rows.isNotEmpty()
            adapter.submitList(rows)
            if (rows.isEmpty()) showEmpty() else showContent()
        }
    }

    /** A changed query starts over from page 1. */
    open fun onQueryChanged(query: String?) {
        refreshResults()
        reloadPage(true)
    }

    private fun loadNext() {
        loadJob = lifecycleScope.launch {
            val next = page + 1
            val rows = loadPage(next).takeIf { it.isSuccess }?.data
            if (rows.isNullOrEmpty()) {
                hasMore = false
                return@launch
            }
            page = next
            val start = adapter.items.size
            adapter.items.addAll(rows)
            adapter.notifyItemRangeInserted(start, rows.size)
        }
    }
}
