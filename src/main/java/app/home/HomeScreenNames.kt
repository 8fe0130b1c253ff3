package app.home

import android.view.View
import ui.binding.FragmentDiscoverBinding

// The home sections' loaders name the views of fragment_discover by what they show; these are the
// binding's views under those names.

/** The "guess you like" list. */
val FragmentDiscoverBinding.guessList: View get() = rvGuess

/** The "guess you like" section with its heading. */
val FragmentDiscoverBinding.guessTitle: View get() = slGuess

val FragmentDiscoverBinding.recommendView: View get() = slRecommend

val FragmentDiscoverBinding.categoriesView: View get() = slCategory

val FragmentDiscoverBinding.boardsView: View get() = slBoard

val FragmentDiscoverBinding.platformView: View get() = slPlatform

val FragmentDiscoverBinding.artistsView: View get() = slArtist
