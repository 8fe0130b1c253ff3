/*
 * Keeps the cover image square at 94% of the cover page's shorter side, recomputing it on each
 * layout change.
 */
package app.adapter

import android.view.View
import me.brinobex.music.main.playing.PlayingActivity
import kotlin.math.min

internal class ArtworkResizeListener(
    private val activity: PlayingActivity,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        // Example: a 1000x800 page gives (800 * 0.94).toInt() = 752 px per side, while a page not
        // yet measured gives 0 and is skipped.
        val artworkDimension = (min(activity.binding.coverPage.root.width, activity.binding.coverPage.root.height) * 0.94f).toInt()
        if (artworkDimension > 0) {
            // Each side is reassigned only when it differs, which stops a relayout from firing
            // this listener again.
            if (activity.binding.coverPage.ivCover.layoutParams.width != artworkDimension) {
                activity.binding.coverPage.ivCover.layoutParams = activity.binding.coverPage.ivCover.layoutParams.apply { width = artworkDimension }
            }
            if (activity.binding.coverPage.ivCover.layoutParams.height != artworkDimension) {
                activity.binding.coverPage.ivCover.layoutParams = activity.binding.coverPage.ivCover.layoutParams.apply { height = artworkDimension }
            }
        }
    }
}
