/*
 * Mirrors the player's play mode into the playlist sheet header: each PlayMode the flow emits sets
 * the mode icon's image level and the mode label text.
 */
package app.playlist

import app.player.PlayerControllerImpl
import app.player.PlayMode
import flowutil.runAndCollect

internal class InitDataCollector(
    private val fragment: PlaylistSheet
) {

    suspend fun collect() {
        // The cast requires playerController to be a PlayerControllerImpl; any other type throws
        // ClassCastException.
        val flow = (fragment.playerController as PlayerControllerImpl).playModeFlow
        flow.runAndCollect(HeaderUpdater(fragment))
    }

    private class HeaderUpdater(
        private val fragment: PlaylistSheet
    ) : suspend (PlayMode) -> Unit {

        override suspend fun invoke(value: PlayMode) {
            fragment.getBinding().ivMode.setImageLevel(value.level)
            fragment.getBinding().tvPlayMode.text = value.label
        }
    }
}
