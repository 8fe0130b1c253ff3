package app.home

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Loads the home screen's rolling text. HomeFragment starts it in onLazyCreate() and again on every
 * onResume().
 */
class HomeDataLoader(
    private val fragment: HomeFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.loadRollText()
    }
}
