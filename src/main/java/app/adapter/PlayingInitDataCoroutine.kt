package app.adapter

import app.player.PlayerControllerImpl
import flowutil.runAndCollect
import kotlinx.coroutines.CoroutineScope
import me.brinobex.music.main.playing.FoliaPlayingActivity

class PlayingInitDataCoroutine(val activity: FoliaPlayingActivity) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The cast throws ClassCastException unless the controller is a PlayerControllerImpl.
        (
            (activity.controller as PlayerControllerImpl).playStateFlow).runAndCollect(
            PlayingInitDataCollector(activity)
        )
    }
}
