/*
 * Feeds each artists list into radioListAdapter and shows artistsView only while that list has
 * items.
 */
package app.home

import android.view.View
import flowutil.runAndCollect

suspend fun HomeFragment.loadArtists() {
    viewModel.artists.runAndCollect {
        radioListAdapter.submitList(it)
        binding.artistsView.visibility = if (it.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
