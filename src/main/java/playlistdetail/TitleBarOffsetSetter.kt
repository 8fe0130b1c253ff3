/*
 * Moves the title bar container down by the given offset and makes the title bar taller by that
 * offset above its standard height.
 */
package playlistdetail

import android.view.ViewGroup
import me.brinobex.music.R

internal class TitleBarOffsetSetter(private val fragment: PlaylistDetailPage) :
    (Int) -> Unit {
override fun invoke(offset: Int) {
    val params = (fragment.binding.titleBarContainer.layoutParams as ViewGroup.MarginLayoutParams)
        .apply { topMargin = offset }
    // The params are reassigned so the view lays itself out again.
    fragment.binding.titleBarContainer.layoutParams = params
    fragment.binding.titleBar.apply {
        layoutParams = (layoutParams as ViewGroup.LayoutParams).apply { height = fragment.resources.getDimensionPixelSize(R.dimen.common_title_bar_size) + offset }
    }
}
}
