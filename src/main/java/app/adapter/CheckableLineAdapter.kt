/*
 * Shows checklist lines in a RecyclerView and lets the user tick them. Each tick updates the line,
 * rebuilds the checked-lines copy, redraws the list, and reports progress and the new checkings
 * string through the two callbacks. Positions below items.size map to items. Position items.size
 * is the footer, but only while checkedToBottom is on; later positions map into checkedLines.
 * refresh() must run after any change to items or checkedToBottom, so that checkedLines and the
 * item count agree.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvero.tonote.R
import com.torvero.tonote.model.notes.CheckableLine
import com.torvero.tonote.model.notes.toCheckings

/**
 * The read-only checklist: lines can be ticked, not edited. With checkedToBottom the checked
 * lines are listed once more below a footer row, as in the checklist editor.
 * View types: the line kinds 0 (unchecked), 1 (checked), 2 (text), and 3 for the footer.
 */
class CheckableLineAdapter(
    val items: MutableList<CheckableLine>,
    private val linkMask: Int,
    private var checkedToBottom: Boolean,
    private val onProgress: (current: Int, total: Int) -> Unit,
    private val onChecks: (checks: String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Snapshot of the checked items, taken by refresh(); it stays empty while checkedToBottom is
     * off.
     */
    private val checkedLines = ArrayList<CheckableLine>()

    /** Switches the checked lines section on or off. */
    fun setAllChecked(checked: Boolean) {
        checkedToBottom = checked
        refresh()
    }

    fun refresh() {
        checkedLines.clear()
        if (checkedToBottom) checkedLines.addAll(items.filter { it.isChecked })
        notifyDataSetChanged()
        // Progress counts checked lines against non-text lines; e.g. five lines, one of them
        // unchecked text and two checked, report (2, 4).
        onProgress(items.count { it.isChecked }, items.count { !it.isText })
    }

    /**
     * Maps an adapter position to its line; e.g. with 3 items, positions 0 to 2 are items, 3 is
     * the footer (null) and 4 is checkedLines[0].
     */
    private fun lineAt(position: Int): CheckableLine? = when {
        position < items.size -> items[position]
        position > items.size -> checkedLines.getOrNull(position - items.size - 1)
        else -> null
    }

    /**
     * The extra 1 is the footer row; e.g. 3 items with 2 checked give 6 rows while checkedToBottom
     * is on, and 3 while it is off.
     */
    override fun getItemCount(): Int = if (checkedToBottom) items.size + 1 + checkedLines.size else items.size

    /**
     * A null line, which only the footer position gives, becomes view type 3.
     */
    override fun getItemViewType(position: Int): Int = lineAt(position)?.kind ?: 3

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 3) {
            val footer = LayoutInflater.from(parent.context).inflate(R.layout.checkable_line_footer, parent, false)
            return object : RecyclerView.ViewHolder(footer) {}
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.checkable_line_item, parent, false)
        return LineHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer position has no line and returns here; every position with a line got a
        // LineHolder, since only view type 3 builds the plain holder.
        val line = lineAt(position) ?: return
        (holder as LineHolder).bind(line)
    }

    private fun toggle(line: CheckableLine, checked: Boolean) {
        // Returns when the state already matches, so no refresh or onChecks call follows.
        if (line.isChecked == checked) return
        line.toggle(checked)
        // refresh() redraws every row, so a line also listed in the checked section shows the new
        // state in both places.
        refresh()
        onChecks(items.toCheckings())
    }

    private inner class LineHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val check: CheckBox = view.findViewById(R.id.line_check)
        private val text: TextView = view.findViewById(R.id.line_content)

        fun bind(line: CheckableLine) {
            // The old listener goes first, so setting isChecked on a recycled row cannot call
            // toggle for the line it showed before.
            check.setOnCheckedChangeListener(null)
            check.visibility = if (line.isText) View.GONE else View.VISIBLE
            check.isChecked = line.isChecked
            text.autoLinkMask = linkMask
            text.text = line.text
            // Checked lines are dimmed, as in the editor.
            text.alpha = if (line.isChecked) 0.5f else 1f
            check.setOnCheckedChangeListener { _, isChecked -> toggle(line, isChecked) }
        }
    }
}
