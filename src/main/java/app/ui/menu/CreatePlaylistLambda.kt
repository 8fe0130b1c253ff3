/*
 * Creates a playlist with the given name on the IO dispatcher, then either hands the new entity to
 * onCreated or shows a toast. The class is a suspend function of a coroutine scope, so callers can
 * launch it.
 */
package app.ui.menu

import app.backup.CreatePlaylistAction
import app.music.entity.UserPlaylistEntity
import com.blankj.utilcode.util.ToastUtils
import top.wangchenyan.common.model.CommonResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreatePlaylistLambda(
    private val playlistName: String,
    private val onCreated: (UserPlaylistEntity) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The cast fixes the block's type, so withContext returns a CommonResult of the playlist.
        val result = withContext(Dispatchers.IO, CreatePlaylistAction(playlistName, null) as suspend CoroutineScope.() -> CommonResult<UserPlaylistEntity>)
        val playlist =
            result.let { if (it.isSuccess) it.data else null }
        // A success whose data is null is handled like a failure and shows the result's message or
        // the fallback text.
        if (playlist != null) {
            onCreated(playlist)
        } else {
            ToastUtils.showShort(result.message ?: "创建失败")
        }
    }
}
