package app.lx

/**
 * Search suggestions (keyword tips) for the search box. The sources' tip requests (LxTipSearch,
 * whose continuation shells such as TipSearchKgCont remain) are not in the recovered code, so no
 * suggestion is found until they are written.
 */
object SearchRepository {
    suspend fun search(keyword: String): List<String> = emptyList()
}
