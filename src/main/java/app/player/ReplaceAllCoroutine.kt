/*
 * Replaces the whole playlist with a new song list and starts playback at a chosen song; the
 * stored table is cleared and refilled on the IO dispatcher before the player, the playlist and
 * the current-item state are updated, and only then is the start position looked up.
 */
package app.player

import android.util.Log
import androidx.media3.common.MediaItem
import app.music.util.toSongEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReplaceAllCoroutine(

    private val controller: PlayerControllerImpl,

    private val songs: ArrayList<MediaItem>,

    private val target: MediaItem

) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            controller.database.getPlayListDao().clear()
            controller.database.getPlayListDao().insertAll(ArrayList(songs.map { song -> song!!.toSongEntity() }))
        }
        // stopPlayer runs before setMediaItems, so the old queue is halted before it is replaced.
        controller.stopPlayer()
        controller.player.setMediaItems(songs)
        controller.playlist.value = songs
        controller.currentItem.value = target

        // 按对象找不到就按 mediaId 找一次。
        val index = songs.indexOf(target).let {
            if (it >= 0) it else songs.indexOfFirst { mediaSource -> mediaSource.mediaId == target!!.mediaId }
        }
        if (index < 0) {
            // 列表里根本没有这首歌。
            Log.w("Player", "播放列表里没有这首歌「${target.mediaMetadata.title}」，mediaId=${target.mediaId}")
            return
        }
        controller.playAt(index, songs[index])
    }
}
