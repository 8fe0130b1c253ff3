package playlist

import flowutil.runAndCollect

class PlatformInitJob(private val fragment: PlaylistSquareFragment) {
    suspend operator fun invoke() {
        fragment.viewModel.platforms.runAndCollect { platformId ->
            fragment.chipBar.select(platformId)
            // Only moves the pager when it is on a different page, avoiding a redundant page
            // change; false skips the scroll animation.
            if (fragment.binding.pager.currentItem != platformId) {
                fragment.binding.pager.setCurrentItem(platformId, false)
            }
        }
    }
}
