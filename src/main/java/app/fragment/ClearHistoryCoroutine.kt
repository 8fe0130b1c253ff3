/*
 * Removes one song's history entry on the IO dispatcher, then asks the owning fragment to reload.
 */
package app.fragment

import app.history.HistoryRemoveJob
import app.music.entity.SongEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ClearHistoryCoroutine(
    private val finalSong: SongEntity,
    private val fragment: HistoryFragment
) {

    suspend fun run() {
        val historyKey = finalSong.key
        withContext(Dispatchers.IO) {
            (HistoryRemoveJob(historyKey, null) as suspend CoroutineScope.() -> Any?).invoke(this)
        }
        // Reached only after the IO block returns, back on the caller's context.
        fragment.loadData()
    }
}
