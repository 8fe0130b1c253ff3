/*
 * Each class wraps a FoliaPlayingActivity as a suspend block over a CoroutineScope, so it can be
 * passed to a coroutine launcher; the scope argument is not used. Four of them pass only the
 * activity to a same-named call. InitPlayingTask instead gives the held PlaybackStateUpdater to
 * the activity's initPlayingTask. No block keeps state beyond its constructor references.
 */
package app.adapter

import kotlinx.coroutines.CoroutineScope
import me.brinobex.music.main.playing.FoliaPlayingActivity
import kotlin.coroutines.Continuation

/*
 * The coroutine blocks FoliaPlayingActivity launches in onCreate, one per collector; each runs the
 * suspend function of the same name.
 */

class FoliaPlayControlBinder(private val activity: FoliaPlayingActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = FoliaPlayControlBinder(activity)
}

class FoliaProgressUpdater(private val activity: FoliaPlayingActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = FoliaProgressUpdater(activity)
}

class FoliaBufferProgress(private val activity: FoliaPlayingActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = FoliaBufferProgress(activity)
}

class FoliaQualityLoader(private val activity: FoliaPlayingActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = FoliaQualityLoader(activity)
}

class InitPlayingTask(
    private val stateViewModel: PlaybackStateUpdater,
    completion: Continuation<*>?,
    private val activity: FoliaPlayingActivity
) : suspend (CoroutineScope) -> Unit {
    /**
     * The block's result is whatever initPlayingTask returns for the held state updater.
     */
    override suspend fun invoke(scope: CoroutineScope) = activity.initPlayingTask(stateViewModel)
}
