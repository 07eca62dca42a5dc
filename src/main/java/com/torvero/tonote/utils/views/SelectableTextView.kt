/*
 * Follows the same selection-tracking scheme as SelectableEditText, applied to a text view,
 * comparing each new selection with the previous bounds.
 */
package com.torvero.tonote.utils.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import selection.updateSelection
import selection.updateSelectionEnd
import selection.updateSelectionStart
import kotlin.math.max
import kotlin.math.min

class SelectableTextView(context: Context, attributeSet: AttributeSet?) :
    AppCompatTextView(context, attributeSet) {

    private var previousSelectionStart = -1
    private var previousSelectionEnd = Int.MAX_VALUE

    override fun onSelectionChanged(selectionStart: Int, selectionEnd: Int) {
        super.onSelectionChanged(selectionStart, selectionEnd)

        // Sorting with min and max keeps start <= end even when one handle is dragged past the
        // other, for example a raw (9, 5) becomes 5..9.
        val oldStart = min(selectionStart, selectionEnd)
        val oldEnd = max(selectionStart, selectionEnd)

        when {
            oldEnd > previousSelectionEnd -> updateSelectionEnd() // end moved outwards
            oldStart == previousSelectionStart && oldEnd != previousSelectionEnd -> updateSelectionEnd() // only the end moved inwards
            oldStart < previousSelectionStart -> updateSelectionStart() // start moved outwards
            oldStart > previousSelectionStart && oldEnd == previousSelectionEnd -> updateSelectionStart() // only the start moved inwards
            else -> updateSelection() // both ends moved inwards, or selection not changed
        }

        // These are stored only after the when block runs, so the branches always compare against
        // the bounds from the previous call.
        previousSelectionStart = oldStart
        previousSelectionEnd = oldEnd

    }

}
