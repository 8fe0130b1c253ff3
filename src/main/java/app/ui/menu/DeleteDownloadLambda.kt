/*
 * Removes a downloaded track's file on the IO dispatcher, then shows a toast and runs onDeleted.
 * The removal's return value is ignored, so the toast and the callback follow whenever that call
 * returns without throwing.
 */
package app.ui.menu

import app.download.RemoveSongSuspend
import app.music.entity.SongEntity
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteDownloadLambda(
    private val track: SongEntity,
    private val onDeleted: Function0<Unit>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO, RemoveSongSuspend(track, null) as suspend CoroutineScope.() -> Any?)
        ToastUtils.showShort("已删除下载文件")
        onDeleted()
    }
}
