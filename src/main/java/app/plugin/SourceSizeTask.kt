/*
 * Reports the size of a playable URL: blank or non-http URLs give 0L, while http(s) URLs go to
 * FetchFileSizeTask on the IO dispatcher, whose result is returned unchanged.
 */
package app.plugin

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SourceSizeTask(private val request: PlayableUrl) {
    suspend fun run(): Any? {
        val sourceUrl = request.url
        val headers = request.headers
        // Only http(s) URLs are probed; anything else counts as size 0.
        return if (sourceUrl.isBlank() || !sourceUrl.startsWith("http")) {
            0L
        } else {
            withContext(Dispatchers.IO) {
                (FetchFileSizeTask(sourceUrl, headers, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)(this)
            }
        }
    }
}
