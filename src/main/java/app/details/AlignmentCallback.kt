/*
 * Takes an alignment chosen from the menu, updates the panel's alignment icon, then applies that
 * alignment to the selection range captured at construction.
 */
package app.details

import android.text.Layout
import app.checklist.ChecklistEditor

internal class AlignmentCallback constructor(
    private val panel: StylePanel,
    private val editor: ChecklistEditor,
    private val start: Int,
    private val end: Int
) : (Layout.Alignment) -> Unit {

    override fun invoke(alignment: Layout.Alignment) {
        panel.applyAlignment(alignment)
        editor.knife.setAlignment(alignment, start, end)
    }
}
