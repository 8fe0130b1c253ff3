/*
 * Toggles whether a song is liked through the repository, shows a toast, and then calls onDone,
 * also when the toggle fails.
 */
package app.ui.menu

import app.likesong.LikeSongProcessor
import app.music.entity.SongEntity
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.CoroutineScope

class ToggleFavoriteLambda(
    private val favoriteRepo: LikeSongProcessor,
    private val song: SongEntity,
    private val wasFavorite: Boolean,
    private val onDone: Function0<Unit>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = favoriteRepo.toggle(song)
        // wasFavorite is the state before the toggle. True gives the "removed from liked" message,
        // and false gives the "added to liked" one.
        val msg = if (result.isSuccess) {
            if (wasFavorite) "已取消喜欢" else "已添加到喜欢的音乐"
        } else {
            result.message ?: "操作失败"
        }
        ToastUtils.showShort(msg)
        onDone()
    }
}
