/*
 * Fetches search suggestions for one keyword after a 300 ms pause and publishes them only if that
 * keyword is still the view model's last query; a failed search yields an empty list.
 */
package search

import app.lx.SearchRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class KeywordUpdateJob(
    private val keyword: String,
    private val viewModel: SearchViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(300)
        val result = runCatching {
            SearchRepository.search(keyword)
        }.getOrDefault(emptyList())

        // A job for an older keyword that finishes late finds lastQuery changed and drops its
        // result.
        if (keyword == viewModel.lastQuery) {
            viewModel.suggestionsFlow.value = result
        }
    }
}
