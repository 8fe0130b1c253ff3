package playlist

import flowutil.runAndCollect

class TagSelectionInitJob(private val fragment: PlaylistSquareFragment) {
    suspend operator fun invoke() {
        // The emitted value is ignored; each selection change only resubmits the current tagList.
        fragment.viewModel.tagSelection.runAndCollect {
            fragment.adapter.submitList(fragment.viewModel.tagList.value)
        }
    }
}
