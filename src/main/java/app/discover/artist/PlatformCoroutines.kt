package app.discover.artist

import app.plugin.MusicSources
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * Follows the platform chip: each platform picked after the first clears the search box, sets the
 * hint to that platform, and loads its artists.
 */
class InitPlatformCoroutine(
    private val fragment: SearchFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var loadJob: Job? = null
        fragment.getViewModel().chipSelection.drop(1).collect { index ->
            fragment.chipBar.setSelectedIndex(index)
            fragment.getBinding().searchInput.setText("")
            fragment.getBinding().searchInput.hint = "搜索${fragment.chipBar.items.getOrNull(index)}歌手"
            // The load runs in its own coroutine, so further platform changes are still collected.
            loadJob?.cancel()
            loadJob = scope.launch { loadPlatformArtists(fragment) }
        }
    }
}

/** First load of the screen: the artists of the platform selected in the view model. */
class LoadDataCoroutine(
    private val fragment: SearchFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadPlatformArtists(fragment)
    }
}

/**
 * Loads the artists of the selected platform, shows their count in the title, then the filtered
 * list, or the empty state when there are none.
 */
internal suspend fun loadPlatformArtists(fragment: SearchFragment) {
    val viewModel = fragment.getViewModel()
    val index = viewModel.chipSelection.value
    val source = MusicSources.sources.getOrElse(index) { MusicSources.sources.first() }
    fragment.showLoading()
    val items = viewModel.loadArtists(source).orEmpty()
    // A load cancelled by a newer platform switch writes nothing: the request finishes even so.
    currentCoroutineContext().ensureActive()
    viewModel.artists = items
    fragment.titleView?.text = "${items.size} 位"
    if (items.isEmpty()) {
        fragment.showEmpty()
    } else {
        SearchFragment.updateResults(fragment)
        fragment.showContent()
    }
}
