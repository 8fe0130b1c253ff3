package app.lx

/**
 * The hot-search lists of the four lx platforms (Netease, QQ, Kuwo, Kugou), merged by [fetchAll].
 * The platforms' request addresses and reply formats are not in the recovered code, so each source
 * fails at once; [fetchAll] records the failure and the search screen falls back to its built-in
 * keyword list.
 */
object LxHotSearch {
    /** Source names in [fetchAll]'s order, used when logging which sources failed. */
    val sourceNames = listOf("wy", "tx", "kw", "kg")

    suspend fun fetchSource1(): List<String> = unavailable(sourceNames[0])

    suspend fun fetchSource2(): List<String> = unavailable(sourceNames[1])

    suspend fun fetchSource3(): List<String> = unavailable(sourceNames[2])

    suspend fun fetchSource4(): List<String> = unavailable(sourceNames[3])

    private fun unavailable(source: String): Nothing =
        throw IllegalStateException("hot search of $source is not available")
}
