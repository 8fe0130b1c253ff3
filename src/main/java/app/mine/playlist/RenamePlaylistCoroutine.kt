/*
 * Renames the fragment's playlist on the IO dispatcher and reports the result in a short toast.
 * The toast shows a success text, the result's message, or a default failure text when that
 * message is null.
 */
package app.mine.playlist

import app.backup.RenamePlaylistAction
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.CoroutineScope
import top.wangchenyan.common.model.CommonResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RenamePlaylistCoroutine(fragment: PlaylistDetailFragment, newName: String){
                val id = fragment.getPlaylistId()
                val result = withContext(Dispatchers.IO, RenamePlaylistAction(id, newName, null) as suspend CoroutineScope.() -> CommonResult<Unit>)
                ToastUtils.showShort(if (result.isSuccess) "已重命名" else result.message ?: "重命名失败")
            }
