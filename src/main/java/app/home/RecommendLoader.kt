/*
 * Feeds each recommend list into songListAdapter; recommendView is visible for a non-empty list
 * and GONE otherwise.
 */
package app.home

import android.view.View
import flowutil.runAndCollect

suspend fun HomeFragment.loadRecommend() {
    viewModel.recommend.runAndCollect {
        songListAdapter.submitList(it)
        binding.recommendView.visibility = if (it.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

}
