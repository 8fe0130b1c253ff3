package app.player

import androidx.media3.common.MediaItem
import androidx.media3.session.MediaController
import kotlinx.coroutines.flow.StateFlow

/**
 * What screens need from the player: the connected controller and the state flows.
 */
interface PlayerControls {
    val player: MediaController

    val currentItemFlow: StateFlow<MediaItem?>

    val playStateFlow: StateFlow<PlayState>

    val positionFlow: StateFlow<Long>

    fun togglePlayPause()
}
