/*
 * Applies the picked text color, possibly null, to the selection range captured when the picker
 * opened.
 */
package app.details

import app.checklist.ChecklistEditor

internal class TextColorCallback constructor(
    private val editor: ChecklistEditor,
    private val start: Int,
    private val end: Int
) : (Int?) -> Unit {

    override fun invoke(color: Int?) {
        editor.knife.setFontColor(color, start, end)
    }
}
