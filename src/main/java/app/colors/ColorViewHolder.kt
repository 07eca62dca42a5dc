/*
 * Binds one ColorWithCount into a card_item view and forwards clicks to the adapter by position.
 * The card shows the color as its background, with the theme and a note-count string in a
 * contrasting text color. The thumb marks filter colors outside checkbox mode, and the icon
 * appears only in checkbox mode. Both background overrides return the view's current background,
 * so selection does not change how the card looks.
 */
package app.colors

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.torvero.tonote.R
import app.binding.CardItemBinding
import selection.MultiSelector
import selection.SelectHolder
import app.util.ThemeColors
import com.torvero.tonote.model.notes.ColorWithCount

class ColorViewHolder(
    itemView: View,
    dragTracker: MultiSelector,
    listener: ColorListEvents,
) : SelectHolder(
    itemView,
    itemView,
    dragTracker
) {
    private val binding: CardItemBinding = CardItemBinding.bind(itemView)

    init {
        itemView.setOnClickListener {
            // A click on the card goes to emitUp and a click on the icon goes to emitDown; the
            // adapter ignores a position of -1.
            listener.emitUp(bindingAdapterPosition)
        }
        binding.iconImage.setOnClickListener {
            listener.emitDown(bindingAdapterPosition)
        }
    }

    fun bindItem(item: ColorWithCount, showCheckBox: Boolean) {
        binding.root.setCardBackgroundColor(item.color.value)
        val textColor: Int = ThemeColors.getTextColorFor(itemView.context, item.color.value)
        binding.detailText.setTextColor(textColor)
        binding.detailText.text = item.color.theme

        binding.titleText.setTextColor(textColor)
        binding.titleText.text = binding.titleText.context.getString(
            R.string.ae_notes_size,
            item.count
        )
        binding.thumbImage.setColorFilter(textColor)
        // INVISIBLE keeps the thumb's space in the layout, while the icon below uses GONE and
        // frees it.
        binding.thumbImage.visibility = if (item.color.showAsFilter && !showCheckBox) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        binding.iconImage.visibility = if (showCheckBox) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun selectedBackground(context: Context): Drawable {
        return itemView.background
    }

    override fun normalBackground(context: Context): Drawable {
        return itemView.background
    }
}
