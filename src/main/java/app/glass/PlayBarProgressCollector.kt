package app.glass

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.brinobex.music.widget.PlayBar

class PlayBarProgressCollector(private val playBar: PlayBar) {

    /**
     * Mirrors the playback position onto the progress bar.
     */
    /** Collects in [scope] until it is cancelled. */
    fun start(scope: CoroutineScope) {
        scope.launch { collect() }
    }

    suspend fun collect() {
        val playerController = PlayBar.playerControllerOf(playBar)
        // Each emission overwrites the bar, narrowed with toInt() to the bar's Int progress.
        playerController.positionFlow.collect { progress ->
            playBar.binding.progressBar.progress = progress.toInt()
        }
    }
}
