/*
 * For each hot-keyword emission, stores the list on the fragment, refreshes the empty views and
 * rebuilds the hot chips without a clear action.
 */
package search

import flowutil.runAndCollect

class HotKeywordsLoader(private val fragment: SearchFragment) {
    suspend fun load() {
        fragment.viewModel.hotState.runAndCollect { keywords ->
            fragment.hotKeywords = keywords
            fragment.updateEmptyViews()
            fragment.populateChips(fragment.binding.hotChips, keywords, showClear = false)
        }
    }
}
