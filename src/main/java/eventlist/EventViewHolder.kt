/*
 * Binds one read-only event row to its card layout and sends taps on that card to a listener,
 * while taking part in multi-selection through its base holder. bind copies an EventVM's colors,
 * relative date, notified state, repeat flag, title and content into the views. The selection
 * backgrounds and the swipe helpers only change which drawable or side-background views are shown.
 * Clicks and long clicks are registered on the card view in init and forwarded with this holder to
 * the ClickListener, which decides what they mean.
 */
package eventlist

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.StateSet
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import app.ui.formatRelative

import com.torvero.tonote.databinding.EventsListItemReadonlyBinding

import selection.MultiSelector
import selection.SelectHolder

import com.torvero.tonote.R.drawable as DrawableIds

class EventViewHolder(
    private val binding: EventsListItemReadonlyBinding,
    multiSelector: MultiSelector,
    private val clickListener: ClickListener
) : SelectHolder(binding.root, binding.cardView, multiSelector), View.OnLongClickListener, View.OnClickListener {

    interface ClickListener {
        fun onItemClick(viewHolder: EventViewHolder)
        fun onItemLongClick(viewHolder: EventViewHolder): Boolean
    }

    init {
        binding.cardView.isLongClickable = true
        binding.cardView.setOnClickListener(this)
        binding.cardView.setOnLongClickListener(this)
    }

    private fun setTextAndColor(textView: TextView, text: String, @ColorInt color: Int) {
        textView.text = text
        textView.setTextColor(color)
    }

    /**
     * Returns targetView's current background as is, and selectedBackground reuses it as the
     * fallback state.
     */
    override fun normalBackground(context: Context?): Drawable = targetView.background

    override fun selectedBackground(context: Context?): Drawable {
        val drawable = StateListDrawable()
        // Without a context the activated state is not added, so the returned drawable shows the
        // normal background in every state.
        context?.let {
            val selector = ContextCompat.getDrawable(context, DrawableIds.activated)
            drawable.addState(intArrayOf(android.R.attr.state_activated), selector)
        }

        // The wildcard state is added last because StateListDrawable picks the first matching
        // state, so if it came first it would hide the activated drawable.
        drawable.addState(StateSet.WILD_CARD, targetView.background)
        return drawable
    }

    fun bind(eventVM: EventVM) {
        // Set the background color of the view
        binding.cardView.setCardBackgroundColor(eventVM.color)

        // Get the formatted date
        val dateText = eventVM.event.timestamp.formatRelative(
            itemView.context,
            eventVM.event.hasTime
        )

        setTextAndColor(binding.datetime, dateText, eventVM.titleColor)

        // Display the correct notified mark
        if (eventVM.event.isNotified) {
            // Exactly one of the two marks is visible, tinted with the text color. Both
            // visibilities are set each time because recycled holders keep their old values.
            binding.notNotifiedIcon.visibility = View.GONE
            binding.notifiedIcon.visibility = View.VISIBLE
            binding.notifiedIcon.setColorFilter(eventVM.textColor)
        } else {
            binding.notifiedIcon.visibility = View.GONE
            binding.notNotifiedIcon.visibility = View.VISIBLE
            binding.notNotifiedIcon.setColorFilter(eventVM.textColor)
        }

        // Set the repeat icon
        val repeatIcon = binding.repeatIcon
        // Any nonzero repeat value shows the icon.
        if (eventVM.event.repeat != 0) {
            repeatIcon.visibility = View.VISIBLE
            repeatIcon.setColorFilter(eventVM.textColor)
        } else {
            repeatIcon.visibility = View.GONE
        }


        setTextAndColor(binding.title, eventVM.title, eventVM.titleColor)
        setTextAndColor(binding.text, eventVM.content, eventVM.textColor)
    }

    /**
     * Return the view foreground of this ViewHolder
     */
    val foregroundView: View
        get() {
            binding.leftIcon.visibility = View.GONE
            binding.leftBackground.visibility = View.GONE
            binding.rightBackground.visibility = View.GONE
            binding.rightIcon.visibility = View.GONE

            // A row still at rest returns the card, and one that has been moved returns the whole
            // item view.
            return if (itemView.translationX == 0f && itemView.translationY == 0f) {
                binding.cardView
            } else {
                itemView
            }
        }

    /**
     * Return a view to be styled when swiping
     *
     * @param dX sign selects which side's background is shown
     */
    fun onSwipe(dX: Float): View {

        // A positive dX shows the right background and icon, a negative one shows the left, and
        // exactly zero hides both sides.
        if (dX > 0f) {
            binding.leftIcon.visibility = View.GONE
            binding.leftBackground.visibility = View.GONE
            binding.rightBackground.visibility = View.VISIBLE
            binding.rightIcon.visibility = View.VISIBLE
        } else if (dX < 0f) {
            binding.rightIcon.visibility = View.GONE
            binding.rightBackground.visibility = View.GONE
            binding.leftIcon.visibility = View.VISIBLE
            binding.leftBackground.visibility = View.VISIBLE
        } else {
            binding.leftIcon.visibility = View.GONE
            binding.leftBackground.visibility = View.GONE
            binding.rightBackground.visibility = View.GONE
            binding.rightIcon.visibility = View.GONE
        }

        return binding.cardView
    }

    override fun onClick(view: View) {
        clickListener.onItemClick(this)
    }

    override fun onLongClick(view: View) = clickListener.onItemLongClick(this)

}
