package app.glass

import me.brinobex.music.widget.PlayBar

class PlayBarProgressCollector(private val playBar: PlayBar) {

    /**
     * Mirrors the playback position onto the progress bar.
     */
    suspend fun collect() {
        val playerController = playBar.playerController
        // Each emission overwrites the bar, narrowed with toInt() to the bar's Int progress.
        playerController.progress.collect { progress ->
            playBar.binding.progressBar.progress = progress.toInt()
        }
    }
}
