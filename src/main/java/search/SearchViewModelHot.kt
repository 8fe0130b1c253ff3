package search

/** Fetches the hot keywords into resultsFlow (see HotKeywordsLoadJob). */
suspend fun SearchViewModel.loadHotKeywords() {
    HotKeywordsLoadJob(this)()
}
