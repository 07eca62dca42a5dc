/*
 * Handles drag-to-reorder and right swipes on a RecyclerView of checklist lines through
 * ItemTouchHelper, and passes moves, drag starts and swipes to the adapter. During a swipe only
 * the holder's container slides, while the item view behind it takes the highlight colour. During
 * a drag the whole item view moves and is raised. animateHint plays a one-off slide out and back
 * to show that a swipe is possible, chaining animateRestore and finishRestore through end actions.
 * clearView and finishRestore remove the highlight colours, elevation and translation again.
 */
package app.swipe

import android.graphics.Canvas
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Drag is allowed up and down and swipe only to the right, so onSwiped always receives RIGHT.
 */
public class SwipeCallback(
    private val adapter: CheckListAdapter,
    private val normalColor: Int,
    private val highlightColor: Int
) :
    ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN,
        ItemTouchHelper.RIGHT
    ) {

    public fun animateHint(viewHolder: TextLineViewHolder) {

        viewHolder.showExtras()

        val container = viewHolder.container
        val itemView = viewHolder.itemView

        highlightViews(itemView, container)

        // The hint slides by a fifth of the row width; a 500 px row moves 100 px.
        val translation = viewHolder.itemView.width / 5f

        container
            .animate()
            .translationX(translation)
            .setDuration(600)
            .setInterpolator(DecelerateInterpolator(1.6f))
            .withEndAction { animateRestore(container, this, viewHolder) }
            .start()
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {

        return adapter.moveLine(
            source.bindingAdapterPosition,
            target.bindingAdapterPosition
        )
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

        if (viewHolder !is TextLineViewHolder) return

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            val container = viewHolder.container

            // The container follows the finger only while it is less than a third of its width
            // away. For a 300 px container, it stops updating at 100 px and stays at the last
            // value set below that.
            if (abs(dX) < container.width / 3f) {

                container.translationX = dX
                container.translationY = dY
            }

            if (isCurrentlyActive) {
                // dX of 0 means the row is back at rest, so the extras are hidden.
                if (dX == 0f) {
                    viewHolder.hideExtras()
                } else {
                    viewHolder.showExtras()
                }
                val itemView = viewHolder.itemView
                highlightViews(itemView, container)
            }
        } else {
            val itemView = viewHolder.itemView

            // Elevation and background are set only while the finger is down. The translation is
            // applied in every case, so the settle animation also moves the item view.
            if (isCurrentlyActive) {
                ViewCompat.setElevation(itemView, 8f)
                itemView.setBackgroundColor(normalColor)
            }

            itemView.translationX = dX
            itemView.translationY = dY
        }
    }

    override fun onSelectedChanged(
        viewHolder: RecyclerView.ViewHolder?,
        actionState: Int
    ) {

        super.onSelectedChanged(viewHolder, actionState)

        // ItemTouchHelper passes a null holder when the selection clears, so only a real drag
        // start reaches the adapter.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG &&
            viewHolder != null
        ) {
            adapter.startDrag(viewHolder)
        }
    }

    override fun clearView(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ) {

        val textHolder = viewHolder as? TextLineViewHolder ?: return

        textHolder.hideExtras()

        val itemView = textHolder.itemView

        // A non-zero translationY means the row was dragged, so the item view moved; otherwise a
        // swipe moved only the container. That moved view is the one reset.
        val backgroundView = when (itemView.translationY) {
            0f   -> textHolder.container
            else -> itemView
        }

        resetBackgrounds(itemView, backgroundView)
        ViewCompat.setElevation(itemView, 0f)

        backgroundView.translationX = 0f
        backgroundView.translationY = 0f
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.switchLineText(
            viewHolder.bindingAdapterPosition,
            direction
        )
    }

    override fun isItemViewSwipeEnabled(): Boolean = true

    override fun isLongPressDragEnabled(): Boolean = true

    private fun highlightViews(itemView: View, container: View) {
        itemView.setBackgroundColor(highlightColor)
        container.elevation = 4f
        container.setBackgroundColor(normalColor)
    }

    private fun resetBackgrounds(itemView: View, backgroundView: View) {
        // Colour 0 is fully transparent, which clears the highlight.
        itemView.setBackgroundColor(0)
        backgroundView.elevation = 0f
        backgroundView.setBackgroundColor(0)
    }

    public companion object {
        /**
         * These helpers live in the companion object, so they take the callback instance
         * explicitly in order to call its private resetBackgrounds.
         */
        private fun animateRestore(container: View, instance: SwipeCallback, viewHolder: TextLineViewHolder) {
            container
                .animate()
                .translationX(0f)
                .setDuration(600)
                .setInterpolator(AccelerateInterpolator(1.6f))
                .withEndAction { finishRestore(instance, viewHolder, container) }
                .start()
        }

        private fun finishRestore(
            instance: SwipeCallback,
            viewHolder: TextLineViewHolder,
            container: View
        ) {
            val itemView = viewHolder.itemView
            instance.resetBackgrounds(itemView, container)
            viewHolder.hideExtras()
        }
    }
}
