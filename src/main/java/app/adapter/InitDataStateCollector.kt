/*
 * Forwards each PlayState emitted by the controller's playStateFlow to the activity's
 * updatePlayState, through InitDataStateHandler handed to runAndCollect.
 */
package app.adapter

import me.brinobex.music.main.playing.PlayingActivity
import app.player.PlayState
import app.player.PlayerControllerImpl
import flowutil.runAndCollect
import kotlinx.coroutines.CoroutineScope

class InitDataStateCollector(private val activity: PlayingActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // This cast throws ClassCastException unless playerController is a PlayerControllerImpl,
        // and the other collectors here make the same assumption.
        val flow = (activity.playerController as PlayerControllerImpl).playStateFlow
        flow.runAndCollect(InitDataStateHandler(activity))
    }

    class InitDataStateHandler(private val activity: PlayingActivity) : suspend (PlayState) -> Unit {
        override suspend fun invoke(newState: PlayState) {
            activity.updatePlayState(newState)
        }
    }
}
