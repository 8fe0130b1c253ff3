package app.home

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Fills the leaderboards section of HomeFragment. It runs on the fragment's
 * lifecycle scope and collects the view model's list into the section.
 */
class CoverImagePalettes(
    private val fragment: HomeFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.loadBoards()
    }
}
