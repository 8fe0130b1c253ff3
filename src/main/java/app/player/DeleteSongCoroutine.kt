/*
 * Removes one song, matched by mediaId, from the controller's playlist state, the stored playlist
 * table and the player queue, in that order; a missing song is ignored.
 */
package app.player

import androidx.media3.common.MediaItem
import app.music.util.toSongEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteSongCoroutine(private val controller: PlayerControllerImpl, private val song: MediaItem) {

    suspend operator fun invoke() {
        val list = ArrayList<MediaItem>(controller.playlist.value!!)
        val index = list.indexOfFirst { it.mediaId == song!!.mediaId }
        if (index < 0) {
            return
        }

        // A one-song list goes through clearPlaylist instead of the removal steps below.
        if (list.size == 1) {
            controller.clearPlaylist()
            return
        }

        list.removeAt(index)
        controller.playlist.value = list
        withContext(Dispatchers.IO) {
            controller.database.getPlayListDao().delete(song!!.toSongEntity())
        }
        controller.player.removeMediaItem(index)
    }
}
