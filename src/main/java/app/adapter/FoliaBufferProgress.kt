/*
 * Sets the seek bar's secondary progress from each value of the controller's trackIndexFlow,
 * treating it as a share of 100.
 */
package app.adapter

import me.brinobex.music.main.playing.FoliaPlayingActivity
import app.player.PlayerControllerImpl
import flowutil.runAndCollect

internal suspend fun FoliaBufferProgress(activity: FoliaPlayingActivity) {
    (activity.controller as PlayerControllerImpl).trackIndexFlow.runAndCollect {
        // Multiplying first keeps integer precision: max 1000 and 37 give 370.
        @Suppress("MagicNumber")
        activity.getBinding().sbProgress.secondaryProgress = activity.getBinding().sbProgress.max * it / 100
    }
}
