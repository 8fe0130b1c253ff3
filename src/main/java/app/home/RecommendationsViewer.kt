package app.home

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Fills the "guess you like" section of HomeFragment. It runs on the fragment's
 * lifecycle scope and collects the view model's list into the section.
 */
class RecommendationsViewer(
    private val fragment: HomeFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.loadGuess()
    }
}
