// Stand-in for android-common's paged list fragment (com.github.wangchenyan:android-common, not served): a RecyclerView
// filled page by page from loadData, its rows drawn by a ListAdapter.
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.ListAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import top.wangchenyan.common.model.CommonResult
import top.wangchenyan.common.ui.fragment.BaseFragment

abstract class BaseTypedFragment<T : Any> : BaseFragment() {
    lateinit var recyclerView: RecyclerView
        private set
    private val adapter = ListAdapter<T>()
    private var nextPage = 1
    private var hasMore = true
    private var loadJob: Job? = null

    override val rootView: View
        get() = recyclerView

    /** One page of rows; pages are counted from 1. */
    protected abstract suspend fun loadData(page: Int): CommonResult<List<T>>

    protected open fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(requireContext())

    /** Registers the item binders. */
    protected abstract fun setupAdapter(adapter: ListAdapter<T>)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        recyclerView = RecyclerView(inflater.context)
        recyclerView.layoutManager = createLayoutManager()
        setupAdapter(adapter)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                // The end of the list asks for the next page.
                if (dy > 0 && !view.canScrollVertically(1)) load(clear = false)
            }
        })
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /** Loads the next page, or with [clear] the first page again in place of all rows. */
    fun load(clear: Boolean) {
        if (clear) {
            loadJob?.cancel()
            nextPage = 1
            hasMore = true
        } else if (loadJob?.isActive == true || !hasMore) {
            return
        }
        val page = nextPage
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            if (clear) showLoading()
            val result = loadData(page)
            if (!result.isSuccess) {
                if (clear || adapter.items.isEmpty()) showError(result.message)
                return@launch
            }
            val rows = result.data.orEmpty()
            if (clear) {
                adapter.submitList(rows)
            } else {
                val start = adapter.items.size
                adapter.items.addAll(rows)
                adapter.notifyItemRangeInserted(start, rows.size)
            }
            nextPage = page + 1
            hasMore = rows.isNotEmpty()
            if (adapter.items.isEmpty()) showEmpty() else showContent()
        }
    }
}
