/*
 * Stores each guess list in the fragment's songs field before submitting it to playlistAdapter,
 * then shows or hides guessList and guessTitle together.
 */
package app.home

import android.view.View
import flowutil.runAndCollect

suspend fun HomeFragment.loadGuess() {

    viewModel.guess.runAndCollect {
        songs = it
        playlistAdapter.submitList(it)
        binding.guessList.visibility = if (it.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.guessTitle.visibility = if (it.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
