/*
 * Gives every item in a RecyclerView list the same left, right and bottom spacing. The top spacing
 * can differ for the item at adapter position 0. The secondary constructors fill all five values
 * from one or two numbers.
 */
package app.ui.decor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ListSpacingItemDecoration : RecyclerView.ItemDecoration {

    private val bottomSpacing: Int
    private val leftSpacing: Int
    private val rightSpacing: Int
    private val topSpacing: Int
    private val topSpacingFirstItem: Int

    constructor(
        leftSpacing: Int,
        rightSpacing: Int,
        verticalSpacing: Int,
        bottomSpacing: Int,
        topSpacingFirstItem: Int = verticalSpacing
    ) {
        this.leftSpacing = leftSpacing
        this.rightSpacing = rightSpacing
        topSpacing = verticalSpacing
        this.bottomSpacing = bottomSpacing
        this.topSpacingFirstItem = topSpacingFirstItem
    }

    /**
     * All sides, including the first item's top, use the same value.
     */
    constructor(spacing: Int) : this(spacing, spacing, spacing, spacing)

    /**
     * Vertical comes first, then horizontal, e.g. (8, 16) gives 16 left and right and 8 top and
     * bottom.
     */
    constructor(verticalSpacing: Int, horizontalSpacing: Int) : this(horizontalSpacing, horizontalSpacing, verticalSpacing, verticalSpacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // A view that is being removed can report NO_POSITION (-1), and it then gets the normal
        // top spacing.
        outRect.top = if (parent.getChildAdapterPosition(view) == 0) topSpacingFirstItem else topSpacing
        outRect.left = leftSpacing
        outRect.right = rightSpacing
        outRect.bottom = bottomSpacing
    }
}
