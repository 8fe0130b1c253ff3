/*
 * For each history emission, stores the list on the fragment, refreshes the empty views and
 * rebuilds the history chips with a clear action shown.
 */
package search

import flowutil.runAndCollect

class SearchHistoryLoader(private val fragment: SearchFragment) {
    suspend fun load() {
        fragment.viewModel.historyState.runAndCollect { keywords ->
            fragment.historyKeywords = keywords
            fragment.updateEmptyViews()
            fragment.populateChips(fragment.binding.historyChips, keywords, showClear = true)
        }
    }
}
