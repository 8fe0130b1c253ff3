/*
 * Mirrors playback position into the seek bar and the activity: invoke passes ProgressUpdater to
 * runAndCollect over positionFlow, and each position both moves the bar and reaches
 * updateProgress.
 */
package app.adapter

import me.brinobex.music.main.playing.PlayingActivity
import app.player.PlayerControllerImpl
import flowutil.runAndCollect
import kotlinx.coroutines.CoroutineScope

class InitDataProgressCollector(private val activity: PlayingActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow = (activity.playerController as PlayerControllerImpl).positionFlow
        flow.runAndCollect(ProgressUpdater(activity))
    }

    class ProgressUpdater(private val activity: PlayingActivity) : suspend (Long) -> Unit {
        override suspend fun invoke(pos: Long) {
            // While tracking is true the bar is left alone so it does not jump under the user's
            // drag, but updateProgress still receives every position.
            if (!activity.tracking) activity.binding.controlLayout.sbProgress.progress = pos.toInt()
            activity.updateProgress(pos)
        }
    }
}
