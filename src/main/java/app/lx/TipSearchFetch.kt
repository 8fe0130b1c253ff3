/*
 * Runs the four tip-search sources concurrently for one keyword and returns their lists unmerged,
 * one slot per source in call order. A source that throws yields null in its slot, so callers can
 * tell a failed source from an empty one.
 */
package app.lx

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

private suspend fun LxTipSearch.fetch(keyword: String): List<List<String>?> = coroutineScope {
    listOf(
        async {
            try {
                fetchSource1(keyword)
            } catch (e: Throwable) {
                null
            }
        },
        async {
            try {
                fetchSource2(keyword)
            } catch (e: Throwable) {
                null
            }
        },
        async {
            try {
                fetchSource3(keyword)
            } catch (e: Throwable) {
                null
            }
        },
        async {
            try {
                fetchSource4(keyword)
            } catch (e: Throwable) {
                null
            }
        },
    ).awaitAll()
}
