/*
 * Keeps the playlist sheet's title and list in step with the player's playlist snapshot while the
 * sheet is at least STARTED. observe starts a fresh collector each time the lifecycle reaches
 * STARTED and cancels it when the lifecycle drops below STARTED. Each emitted list rewrites the
 * title and is submitted to the adapter.
 */
package app.playlist

import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.media3.common.MediaItem
import me.brinobex.music.R
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.player.PlayerControllerImpl
import binding.ListAdapter
import flowutil.runAndCollect

internal class ListObserver(
    private val fragment: PlaylistSheet
) {

    suspend fun observe() {
        // repeatOnLifecycle suspends until the lifecycle is destroyed, so observe does not return
        // before then.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ListCollector(fragment).collect()
        }
    }

    private class ListCollector(
        private val fragment: PlaylistSheet
    ) {

        suspend fun collect() {
            val flow = (fragment.playerController as PlayerControllerImpl).playlistSnapshot
            flow.runAndCollect(TitleUpdater(fragment))
        }

        private class TitleUpdater(
            private val fragment: PlaylistSheet
        ) : suspend (List<MediaItem>) -> Unit {

            override suspend fun invoke(value: List<MediaItem>) {
                // For example, three items give 当前播放 followed by a colored (3), while an empty
                // list gives 当前播放 with no count.
                fragment.getBinding().tvTitle.text = buildSpannedString {
                    append("当前播放")
                    if (value.isNotEmpty()) {
                        // Item count in the secondary text color
                        inSpans(
                            ForegroundColorSpan(
                                ContextCompat.getColor(fragment.requireContext(), R.color.common_text_h2_color)
                            )
                        ) {
                            append("(${value.size})")
                        }
                    }
                }
                (fragment.adapter.value as ListAdapter<MediaItem>).submitList(value)
            }
        }
    }
}
