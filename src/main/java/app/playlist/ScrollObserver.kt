/*
 * Scrolls the playlist sheet to the current item whenever the player's current item changes, for
 * as long as the sheet is at least STARTED. Each emission makes the adapter rebind every row,
 * looks the item up by mediaId in the latest playlist snapshot, and scrolls so that one row above
 * it stays in view when it has a predecessor.
 */
package app.playlist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.MediaItem
import androidx.recyclerview.widget.LinearLayoutManager
import binding.ListAdapter
import app.player.PlayerControllerImpl
import flowutil.runAndCollect

internal class ScrollObserver(
    private val fragment: PlaylistSheet
) {

    suspend fun observe() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ScrollCollector(fragment).collect()
        }
    }

    private class ScrollCollector(
        private val fragment: PlaylistSheet
    ) {

        suspend fun collect() {
            val flow = (fragment.playerController as PlayerControllerImpl).currentItemFlow
            flow.runAndCollect(ScrollToCurrent(fragment))
        }

        private class ScrollToCurrent(
            private val fragment: PlaylistSheet
        ) : suspend (MediaItem?) -> Unit {

            override suspend fun invoke(value: MediaItem?) {
                val layoutManager = fragment.layoutManager
                (fragment.adapter.value as ListAdapter<*>).notifyDataSetChanged()
                // Reads the snapshot's current value rather than collecting it, so the lookup uses
                // whichever list was last emitted.
                val list = (fragment.playerController as PlayerControllerImpl).playlistSnapshot.value
                if (!list.isEmpty() && value != null) {
                    // indexOfFirst gives -1 when the mediaId is absent, and no branch matches -1,
                    // so nothing scrolls; position 5, for example, scrolls to 4.
                    list.indexOfFirst { it.mediaId == value.mediaId }.let { position ->
                        when {
                            position == 0 -> {
                                (layoutManager.value as LinearLayoutManager).scrollToPosition(position)
                            }
                            // Keep one row above the current item visible
                            position > 0 -> {
                                (layoutManager.value as LinearLayoutManager).scrollToPosition(position - 1)
                            }
                        }
                    }
                }
            }
        }
    }
}
