package app.glass

import flowutil.runAndCollect

internal class LocatePlayingBind(
    private val view: ImageVisibilityBinder,
) {
    suspend operator fun invoke() {
        // Visibility is recomputed for each value that valueFlow emits.
        runAndCollect(view.valueFlow) {
            view.updateVisibility()
        }
    }
}
