/*
 * Lets a long press drag color items in any of four directions and forwards each step to
 * ColorListAdapter.moveItem; swiping is turned off, so onSwiped is never reached.
 */
package app.colors

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class DragReorderCallback(
    private val adapter: ColorListAdapter
) : ItemTouchHelper.SimpleCallback(
    ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0
) {
    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // The adapter's result tells ItemTouchHelper whether the move took place.
        return adapter.moveItem(source.bindingAdapterPosition, target.bindingAdapterPosition)
    }
}
