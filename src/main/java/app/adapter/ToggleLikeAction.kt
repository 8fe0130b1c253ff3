package app.adapter

import me.brinobex.music.main.playing.PlayingActivity
import app.music.util.toSongEntity
import app.player.PlayerControllerImpl
import kotlinx.coroutines.CoroutineScope
import source.MatchedSource

class ToggleLikeAction(private val activity: PlayingActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Without a current item, nothing is processed or shown.
        val song: MatchedSource = (activity.playerController as PlayerControllerImpl).currentItemFlow.value ?: return
        // The like state is refreshed only on success. On failure, the result message goes to
        // j_2.c instead.
        activity.likeSongProcessor.process(song.toSongEntity()).let { result ->
            if (result.isSuccess()) activity.updateLikeState(song) else com.google.gson.internal.j_2.c(result.message)
        }
    }
}
