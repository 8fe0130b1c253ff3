/*
 * Drives the seek bar's secondary progress from the controller's trackIndexFlow. invoke hands
 * BufferProgressUpdater to runAndCollect, and the updater treats each emitted Int as a percentage
 * of the bar's max.
 */
package app.adapter

import me.brinobex.music.main.playing.PlayingActivity
import app.player.PlayerControllerImpl
import flowutil.runAndCollect
import kotlinx.coroutines.CoroutineScope

class InitBufferCollector(private val activity: PlayingActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow = (activity.playerController as PlayerControllerImpl).trackIndexFlow
        flow.runAndCollect(BufferProgressUpdater(activity))
    }

    class BufferProgressUpdater(private val activity: PlayingActivity) : suspend (Int) -> Unit {
        override suspend fun invoke(pct: Int) {
            // Multiplying before dividing keeps integer precision: with max 1000 and pct 25 this
            // gives 25000 / 100 = 250.
            activity.binding.controlLayout.sbProgress.secondaryProgress = activity.binding.controlLayout.sbProgress.max * pct / 100
        }
    }
}
