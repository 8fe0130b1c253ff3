package discover.home.viewmodel

import app.lx.LxLeaderboard
import app.plugin.MusicSources
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

private suspend fun DiscoverViewModel.loadPlatformSongs() {
  // Falls back to the first four boards when none of the known charts is present.
  val boards = songState.value
    .filter { DiscoverViewModel.chartNames.contains(it.key.chartName) }
    .ifEmpty { songState.value.take(4) }
  // Boards load in parallel; a failing board adds nothing, and flatten keeps board order.
  val songs = coroutineScope {
    boards.map { board ->
      async { runCatching { LxLeaderboard.fetchSongs(board.key, 6) }.getOrDefault(emptyList()) }
    }.awaitAll().flatten()
  }
  tagState.value = songs.take(6)
  // Singers with empty names are skipped; distinct drops repeated pairs before keeping three.
  rankState.value = songs.mapNotNull { song ->
    song.singer.takeIf { it.isNotEmpty() }?.let { SheetCoverPair(it, MusicSources.displayName(song.source)) }
  }.distinct().take(3)
  applyRankingFilter(songs)
}

/** One of the loads [RankingViewModel] starts when it is created. */
internal class LoadPlatformSongsLambda(private val viewModel: DiscoverViewModel) {
  suspend fun invoke() = viewModel.loadPlatformSongs()
}
