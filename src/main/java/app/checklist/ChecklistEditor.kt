package app.checklist

import android.text.Layout
import android.view.View
import editor.SpanEditor

/**
 * The rich-text editor as the style panel sees it: its span editor, its selection and the pickers
 * it shows.
 */
interface ChecklistEditor {
    val knife: SpanEditor

    val selection: Pair<Int, Int>

    fun showFontScaleDialog(onSelect: (Float) -> Unit)

    fun showAlignmentMenu(view: View, opposite: Boolean, onSelect: (Layout.Alignment) -> Unit)

    fun showColorPicker(current: Int?, onSelect: (Int?) -> Unit)

    fun showAlert()
}
