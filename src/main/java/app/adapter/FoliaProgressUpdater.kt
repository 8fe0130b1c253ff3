/*
 * Polls the playback position every 250 ms while the activity is at least STARTED and shows it on
 * the seek bar and the elapsed time unless the user is seeking. Changed positions are also passed
 * to syncClock.
 */
package app.adapter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import me.brinobex.music.main.playing.FoliaPlayingActivity
import app.music.util.TimeFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

internal suspend fun FoliaProgressUpdater(activity: FoliaPlayingActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Starting at -1 makes the first poll call syncClock unless the position itself is -1.
        var lastUiReportedPositionForClock = -1L
        // When the activity drops below STARTED, the block is cancelled and the loop stops at the
        // check or the delay.
        while (coroutineContext[Job]?.isActive != false) {
            val posMs = activity.positionMs
            // Update seekbar unless the user is dragging it
            if (!activity.seeking) {
                activity.getBinding().sbProgress.setProgress(posMs.toInt())
                activity.getBinding().tvCurrentTime.text =
                    TimeFormatter.formatDuration(posMs, "mm:ss")
            }
            // Sync clock only when the position changed
            if (posMs != lastUiReportedPositionForClock) {
                activity.syncClock(posMs)
            }
            lastUiReportedPositionForClock = posMs
            delay(250)
        }
    }
}
