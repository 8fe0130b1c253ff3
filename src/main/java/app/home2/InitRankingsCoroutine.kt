package app.home2

import app.lx.LxLeaderboard
import app.plugin.MusicSources
import binding.ListAdapter
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * First load of the ranking screen: loads the boards of the platform picked in the chip bar, and
 * again each time another platform is picked.
 */
class InitRankingsCoroutine(
    private val fragment: HomeFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.getViewModel().stateFlow.collect { index -> loadRankingBoards(fragment, index) }
    }
}

/** Shows the boards of the platform at [index] of [MusicSources.sources] in the grid. */
internal suspend fun loadRankingBoards(fragment: HomeFragment, index: Int) {
    val source = MusicSources.sources.getOrElse(index) { MusicSources.sources.first() }
    fragment.showLoading()
    val result = fragment.getViewModel().loadRanking(source)
    val entries = result.data
    if (result.isSuccess && !entries.isNullOrEmpty()) {
        @Suppress("UNCHECKED_CAST")
        (fragment.adapter.value as ListAdapter<LxLeaderboard.Entry>).submitList(entries)
        fragment.showContent()
    } else {
        fragment.showError(result.message)
    }
}
