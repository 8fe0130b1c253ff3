package search

import app.lx.HotSearchFetchAll
import kotlinx.coroutines.coroutineScope

class HotKeywordsLoadJob(
    private val viewModel: SearchViewModel
) {
    suspend operator fun invoke() {
        val fetched = runCatching {
            coroutineScope {
                // Any failure or an empty result falls back to SearchViewModel.hotKeywords, so
                // resultsFlow always gets a non-empty list.
                HotSearchFetchAll().map { it.keyword }
            }
        }.getOrDefault(emptyList())

        viewModel.resultsFlow.value = fetched.ifEmpty { SearchViewModel.hotKeywords }
    }
}
