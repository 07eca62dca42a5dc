/*
 * Shows the chosen font scale as text on the panel, then applies it to the selection range
 * captured beforehand.
 */
package app.details

import app.checklist.ChecklistEditor

internal class FontSizeCallback constructor(
    private val panel: StylePanel,
    private val editor: ChecklistEditor,
    private val start: Int,
    private val end: Int
) : (Float) -> Unit {

    override fun invoke(scale: Float) {
        panel.fontSize.text = scale.toString()
        editor.knife.setFontScale(scale, start, end)
    }
}
