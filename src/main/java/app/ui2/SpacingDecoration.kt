package app.ui2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps of [spacing] between the cells of a grid whose column count comes from [spanCount],
 * read at each layout so a changed count takes effect; no gap at the grid's outer edges.
 */
class SpacingDecoration(
    private val spacing: Int,
    private val spanCount: () -> Int,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val columns = spanCount()
        val column = position % columns
        outRect.left = column * spacing / columns
        outRect.right = spacing - (column + 1) * spacing / columns
        if (position >= columns) {
            outRect.top = spacing
        }
    }
}
