/*
 * Shows one color as a card: the background is the color's value, and the label is its theme text
 * in a contrasting text color. Card taps and icon taps pass the holder's current adapter position
 * to onClick and onEdit.
 */
package ui.colorselect

import androidx.recyclerview.widget.RecyclerView
import com.torvero.tonote.model.notes.Color
import app.binding.CardSummaryBinding
import app.util.ThemeColors

class ColorViewHolder(
    private val binding: CardSummaryBinding,
    private val onEdit: (pos: Int) -> Unit,
    private val onClick: (pos: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    init {
        // The position is read at click time, so it follows moves; RecyclerView gives NO_POSITION
        // (-1) for a detached holder.
        binding.root.setOnClickListener { onClick(bindingAdapterPosition) }
        binding.iconImage.setOnClickListener { onEdit(bindingAdapterPosition) }
    }

    fun bind(color: Color) {
        // The text color is picked against the card background, so the label stays readable on
        // light or dark colors.
        val colorContrast = ThemeColors.getTextColorFor(itemView.context, color.value)
        binding.labelText.apply {
            setTextColor(
                colorContrast
            )
            text = color.theme
        }
        binding.card.setCardBackgroundColor(color.value)
    }
}
