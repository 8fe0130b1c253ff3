/*
 * Adds one song to a named playlist on the IO dispatcher and reports the outcome in a short toast.
 * The class is itself a suspend function of a coroutine scope, so a caller can launch it directly.
 */
package app.ui.menu

import app.backup.AddToPlaylistBlock
import app.music.entity.SongEntity
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddToPlaylistLambda(
    private val songId: Long,
    private val song: SongEntity,
    private val playlistName: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val tracks = listOf(song)
        val result =
            withContext(Dispatchers.IO, AddToPlaylistBlock(tracks, songId))
        // A failed result or null data counts as zero added. For example, a success with data 0
        // shows the "already in the playlist" message instead of the "added" one.
        val added =
            result.let { if (it.isSuccess) it.data else null }
        val added2 = added ?: 0
        val msg = if (result.isSuccess) {
            if (added2 > 0) "已加入「$playlistName」" else "这首歌已经在「$playlistName」里了"
        } else {
            // On failure the result's own message is shown, with generic fallback text when it is
            // null.
            result.message ?: "加入失败"
        }
        ToastUtils.showShort(msg)
    }
}
