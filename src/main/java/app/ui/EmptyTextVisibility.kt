/*
 * Maps text to a view visibility: GONE when empty, else VISIBLE.
 */
package app.ui

import android.view.View

object EmptyTextVisibility : Function1<CharSequence, Int> {
    override fun invoke(text: CharSequence): Int {
        return if (text.isEmpty()) View.GONE else View.VISIBLE
    }
}
