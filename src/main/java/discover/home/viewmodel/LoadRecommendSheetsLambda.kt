/*
 * Gathers sheet lists, fetches recommendation covers on the IO dispatcher, orders candidates by
 * descending score against those covers, and records the keys of items scoring above zero before
 * paging restarts at zero.
 */
package discover.home.viewmodel

import app.wallpaper.WallpaperSelector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun DiscoverViewModel.loadRecommendSheets() {
  val collected = combineSongLists(WallpaperSelector(1))
  val covers = withContext(Dispatchers.IO) { fetchRecommendCovers(this@loadRecommendSheets) }
  // Cleared first so only keys marked in this load remain.
  seenKeys.clear()
  // Highest score first.
  songCandidates = if (covers.isEmpty()) collected else collected.sortedWith { a, b ->
    scoreSong(covers, b).compareTo(scoreSong(covers, a))
  }
  songCandidates.forEach { item ->
    if (scoreSong(covers, item) > 0) seenKeys.add(songKey(item))
  }
  pageIndex = 0
  refreshSongItems()
}

/** One of the loads [RankingViewModel] starts when it is created. */
internal class LoadRecommendSheetsLambda(private val viewModel: DiscoverViewModel) {
  suspend fun invoke() = viewModel.loadRecommendSheets()
}
