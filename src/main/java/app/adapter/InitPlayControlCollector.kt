/*
 * Keeps the play-mode icon in step with playModeFlow by applying each emitted PlayMode through
 * PlayControlIconUpdater.
 */
package app.adapter

import me.brinobex.music.main.playing.PlayingActivity
import app.player.PlayerControllerImpl
import app.player.PlayMode
import flowutil.runAndCollect
import kotlinx.coroutines.CoroutineScope

class InitPlayControlCollector(private val activity: PlayingActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow = (activity.playerController as PlayerControllerImpl).playModeFlow
        flow.runAndCollect(PlayControlIconUpdater(activity))
    }

    class PlayControlIconUpdater(private val activity: PlayingActivity) : suspend (PlayMode) -> Unit {
        override suspend fun invoke(item: PlayMode) {
            // setImageLevel selects the drawable level shown by ivMode, so each mode's level picks
            // its matching entry in a level-list drawable.
            activity.binding.controlLayout.ivMode.setImageLevel(item.level)
        }
    }
}
