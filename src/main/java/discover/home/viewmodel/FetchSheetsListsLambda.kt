package discover.home.viewmodel

import app.lx.SheetItemSource
import app.plugin.PluginSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlin.coroutines.Continuation

// Loads the sheets of every platform in parallel; a failing platform yields an empty list.
internal suspend fun CoroutineScope.fetchSheetsLists(
  onResult: (List<Pair<String, String>>) -> Pair<String, String>,
): List<List<PluginSheet>> =
  DiscoverViewModel.platformCodes.map { code ->
    async {
      // Results keep platformCodes order, since awaitAll returns them in input order.
      runCatching {
        // onResult picks one sort option; its second value is used as the sort id.
        val sortId = onResult(SheetItemSource.sortOptions(code)).second
        SheetItemSource.fetchSheets(code, sortId, 6)
      }.getOrDefault(emptyList())
    }
  }.awaitAll()

/** The block [RankingViewModel.combineSongLists] runs: [loader] picks each platform's sort option. */
internal class FetchSheetsListsLambda(
  @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
  private val loader: (Any?) -> Any?,
) : suspend (CoroutineScope) -> List<List<PluginSheet>> {
  @Suppress("UNCHECKED_CAST")
  override suspend fun invoke(scope: CoroutineScope): List<List<PluginSheet>> =
    scope.fetchSheetsLists { options -> loader(options) as Pair<String, String> }
}
