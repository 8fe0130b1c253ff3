package app.fragment

import app.history.HistoryClearJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearRecentCoroutine(
    private val fragment: HistoryFragment
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            HistoryClearJob().invoke()
        }
        com.google.gson.internal.j_2.c("已清空最近播放")
        // Runs after the IO clear completes, back on the caller's context.
        fragment.loadData()
    }
}
