/*
 * Connects ItemTouchHelper to NotesAdapter: the adapter decides per item which drag and swipe
 * directions are allowed, and moves and swipes go back to it by adapter position. While swiping,
 * only the view returned by updateSwipeActions moves, and clearView restores the target view's
 * elevation and translation once the gesture ends. The zero directions passed to SimpleCallback do
 * not matter because getMovementFlags is overridden.
 */
package app.notes

import android.graphics.Canvas
import androidx.recyclerview.R
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.notes.ui.ItemViewHolder

class SwipeCallback(private val adapter: NotesAdapter) : ItemTouchHelper.SimpleCallback(0, 0) {

    override fun isLongPressDragEnabled(): Boolean = true

    override fun isItemViewSwipeEnabled(): Boolean = true

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {

        // The pair's first value holds the drag directions and its second the swipe directions.
        val drag = adapter.getMovementFlags(viewHolder)

        // Masking lets drags use all four directions but swipes only horizontal ones; a swipe
        // value of UP|LEFT becomes LEFT.
        val dir = ItemTouchHelper.Callback.makeMovementFlags(
            drag.first.and(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT),
            drag.second.and(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
        )

        // You may also call makeFlag(int actionState, int directions) for each one of the states
        // and combine them with '|'.

        return dir
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {

        // Rows that are not ItemViewHolder are left as they are, since the default clean-up is not
        // called.
        val holder = viewHolder as? ItemViewHolder ?: return

        with(holder.getTargetView()) {

            // clear elevation
            val elevation = getTag(R.id.item_touch_helper_previous_elevation)

            // The tag holds the elevation saved when the gesture lifted the view, and it is
            // restored only when it is a Float.
            if (elevation is Float)
                setElevation(elevation)

            // Cleared so the next gesture saves a fresh elevation.
            setTag(R.id.item_touch_helper_previous_elevation, null)

            // clear translation
            setTranslationX(0F)
            setTranslationY(0F)
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // The result tells ItemTouchHelper whether the adapter really moved the item.
        return adapter.moveItem(source.bindingAdapterPosition, target.bindingAdapterPosition)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.onSwiped(viewHolder.bindingAdapterPosition, direction)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {

        // Drags and other states keep the default drawing; only swipes are drawn here.
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            return
        }

        val holder = viewHolder as? ItemViewHolder ?: return

        // The holder updates its swipe actions for the current offset and returns the view that
        // should follow the finger.
        val actions = holder.updateSwipeActions(dX)

        // translate view
        actions.setTranslationX(dX)
        actions.setTranslationY(dY)
    }

    private companion object
}
