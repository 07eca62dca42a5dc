/*
 * Shows a check line in the main list: an editable text row with a checkbox that reports toggles,
 * strikethrough and dimming while checked, and a drag handle that starts a reorder drag through
 * the listener.
 */
package app.swipe

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.torvero.tonote.model.notes.CheckableLine
import com.google.android.material.checkbox.MaterialCheckBox
import editor.spannableOf
import android.text.Spannable
import android.text.style.StrikethroughSpan
import com.torvero.tonote.R.id as ViewIds

class CheckLineViewHolder(itemView: View, listener: CheckListListener) : TextLineViewHolder(itemView, listener), View.OnTouchListener {
    private val checkBox = itemView.findViewById<MaterialCheckBox>(ViewIds.checkBox)

    private val dragHandle = itemView.findViewById<ImageView>(ViewIds.dragHandle)

    init {
        checkBox.setOnClickListener {
            listener.onToggle(bindingAdapterPosition, checkBox.isChecked)
        }
        // The holder is its own touch listener for the handle, so a press there starts a drag
        // without waiting for a long press.
        dragHandle.setOnTouchListener(this)
    }

    override fun bind(line: CheckableLine, focused: Boolean, linkMask: Int) {
        super.bind(line, focused, linkMask)
        checkBox.isChecked = line.isChecked
        val alpha = if (line.isChecked) {
            .7f
        } else {
            1f
        }
        checkBox.alpha = alpha
        editText.alpha = alpha

        val spannable = editText.spannableOf()
        // Holders are reused across positions, so the unchecked branch strips every strikethrough
        // span. Otherwise a row once bound to a checked line could keep the crossed-out look.
        if (line.isChecked) {
            spannable.setSpan(StrikethroughSpan(), 0, line.text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        } else {
            spannable.getSpans(0, spannable.length, StrikethroughSpan::class.java).forEach(spannable::removeSpan)
        }
    }

    /**
     * Starts the drag on the first touch-down only. It returns false so the touch is not consumed
     * and the handle still gets the rest of the gesture.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            listener.startDrag(this)
        }
        return false
    }

}
