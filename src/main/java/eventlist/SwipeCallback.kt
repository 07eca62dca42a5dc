/*
 * Lets event rows be swiped sideways but never dragged. The adapter's flags decide which
 * horizontal directions are allowed. During a swipe, only the view returned by the holder's
 * onSwipe moves. A finished swipe reports the row's adapter position and direction back to the
 * adapter.
 */
package eventlist

import android.graphics.Canvas
import androidx.recyclerview.R
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class SwipeCallback(private val adapter: EventsAdapter) : ItemTouchHelper.SimpleCallback(0, 0) {

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // Restores the elevation ItemTouchHelper stored under its own tag, then clears the tag and
        // the translation so a recycled row starts unshifted.
        val holder = viewHolder as? EventViewHolder ?: return
        val foreground = holder.foregroundView
        val elevation = foreground.getTag(R.id.item_touch_helper_previous_elevation)
        if (elevation is Float) {
            foreground.elevation = elevation.toFloat()
        }
        foreground.setTag(R.id.item_touch_helper_previous_elevation, null as Any?)
        foreground.translationX = 0f
        foreground.translationY = 0f
    }

    // Only the horizontal swipe directions (LEFT | RIGHT) are kept
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        ItemTouchHelper.Callback.makeMovementFlags(0, adapter.getMovementFlags() and 12)

    override fun isItemViewSwipeEnabled(): Boolean = true

    override fun isLongPressDragEnabled(): Boolean = false

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // 1 is the swipe action state
        if (actionState != 1) {
            // Other states fall back to ItemTouchHelper's default drawing.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            return
        }
        // Rows of any other holder type are not moved at all while swiped.
        val holder = viewHolder as? EventViewHolder ?: return
        val foreground = holder.onSwipe(dX)
        foreground.translationX = dX
        foreground.translationY = dY
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // The position can be RecyclerView.NO_POSITION if the row left the adapter before the
        // swipe finished; it is passed on unchanged.
        adapter.onSwiped(viewHolder.bindingAdapterPosition, direction)
    }

    private companion object
}
