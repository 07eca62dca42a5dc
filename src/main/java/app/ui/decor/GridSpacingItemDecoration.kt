package app.ui.decor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(private val spanCount: Int, private val spacing: Int, private val topSpacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val spanCount = this.spanCount
        // Items in the first row get the top spacing
        if (position < spanCount) {
            outRect.top = topSpacing
        }
        // Only the outer columns get horizontal spacing on their outer edge
        val column = position % spanCount
        // The else-if means a single-column grid gets only left spacing. For spanCount 3, position
        // 5 is column 2 and gets right spacing, and middle columns get none.
        if (column == 0) {
            outRect.left = spacing
        } else if (column == spanCount - 1) {
            outRect.right = spacing
        }
    }
}
