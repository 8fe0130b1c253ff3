/*
 * Suspending block that casts the activity's controller to PlayerControllerImpl and passes its
 * play state flow to runAndCollect with a PlayingInitDataCollector. Any other controller
 * implementation makes the cast throw.
 */
package app.adapter

import app.player.PlayerControllerImpl
import flowutil.runAndCollect
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import me.brinobex.music.main.playing.FoliaPlayingActivity

class PlayingInitDataCoroutine(val activity: FoliaPlayingActivity) : suspend (CoroutineScope) -> Unit {
    /**
     * The completion argument is ignored.
     */
    constructor(activity: FoliaPlayingActivity, completion: Continuation<*>?) : this(activity)

    override suspend operator fun invoke(scope: CoroutineScope) {
        (
            (activity.controller as PlayerControllerImpl).playStateFlow).runAndCollect(
            PlayingInitDataCollector(activity)
        )
    }
}
