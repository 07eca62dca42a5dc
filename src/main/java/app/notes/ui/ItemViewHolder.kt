/*
 * Base holder for the selectable, swipeable cards in the notes list. It routes card clicks to an
 * ItemClickListener and gives SelectHolder its normal and selected backgrounds. It also toggles
 * the delete and archive hints shown during a swipe and offers bindTitle to subclasses. Swipe code
 * calls updateSwipeActions with the current offset and getTargetView to hide every hint and get
 * the view to act on.
 */
package app.notes.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.StateSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.torvero.tonote.R
import selection.MultiSelector
import selection.SelectHolder

abstract class ItemViewHolder(
    itemView: View,
    multiSelector: MultiSelector,
    cardView: CardView,
    private val titleText: TextView,
    private val deleteText: TextView,
    private val deleteIcon: ImageView,
    private val archiveText: TextView?,
    private val archiveIcon: ImageView?,
    private val clickListener: ItemClickListener
) : SelectHolder(itemView, cardView, multiSelector), View.OnLongClickListener, View.OnClickListener {

    /**
     * This registers the holder on the card only, so taps land on cardView rather than on the
     * whole itemView before reaching clickListener.
     */
    init {
        cardView.isLongClickable = true
        cardView.setOnClickListener(this)
        cardView.setOnLongClickListener(this)
    }

    override fun normalBackground(context: Context?): Drawable {
        return targetView.background
    }

    /**
     * StateListDrawable uses the first entry that matches, so the activated entry must come before
     * WILD_CARD; if the order were reversed, the wildcard would match every state and the selected
     * drawable would never show. With a null context, only the wildcard entry is added.
     */
    override fun selectedBackground(context: Context?): Drawable {
        return StateListDrawable().apply {
            context?.run {
                addState(
                    intArrayOf(android.R.attr.state_activated),
                    ContextCompat.getDrawable(this, R.drawable.selected_card_background)
                )
            }
            addState(StateSet.WILD_CARD, targetView.background)
        }
    }

    // Hides all swipe actions and returns the view that is currently translated.
    fun getTargetView(): View {
        deleteText.visibility = View.GONE
        deleteIcon.visibility = View.GONE
        archiveText?.visibility = View.GONE
        archiveIcon?.visibility = View.GONE
        // A translated itemView takes precedence; only when both offsets are zero is targetView
        // returned.
        return if (itemView.translationX != 0f || itemView.translationY != 0f) {
            itemView
        } else {
            targetView
        }
    }

    /**
     * A positive offset such as 30f shows the archive hint, a negative one such as -30f shows the
     * delete hint, and zero hides both; the archive calls do nothing when those views are null.
     */
    fun updateSwipeActions(translate: Float): View {
        when {
            translate > 0 -> {
                deleteText.visibility = View.GONE
                deleteIcon.visibility = View.GONE
                archiveText?.visibility = View.VISIBLE
                archiveIcon?.visibility = View.VISIBLE
            }
            translate < 0 -> {
                archiveText?.visibility = View.GONE
                archiveIcon?.visibility = View.GONE
                deleteText.visibility = View.VISIBLE
                deleteIcon.visibility = View.VISIBLE
            }
            else -> {
                deleteText.visibility = View.GONE
                deleteIcon.visibility = View.GONE
                archiveText?.visibility = View.GONE
                archiveIcon?.visibility = View.GONE
            }
        }
        return targetView
    }

    /**
     * An empty title hides the view without resetting its colour, text or size; the next non-empty
     * bind sets all of them again.
     */
    protected fun bindTitle(value: CharSequence, titleColor: Int, titleSize: Int) {
        if (value.isEmpty()) {
            titleText.visibility = View.GONE
        } else {
            titleText.setTextColor(titleColor)
            titleText.text = value
            titleText.textSize = titleSize.toFloat()
            titleText.visibility = View.VISIBLE
        }
    }

    interface ItemClickListener {
        fun onItemClick(position: ItemViewHolder)

        fun onItemLongClick(position: ItemViewHolder): Boolean
    }

    override fun onClick(view: View) {
        clickListener.onItemClick(this)
    }

    override fun onLongClick(view: View): Boolean {
        // The listener's return value decides whether the long click counts as consumed.
        return clickListener.onItemLongClick(this)
    }
}
