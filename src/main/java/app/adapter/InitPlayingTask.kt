/*
 * Keeps playback state in step with the player's current item while the activity is at least
 * started, and finishes the activity once the current item becomes null.
 */
package app.adapter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.player.PlayerControllerImpl
import flowutil.runAndCollect
import me.brinobex.music.main.playing.FoliaPlayingActivity

suspend fun FoliaPlayingActivity.initPlayingTask(stateViewModel: PlaybackStateUpdater) {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        ((controller) as PlayerControllerImpl).currentItemFlow.runAndCollect { matchedSong ->
            if (matchedSong != null) {
                stateViewModel.invoke(matchedSong)
            } else {
                finish()
            }
        }
    }
}
