/*
 * Base for line rows that hold an editable text field. Each edit is written back through the
 * listener by adapter position. A delete button shows only while the field has focus, and focus
 * gain reports the position so the adapter's focusedIndex follows the user. Delete pressed on an
 * empty field goes to onLineClick, which converts or removes the line.
 */
package app.swipe

import android.text.Editable
import android.text.TextWatcher
import android.text.util.Linkify
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import com.torvero.tonote.details.content.ActionEditText
import com.torvero.tonote.model.notes.CheckableLine
import editor.spannableOf
import com.torvero.tonote.R.id as ViewIds

abstract class EditableLineViewHolder(
    itemView: View,
    protected val listener: CheckListListener
) : LineViewHolder(itemView), View.OnKeyListener, TextWatcher {
    private val containerLayout = itemView.findViewById<LinearLayout>(ViewIds.lineContainer)

    /**
     * Open so subclasses can expose a different view as the row's container.
     */
    open val container: View
        get() = containerLayout

    protected val editText = itemView.findViewById<ActionEditText>(ViewIds.lineEdit)
    private val deleteButton = itemView.findViewById<View>(ViewIds.deleteButton)

    init {
        deleteButton.setOnClickListener {
            listener.removeLine(bindingAdapterPosition)
        }
        // Reporting focus gain keeps the adapter's focusedIndex in step. Otherwise the next rebind
        // could move focus back to a stale row.
        editText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                deleteButton.visibility = View.VISIBLE
                listener.onFocusIndexChanged(bindingAdapterPosition)
            } else {
                deleteButton.visibility = View.INVISIBLE
            }
        }
        editText.setOnKeyListener(this)
        editText.addTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable) {
        // Runs on every edit, including the setText in bind, which writes the bound text back to
        // the same position.
        listener.setLineText(bindingAdapterPosition, s.toString())
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun bind(line: CheckableLine, focused: Boolean, linkMask: Int) {
        editText.setText(line.text)
        if (focused) {
            // Puts the cursor at the end of the text on the focused row.
            editText.requestFocus()
            editText.setSelection(line.text.length)
        }
        // Any failure while adding links is swallowed, and the text is left without links.
        try {
            Linkify.addLinks(editText.spannableOf(), linkMask)
        } catch (e: Throwable) {
        }

    }

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        return if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL
            && editText.length() == 0
        ) {
            listener.onLineClick(bindingAdapterPosition)
            true
        } else {
            false
        }
    }
}
