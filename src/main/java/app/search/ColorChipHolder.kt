/*
 * Binds one color chip. It sets the chip's checked state and its label from getThemeOrStub, and
 * gives only the first chip a 4dp start margin. It also tints a check icon with the color and
 * wires the checked callback to report the holder's current adapter position.
 */
package app.search

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.MarginLayoutParamsCompat
import com.torvero.tonote.model.notes.ColorWithCount
import com.google.android.material.button.MaterialButton
import app.ui.dpToPx
import com.torvero.tonote.R.drawable as DrawableIds

internal class ColorChipHolder(itemView: MaterialButton) : CheckToggleHolder(itemView) {

    fun bindColor(position: Int, color: ColorWithCount, checked: Boolean, onChanged: (Boolean, Int) -> Unit) {
        (itemView as MaterialButton).apply {
            isChecked = checked
            text = color.color.getThemeOrStub()

            (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                if (position == 0) {
                    MarginLayoutParamsCompat.setMarginStart(this, context.dpToPx(4))
                } else {
                    // The margin is reset to 0 for every other position because a recycled holder
                    // may still carry the first chip's margin.
                    MarginLayoutParamsCompat.setMarginStart(this, 0)
                }
            }

            val colorIconDrawable = ContextCompat.getDrawable(context, DrawableIds.checkIcon)?.apply {
                // MULTIPLY tints the icon's pixels with the color's value.
                colorFilter = PorterDuffColorFilter(color.color.value, PorterDuff.Mode.MULTIPLY)
            }
            setCompoundDrawablesRelativeWithIntrinsicBounds(colorIconDrawable, null, null, null)
            // Clearing first leaves exactly one listener on a reused button after each bind.
            clearOnCheckedChangeListeners()
            addOnCheckedChangeListener { btn, isChecked ->
                onChanged.invoke(isChecked, bindingAdapterPosition)
            }
        }
    }
}
