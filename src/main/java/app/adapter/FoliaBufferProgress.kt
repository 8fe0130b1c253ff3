package app.adapter

import me.brinobex.music.main.playing.FoliaPlayingActivity
import app.player.PlayerControllerImpl
import flowutil.runAndCollect

internal suspend fun FoliaBufferProgress(activity: FoliaPlayingActivity) {
    (activity.controller as PlayerControllerImpl).bufferedPercentageFlow.runAndCollect {
        // it is a 0–100 percentage scaled to the bar's max: max 240000 at 25 gives 60000.
        @Suppress("MagicNumber")
        activity.binding.seekBar.secondaryProgress = activity.binding.seekBar.max * it / 100
    }
}
