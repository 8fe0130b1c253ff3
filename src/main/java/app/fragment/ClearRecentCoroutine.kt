/*
 * Clears the history on the IO dispatcher, then shows a toast and has the fragment reload.
 */
package app.fragment

import app.history.HistoryClearJob
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearRecentCoroutine(
    private val fragment: HistoryFragment
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            (HistoryClearJob(2, null) as suspend CoroutineScope.() -> Any?).invoke(this)
        }
        // Shown on the caller's context, only after the clear has returned.
        ToastUtils.showShort("已清空最近播放")
        fragment.loadData()
    }
}
