/*
 * Loads hot search keywords into the view model's results flow; a failed fetch or an empty list
 * falls back to SearchViewModel.hotKeywords.
 */
package search

import app.lx.LxHotSearch
import app.lx.fetchAll
import kotlinx.coroutines.coroutineScope

class HotKeywordsLoadJob(
    private val viewModel: SearchViewModel
) {
    suspend operator fun invoke() {
        val fetched = runCatching {
            coroutineScope {
                LxHotSearch.fetchAll()
            }
        }.getOrDefault(emptyList())

        viewModel.resultsFlow.value = fetched.ifEmpty { SearchViewModel.hotKeywords }
    }
}
