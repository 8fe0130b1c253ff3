/*
 * Builds a menu entry whose label and click result depend on whether the song is currently liked
 * in the repository.
 */
package app.menu

import android.view.View
import app.likesong.LikeSongProcessor
import app.model.SongModel
import app.music.util.buildMediaItem
import app.music.util.toSongEntity
import app.ui.menu.MenuItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LikeMenuItem(
    private val owner: CoroutineScope,
    private val likeRepository: LikeSongProcessor,
    private val song: SongModel,
) : MenuItem {

    /**
     * Recomputed on every read, so the label follows the repository's current state.
     */
    override val name: String
        get() {
            val isLiked = likeRepository.isLiked(song.id)
            return if (isLiked) "取消喜欢" else "喜欢"
        }

    override fun onClick(view: View) {
        owner.launch {
            // Read before calling like(), so the toast describes the state the click started from.
            val isLiked = likeRepository.isLiked(song.id)

            val mediaItem = song.buildMediaItem()
            val songEntity = mediaItem.toSongEntity()

            val result = likeRepository.like(songEntity)
            if (result.isSuccess) {
                val msg = if (isLiked) "已取消喜欢" else "已添加到喜欢的音乐"
                com.blankj.utilcode.util.ToastUtils.showShort(msg)
            } else {
                // Falls back to a fixed text when the failure carries no message.
                com.blankj.utilcode.util.ToastUtils.showShort(result.message ?: "操作失败")
            }
        }
    }
}
