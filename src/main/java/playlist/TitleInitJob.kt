package playlist

import flowutil.runAndCollect

class TitleInitJob(private val fragment: PlaylistSquareFragment) {
    suspend operator fun invoke() {
        // The title shows the tag count; it is skipped while titleView is null.
        fragment.viewModel.tags.runAndCollect { list ->
            fragment.titleView?.text = "${list.size} 个"
        }
    }
}
