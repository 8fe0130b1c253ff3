package discover.home.viewmodel

import app.effect.EffectParamAction

private suspend fun DiscoverViewModel.loadCategorySheets() {
  // Only the first twelve combined lists reach infoState.
  infoState.value = combineSongLists(EffectParamAction(2)).take(12)
}

/** One of the loads [RankingViewModel] starts when it is created. */
internal class LoadCategorySheetsLambda(private val viewModel: DiscoverViewModel) {
  suspend fun invoke() = viewModel.loadCategorySheets()
}
