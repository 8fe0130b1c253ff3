package app.playlist

import app.player.PlayerControllerImpl
import app.player.PlayingImageState
import flowutil.runAndCollect

internal class InitDataCollector(
    private val fragment: PlaylistSheet
) {

    suspend fun collect() {
        // The cast throws ClassCastException if playerController is any other implementation.
        val flow = (fragment.playerController as PlayerControllerImpl).playModeFlow
        flow.runAndCollect(HeaderUpdater(fragment))
    }

    private class HeaderUpdater(
        private val fragment: PlaylistSheet
    ) : suspend (PlayingImageState) -> Unit {

        override suspend fun invoke(value: PlayingImageState) {
            // Each emitted state sets both the icon level and the title.
            fragment.binding.playingIcon.setImageLevel(value.imageLevel)
            fragment.binding.titleText.text = value.title
        }
    }
}
