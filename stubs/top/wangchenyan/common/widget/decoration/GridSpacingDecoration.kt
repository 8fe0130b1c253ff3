// Stand-in for android-common's GridSpacingDecoration (com.github.wangchenyan:android-common, not served): even gaps between the
// cells of a grid, none at its outer edges.
package top.wangchenyan.common.widget.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = layoutManager.spanCount
        val column = (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex
        outRect.left = column * horizontalSpacing / spanCount
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
        if (layoutManager.spanSizeLookup.getSpanGroupIndex(position, spanCount) > 0) {
            outRect.top = verticalSpacing
        }
    }
}
