/*
 * Toggles the like state of the current track. It reads the controller's current MediaItem,
 * converts it with toSongEntity and runs likeSongProcessor, then refreshes the like display on
 * success or toasts the result message.
 */
package app.adapter

import me.brinobex.music.main.playing.PlayingActivity
import app.music.util.toSongEntity
import app.player.PlayerControllerImpl
import kotlinx.coroutines.CoroutineScope
import androidx.media3.common.MediaItem

class ToggleLikeAction(private val activity: PlayingActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // With no current item the action returns quietly, so nothing is processed and no toast is
        // shown.
        val song: MediaItem = (activity.playerController as PlayerControllerImpl).currentItemFlow.value ?: return
        activity.likeSongProcessor.process(song.toSongEntity()).let { result ->
            if (result.isSuccess) activity.updateLikeState(song) else com.blankj.utilcode.util.ToastUtils.showShort(result.message)
        }
    }
}
