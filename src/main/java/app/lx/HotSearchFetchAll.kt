/*
 * Queries four hot-search sources concurrently, turning any throw into a null result so that one
 * failing source does not cancel the others. The non-null lists are joined in source order, with
 * blank and duplicate terms dropped. Failed sources are logged by their names from sourceNames,
 * which must line up with the order of the async calls. At most twenty terms are returned.
 */
package app.lx

import android.util.Log
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun LxHotSearch.fetchAll(): List<String> = coroutineScope {
    val results = listOf(
        async {
            try {
                fetchSource1()
            } catch (e: Throwable) {
                null
            }
        },
        async {
            try {
                fetchSource2()
            } catch (e: Throwable) {
                null
            }
        },
        async {
            try {
                fetchSource3()
            } catch (e: Throwable) {
                null
            }
        },
        async {
            try {
                fetchSource4()
            } catch (e: Throwable) {
                null
            }
        },
    ).awaitAll()

    // distinct keeps each term's first occurrence, so earlier sources decide the order: for
    // example, [a, b] and [b, c] merge to [a, b, c].
    val merged = results.asSequence()
        .flatMap { list -> list.orEmpty().asSequence() }
        .filterNot { it.isBlank() }
        .distinct()
        .toList()

    // A null result marks a source that failed.
    val failedSources = results.mapIndexedNotNull { index, list ->
        if (list == null) LxHotSearch.sourceNames[index] else null
    }
    if (failedSources.isNotEmpty()) {
        Log.w("LxHotSearch", "fetchAll partial failure: $failedSources")
    }

    merged.take(20)
}
