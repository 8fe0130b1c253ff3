/*
 * While the activity is at least STARTED, passes each non-null current item from the player
 * controller to the handler. It finishes the activity as soon as the item is null.
 */
package app.adapter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import me.brinobex.music.main.playing.PlayingActivity
import app.player.PlayerControllerImpl
import flowutil.runAndCollect

internal suspend fun PlayingInitCollector(collector: PlayingStateHandler, activity: PlayingActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        (activity.playerController as PlayerControllerImpl).currentItemFlow.runAndCollect {
            if (it != null) {
                collector.invoke(it)
            } else activity.finish()
        }
    }
}
