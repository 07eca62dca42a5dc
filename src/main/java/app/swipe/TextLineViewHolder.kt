/*
 * Editable row for text lines. Both the keyboard's Done action and a hardware Enter ask the
 * listener to insert a new line. Other key-downs go to the base handler, which handles Delete on
 * an empty field. The label and icon can be hidden or shown.
 */
package app.swipe

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import com.torvero.tonote.R.id as ViewIds

open class TextLineViewHolder(itemView: View, listener: CheckListListener) : EditableLineViewHolder(itemView, listener) {
    private val label = itemView.findViewById<TextView>(ViewIds.lineLabel)
    private val icon = itemView.findViewById<ImageView>(ViewIds.lineIcon)

    init {
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                listener.onEnterPressed()
                true
            } else {
                false
            }
        }
    }

    fun hideExtras() {
        // GONE also frees the space these views take up in the layout.
        label.visibility = View.GONE
        icon.visibility = View.GONE
    }

    fun showExtras() {
        label.visibility = View.VISIBLE
        icon.visibility = View.VISIBLE
    }

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only key-down is handled. Key-up and other actions are passed on unconsumed.
        return if (event.action != KeyEvent.ACTION_DOWN) {
            false
        } else if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
            listener.onEnterPressed()
            true
        } else {
            super.onKey(v, keyCode, event)
        }
    }
}
