package discover.home.viewmodel

import app.lx.LxLeaderboard

private suspend fun DiscoverViewModel.loadBoardCovers() {
  val covers = runCatching { LxLeaderboard.fetchCovers() }.getOrDefault(emptyMap())
  // An empty or failed fetch leaves songState as it was.
  if (covers.isEmpty()) return
  songState.value = LxLeaderboard.toCovers(covers, LxLeaderboard.boards())
}

/** One of the loads [RankingViewModel] starts when it is created. */
internal class LoadBoardCoversLambda(private val viewModel: DiscoverViewModel) {
  suspend fun invoke() = viewModel.loadBoardCovers()
}
