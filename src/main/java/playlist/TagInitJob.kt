package playlist

import flowutil.runAndCollect

class TagInitJob(private val fragment: PlaylistSquareFragment) {
    suspend operator fun invoke() {
        fragment.viewModel.tags.runAndCollect { list ->
            fragment.adapter.submitList(list)
            val index = list.indexOf(fragment.viewModel.selectedTag.value)
            // Not found (-1) and the first item (0) are both left unscrolled.
            if (index > 0) {
                fragment.binding.recyclerView.scrollToPosition(index)
            }
        }
    }
}
