/*
 * Keeps each platform list in queue, shows it through historyListAdapter, and hides platformView
 * when the list is empty.
 */
package app.home

import android.view.View
import flowutil.runAndCollect

suspend fun HomeFragment.loadPlatform() {
    viewModel.platform.runAndCollect {
        queue = it
        historyListAdapter.submitList(it)
        binding.platformView.visibility = if (it.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
