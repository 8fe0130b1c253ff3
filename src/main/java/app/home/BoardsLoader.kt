/*
 * Feeds each boards list into artistListAdapter and sets boardsView to GONE whenever that list is
 * empty.
 */
package app.home

import android.view.View
import flowutil.runAndCollect

suspend fun HomeFragment.loadBoards() {
    viewModel.boards.runAndCollect {
        artistListAdapter.submitList(it)
        binding.boardsView.visibility = if (it.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
