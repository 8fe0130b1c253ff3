package discover.home.viewmodel

import app.effect.EffectParamAction

private suspend fun DiscoverViewModel.loadCategorySheets() {
  // Only the first twelve combined lists reach infoState.
  infoState.value = combineSongLists(EffectParamAction(kind = 2)).take(12)
}
