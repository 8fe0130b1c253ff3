/*
 * Reflects each play-mode state from the controller on the mode icon by setting its drawable image
 * level.
 */
package app.adapter

import me.brinobex.music.main.playing.FoliaPlayingActivity
import app.player.PlayerControllerImpl
import flowutil.runAndCollect

internal suspend fun FoliaPlayControlBinder(activity: FoliaPlayingActivity) {
    (activity.controller as PlayerControllerImpl).playModeFlow.runAndCollect { state ->
        activity.getBinding().ivMode.setImageLevel(state.level)
    }
}
