package app.glass

import flowutil.runAndCollect

internal class LocatePlayingBind(
    private val view: ImageVisibilityBinder,
) {
    suspend operator fun invoke() {
        // Visibility is recomputed for each value that valueFlow emits.
        view.valueFlow.runAndCollect {
            view.updateVisibility()
        }
    }
}
