/*
 * Places the initial selection in a text view once it has been laid out, by posting to the view.
 * With a search pattern, the first case-insensitive match is selected; failing that, the cursor
 * may go to the end. placeCursorAtMatch and placeCursorAtEnd both finish by requesting focus.
 */
package app.checklist

import android.text.Selection
import android.widget.TextView
import editor.spannableOf

internal object SelectionHelper {
    fun selectText(
        view: TextView, content: CharSequence, searchPattern: String?,
        autoFocus: Boolean, alwaysPlace: Boolean = false
    ) {
        // Empty content is skipped unless alwaysPlace forces a cursor.
        if (content.isEmpty() && !alwaysPlace) return
        if (searchPattern != null) {
            // The index is found in content now but applied to the view's own spannable later, so
            // both must hold the same text.
            val idxMatch = content.indexOf(searchPattern, ignoreCase = true)
            view.post { placeCursorAtMatch(idxMatch, view, searchPattern, autoFocus, content) }
        } else if (alwaysPlace || !autoFocus) {
            view.post { placeCursorAtEnd(view, content) }
        }
    }

    private fun placeCursorAtMatch(
        idxMatch: Int,
        view: TextView,
        searchPattern: String,
        autoFocus: Boolean,
        content: CharSequence
    ) {
        // "Milk" in "buy milk" gives index 4 and selects 4 to 8. With no match and autoFocus off,
        // the cursor goes to the end; with autoFocus on, only focus is requested.
        if (idxMatch >= 0) {
            Selection.setSelection(view.spannableOf(), idxMatch, idxMatch + searchPattern.length)
        } else if (!autoFocus) {
            Selection.setSelection(view.spannableOf(), content.length)
        }
        view.requestFocus()
    }

    private fun placeCursorAtEnd(view: TextView, content: CharSequence) {
        Selection.setSelection(view.spannableOf(), content.length)
        view.requestFocus()
    }

}
