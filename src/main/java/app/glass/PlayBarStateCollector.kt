/*
 * Mirrors the player's play state onto the play bar. start launches collect in the given scope.
 * collect gets the controller through PlayBar.playerControllerOf and, for each emitted state,
 * first sets the play button and loading indicator, then drives the cover rotation animator.
 */
package app.glass

import androidx.core.view.isVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.brinobex.music.widget.PlayBar
import app.player.PlayState

class PlayBarStateCollector(private val playBar: PlayBar) {

    /**
     * Mirrors the player state onto the play button, the loading indicator and the cover rotation.
     */
    /** Collects in [scope] until it is cancelled. */
    fun start(scope: CoroutineScope) {
        scope.launch { collect() }
    }

    suspend fun collect() {
        val playerController = PlayBar.playerControllerOf(playBar)
        playerController.playStateFlow.collect { state ->
            val binding = playBar.binding
            val rotationAnimator = playBar.rotationAnimator

            // Buffering disables the play button and shows the loading indicator. Any state other
            // than Buffering or Playing re-enables the button unselected and hides the indicator.
            when (state) {
                PlayState.Buffering -> {
                    binding.flPlay.isEnabled = false
                    binding.ivPlay.isSelected = false
                    binding.loadingProgress.isVisible = true
                }
                PlayState.Playing -> {
                    binding.flPlay.isEnabled = true
                    binding.ivPlay.isSelected = true
                    binding.loadingProgress.isVisible = false
                }
                else -> {
                    binding.flPlay.isEnabled = true
                    binding.ivPlay.isSelected = false
                    binding.loadingProgress.isVisible = false
                }
            }

            when (state) {
                is PlayState.Playing -> {
                    // A paused animator resumes from its current angle. start is called only when
                    // the animator has never started, so a running rotation is not restarted.
                    if (rotationAnimator.isPaused) {
                        rotationAnimator.resume()
                    } else if (!rotationAnimator.isStarted) {
                        rotationAnimator.start()
                    }
                }
                else -> {
                    // Only a running animator is paused, which keeps its position for a later
                    // resume.
                    if (rotationAnimator.isRunning) {
                        rotationAnimator.pause()
                    }
                }
            }
        }
    }
}
