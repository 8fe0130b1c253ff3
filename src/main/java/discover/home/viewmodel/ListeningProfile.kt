package discover.home.viewmodel

import app.config.MusicDatabaseHolder
import app.plugin.PluginSong

/**
 * The listening profile behind "根据你的听歌画像推荐": every artist of the recent history and of the
 * liked songs, lowercased and split like [RankingViewModel.splitKeywords], weighted by how often it
 * occurs. Reads the database: call off the main thread. Empty when nothing was played or liked.
 */
internal fun fetchRecommendCovers(viewModel: RankingViewModel): Map<String, Int> {
  val database = MusicDatabaseHolder.getDatabase()
  val artists = database.historyDao.getPage(200).map { it.song.artist } + database.likeDao.all.map { it.artist }
  val weights = HashMap<String, Int>()
  for (artist in artists) {
    if (artist.isNullOrBlank()) continue
    for (key in viewModel.splitKeywords(artist)) {
      weights[key] = (weights[key] ?: 0) + 1
    }
  }
  return weights
}

/** Builds the listening profile that orders the chart songs. */
internal class ScoreMapLambda(private val viewModel: RankingViewModel) {
  fun invoke(): Map<String, Int> = fetchRecommendCovers(viewModel)
}

/** Songs whose singer weighs more in the profile come first; equal weights keep their order. */
internal class ScoreComparator(
  private val viewModel: RankingViewModel,
  private val scoreMap: Map<String, Int>,
) : Comparator<PluginSong> {
  override fun compare(a: PluginSong, b: PluginSong): Int =
    viewModel.matchScore(scoreMap, b.singer).compareTo(viewModel.matchScore(scoreMap, a.singer))
}
