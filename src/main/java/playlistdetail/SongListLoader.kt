/*
 * Submits each result-flow emission to the page's list adapter, then updates image visibility.
 */
package playlistdetail

import binding.ListAdapter
import flowutil.runAndCollect

internal suspend fun initSongList(fragment: PlaylistDetailPage) {
    runAndCollect(fragment.viewModel.resultFlow) {
        (fragment.adapter.value as ListAdapter).submitList(it)
        fragment.imageVisibilityBinder?.updateVisibility()
    }
}
