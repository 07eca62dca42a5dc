/*
 * Builds the options form in code and fills it from the parent NoteListFragment2's viewPreference.
 * It writes the chosen values back only when OK is pressed; Cancel leaves the settings unchanged.
 * After saving, it passes the new view options, sort order and span count to the parent, in that
 * order. The dialog must be shown as a child of a NoteListFragment2, or the cast fails.
 */
package viewoptions

import android.app.Dialog
import android.os.Bundle
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ArrayAdapter
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.unlock.NoteListFragment2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.torvero.tonote.R

/**
 * View options of the notes list: the sort order, meta row, compact cards, colour sections, notified and widget
 * notes pinned, and the column count. The host list (the parent fragment) stores them in its
 * NotesSettings and is told through NoteListCallbacks.
 */
class NoteOptionsDialog : DialogFragment() {

    companion object {
        fun create() = NoteOptionsDialog()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val host = requireParentFragment() as NoteListFragment2
        val settings = host.viewPreference
        val context = requireContext()
        // This is 16 dp in pixels, so at density 3.0 it is 48 px. No bottom padding is set.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, 0)
        }
        // The spinner position serves as an index into this array in both directions. Its entries
        // therefore line up with the sort_modes labels.
        val sortModes = resources.getIntArray(R.array.sort_mode_values)
        val sort = Spinner(context).apply {
            adapter = ArrayAdapter.createFromResource(context, R.array.sort_modes, android.R.layout.simple_spinner_dropdown_item)
            // A stored mode missing from the array gives index -1, which falls back to the first
            // entry.
            setSelection(sortModes.indexOf(settings.sortMode).coerceAtLeast(0))
            layout.addView(this)
        }
        // Each checkbox is added to the layout as it is created, so the order of the calls sets
        // the order on screen.
        fun check(text: Int, checked: Boolean) = CheckBox(context).apply {
            setText(text)
            isChecked = checked
            layout.addView(this)
        }
        val meta = check(R.string.view_option_meta, settings.showMeta)
        val compact = check(R.string.view_option_compact, settings.showOnlyHeader)
        val colors = check(R.string.view_option_color_sections, settings.sortOrder.useColor)
        val pinned = check(R.string.view_option_pin_notified, settings.pinWidgetAndNotification)
        val spanLabel = TextView(context).apply { layout.addView(this) }
        // Progress 0 to 3 stands for 1 to 4 columns. A stored span count of 6 shows as progress 3,
        // and a count of 0 shows as progress 0.
        val spans = SeekBar(context).apply {
            max = 3
            progress = (settings.spanCount - 1).coerceIn(0, 3)
            layout.addView(this)
        }
        fun showSpan() {
            spanLabel.text = getString(R.string.view_option_columns, spans.progress + 1)
        }
        showSpan()
        // The label follows the bar while it moves, but nothing is saved until OK.
        spans.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = showSpan()
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        return MaterialAlertDialogBuilder(context)
            .setTitle(R.string.view_options)
            .setView(layout)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                settings.sortMode = sortModes[sort.selectedItemPosition]
                settings.showMeta = meta.isChecked
                settings.showOnlyHeader = compact.isChecked
                settings.setColorSort(colors.isChecked)
                settings.setPinWidgetAndNotification(pinned.isChecked)
                settings.spanCount = spans.progress + 1
                host.onViewOptionsChanged(settings.viewOptions)
                host.onSortOrderChanged(settings.sortOrder)
                host.setSpanCount(settings.spanCount)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
