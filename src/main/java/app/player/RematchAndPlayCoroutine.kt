/*
 * Looks up a playable replacement source for one song off the main thread, swaps it into the same
 * playlist slot and starts playing it; toasts report the search and a failed lookup.
 */
package app.player

import androidx.media3.common.MediaItem
import app.music.util.toSongEntity
import app.plugin.SourceSwitcher
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RematchAndPlayCoroutine(private val controller: PlayerControllerImpl, private val target: MediaItem) {

    suspend operator fun invoke() {
        ToastUtils.showShort("正在找这首歌的音源…")

        val replacement = withContext(Dispatchers.IO) {
            SourceSwitcher.rematch(target!!.toSongEntity())
        } ?: run {
            ToastUtils.showShort("没有能播的音源，去插件页装一个或重新导入备份")
            return
        }

        // 只换这一首，歌单里的顺序和其它歌都不动。
        val list = ArrayList<MediaItem>(controller.playlist.value!!)
        val index = list.indexOfFirst { it.mediaId == target!!.mediaId }
        // If the song has left the playlist during the lookup, the replacement is dropped and
        // nothing is stored or played.
        if (index < 0) {
            return
        }
        list[index] = replacement
        controller.player.replaceMediaItem(index, replacement)
        // The stored row is swapped by deleting the old entity and then inserting the new one.
        withContext(Dispatchers.IO) {
            controller.database.getPlayListDao().delete(target!!.toSongEntity())
            controller.database.getPlayListDao().insert(replacement.toSongEntity())
        }
        controller.playlist.value = list

        controller.playByMediaId(replacement.mediaId)
    }
}
