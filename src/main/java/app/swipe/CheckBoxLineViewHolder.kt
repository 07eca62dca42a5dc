/*
 * Shows a line from the checked section as an editable row with a checkbox, dimmed, and with
 * strikethrough over the whole text.
 */
package app.swipe

import android.text.Spannable
import android.text.style.StrikethroughSpan
import android.view.View
import com.torvero.tonote.model.notes.CheckableLine
import com.google.android.material.checkbox.MaterialCheckBox
import editor.spannableOf
import com.torvero.tonote.R.id as ViewIds

class CheckBoxLineViewHolder(itemView: View, listener: CheckListListener) : EditableLineViewHolder(itemView, listener) {
    /**
     * Clicking it reports the row's adapter position and the box's new state, so the adapter moves
     * the line between sections.
     */
    private val checkBox = itemView.findViewById<MaterialCheckBox>(ViewIds.checkBox)

    init {
        checkBox.setOnClickListener {
            listener.onToggle(bindingAdapterPosition, checkBox.isChecked)
        }
    }

    override fun bind(line: CheckableLine, focused: Boolean, linkMask: Int) {
        super.bind(line, focused, linkMask)
        checkBox.isChecked = line.isChecked
        // Checked lines drop to 70% opacity on both the box and the text.
        val alpha = if (line.isChecked) {
            .7f
        } else {
            1f
        }
        checkBox.alpha = alpha
        editText.alpha = alpha
        // Applied on every bind, whatever the checked state, from the start of the text to its
        // length.
        editText.spannableOf().setSpan(StrikethroughSpan(), 0, line.text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }
}
