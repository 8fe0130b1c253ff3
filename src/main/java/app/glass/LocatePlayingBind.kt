/*
 * Calls updateVisibility on the ImageVisibilityBinder through runAndCollect on its valueFlow;
 * start runs this in the caller's scope until cancelled.
 */
package app.glass

import flowutil.runAndCollect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LocatePlayingBind(
    private val view: ImageVisibilityBinder,
) {
    /** Runs in [scope] until it is cancelled. */
    fun start(scope: CoroutineScope) {
        scope.launch { invoke() }
    }

    suspend operator fun invoke() {
        view.valueFlow.runAndCollect {
            view.updateVisibility()
        }
    }
}
