package app.home2

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Pull-to-refresh of the ranking screen: loads the boards of the picked platform again. */
class RefreshRankingsCoroutine(
    private val fragment: HomeFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadRankingBoards(fragment, fragment.getViewModel().stateFlow.value)
    }
}
