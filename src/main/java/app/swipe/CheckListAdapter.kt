/*
 * Adapts a checklist to a RecyclerView. It lays out the main lines, then an "add line" footer,
 * then an optional checked section that reuses the same line objects. A mode object chooses row
 * types and how a toggle moves lines and focus, and an ItemTouchHelper handles drag reordering.
 * focusedIndex is an adapter position, not a list index. Every edit, toggle, removal and insert
 * updates it, and bindLine compares it with each position to decide which row takes input focus.
 */
package app.swipe

import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.inflateLayout
import com.torvero.tonote.model.notes.CheckableLine
import com.torvero.tonote.model.notes.toCheckKind
import com.torvero.tonote.R.layout as LayoutIds
import kotlin.math.max
import kotlin.math.min

/**
 * Adapter rows are laid out in this order: positions 0 until lines.size are lines, position
 * lines.size is the footer, and position lines.size + 1 + k is checkedLines[k]. For example, with
 * 3 lines and 2 checked, the footer is row 3 and the checked rows are 4 and 5.
 */
class CheckListAdapter(
    val lines: MutableList<CheckableLine>,
    var focusedIndex: Int,
    private var onItemFocus: (Int) -> Unit,
    private var onItemUnfocus: (Int) -> Unit,
    private val linkMask: Int,
    checkedFilter: Boolean,
    normalColor: Int,
    highlightColor: Int,
    private val onItemsCount: (texts: Int, checks: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CheckListListener {
    /**
     * Per-mode strategy. The adapter switches between PlainMode and CheckedOnTopMode in
     * setCheckedFilter.
     */
    interface LineListener {
        fun onToggle(position: Int, checked: Boolean)
        fun getLineViewType(line: CheckableLine): Int
    }

    inner class PlainMode : LineListener {
        /**
         * Toggles the line where it is and moves focus onto it. Out-of-range positions are
         * ignored.
         */
        override fun onToggle(position: Int, checked: Boolean) {
            if (position < lines.size) {
                lines[position].toggle(checked)
                focusedIndex = position
                notifyItemChanged(position)
            }
        }

        override fun getLineViewType(line: CheckableLine): Int {
            // Type 2 is a text row. Type 0 falls through to the default CheckLineViewHolder branch
            // in onCreateViewHolder.
            return if (line.isText) 2 else 0
        }
    }

    inner class CheckedOnTopMode : LineListener {
        /**
         * A line checked in the main list keeps its slot (it renders as a type-4 row) and is also
         * prepended to the checked section. A line unchecked in the checked section is dropped
         * from that section, and its main-list row is refreshed.
         */
        override fun onToggle(position: Int, checked: Boolean) {
            val totalSize = lines.size
            if (position < totalSize) {
                val line = lines[position]
                line.toggle(checked)
                checkedLines.add(0, line)
                focusedIndex = -1

                // Focus goes to the next unchecked line below the toggled one, or failing that the
                // nearest one above.
                for (i in position + 1 until totalSize) {
                    if (!lines[i].isChecked) {
                        focusedIndex = i
                        break
                    }
                }
                if (focusedIndex == -1) {
                    for (i in position - 1 downTo 0) {
                        if (!lines[i].isChecked) {
                            focusedIndex = i
                            break
                        }
                    }
                }
                notifyItemChanged(position)
                // When no unchecked line remains, focus lands on the newly prepended checked row
                // at totalSize + 1, just after the footer.
                if (focusedIndex == -1) {
                    focusedIndex = totalSize + 1
                    notifyItemInserted(focusedIndex)
                } else {
                    notifyItemChanged(focusedIndex)
                    notifyItemInserted(totalSize + 1)
                }
            } else {
                val checkedIndex = position - totalSize - 1
                val line = checkedLines[checkedIndex]
                val prevPosition = lines.indexOf(line)
                line.toggle(checked)
                checkedLines.removeAt(checkedIndex)
                // The new focus picks a checked row that is still there. Example: 5 lines and 2
                // checked, untoggling position 7 (checkedIndex 1) leaves one checked row, so focus
                // becomes 1 + 5 = 6, the row above. If the section empties, focus returns to the
                // line's main-list row.
                focusedIndex = when {
                    checkedIndex < checkedLines.size -> checkedIndex + totalSize + 1
                    checkedIndex == 0 -> prevPosition
                    else -> checkedIndex + totalSize
                }
                notifyItemRemoved(position)
                notifyItemChanged(prevPosition)
                notifyItemChanged(focusedIndex)
            }
        }

        override fun getLineViewType(line: CheckableLine): Int {
            // Checked lines render as type 4, a plain row. Otherwise the line's kind is used
            // directly as the view type.
            return if (line.isChecked) 4 else line.kind
        }
    }

    private val dragCallback = SwipeCallback(this, normalColor, highlightColor)
    private val touchHelper = ItemTouchHelper(dragCallback)
    /**
     * filter keeps the same line objects, so a toggle or text edit made through either list is
     * seen through the other.
     */
    private val checkedLines = if (checkedFilter) lines.filter(CheckableLine::isChecked).toMutableList() else mutableListOf()
    private var mode: LineListener = if (checkedFilter) CheckedOnTopMode() else PlainMode()

    private fun insertLine(kind: Int = 0) {
        // Inserts just below the focused row, clamped to the end of the main list. A focus of -1
        // inserts at 0, and a focus inside the checked section appends to the main list.
        val min = min(focusedIndex + 1, lines.size)
        lines.add(min, CheckableLine(min, "", kind))
        focusedIndex = min
        notifyItemInserted(min)
        onItemFocus(focusedIndex)
        if (min < lines.size) {
            // Rebinds every row from the insertion point to the end of the main list, since their
            // positions have shifted.
            notifyItemRangeChanged(min, lines.size - min)
        }
        updateCounts()
    }

    /**
     * Rebuilds the checked section from the current lines and swaps the mode. Row count and row
     * types both change, so this is a full refresh.
     */
    fun setCheckedFilter(checked: Boolean) {
        checkedLines.clear()
        mode = if (checked) {
            checkedLines.addAll(lines.filter(CheckableLine::isChecked))
            CheckedOnTopMode()
        } else {
            PlainMode()
        }
        notifyDataSetChanged()
    }

    fun applyCheckKinds(checks: String) {
        // zip stops at the shorter of the two, so extra lines or extra characters are left as they
        // are.
        for (x in lines.zip(checks.toList())) {
            x.first.kind = x.second.toCheckKind()
        }
        if (mode is CheckedOnTopMode) {
            checkedLines.clear()
            checkedLines.addAll(lines.filter(CheckableLine::isChecked))
        }
        notifyDataSetChanged()
    }

    override fun onToggle(position: Int, checked: Boolean) {
        // Rejects negative positions and positions past the last row. The footer position lies
        // inside this range.
        if (position < 0 || position > lines.size + checkedLines.size) {
            return
        }
        // The previous focus row is rebound after the mode runs, so it loses focus.
        val prev = focusedIndex
        mode.onToggle(position, checked)
        notifyItemChanged(prev)
        updateCounts()
    }

    override fun startDrag(viewHolder: RecyclerView.ViewHolder) {
        // Only check rows can be dragged. The dragged row takes focus.
        if (viewHolder is CheckLineViewHolder) {
            onItemUnfocus(focusedIndex)
            focusedIndex = viewHolder.bindingAdapterPosition
            touchHelper.startDrag(viewHolder)
        }
    }

    override fun onLineClick(position: Int) {
        if (position < 0) {
            return
        }
        if (position < lines.size) {
            val line = lines[position]
            // Delete on an empty check line first turns it into a text line (kind 2). Delete on an
            // empty text line, or on a checked-section row, removes it.
            if (!line.isText) {
                line.kind = 2
                notifyItemChanged(position)
                updateCounts()
                return
            }
        }

        removeLine(position)
    }

    override fun onEnterPressed() {
        insertLine()
    }

    override fun onFocusIndexChanged(index: Int) {
        focusedIndex = index
    }

    /**
     * The +1 is the footer row.
     */
    override fun getItemCount() = lines.size + checkedLines.size + 1

    override fun getItemViewType(position: Int): Int {
        // Out-of-range positions fall back to type 0.
        return if (position < 0 || position > lines.size + checkedLines.size) {
            0
        } else if (position == lines.size) {
            5
        } else if (position >= lines.size) {
            1
        } else {
            mode.getLineViewType(lines[position])
        }
    }

    override fun removeLine(position: Int) {
        val totalSize = lines.size
        // A single remaining line is cleared rather than removed, so the main list is never
        // emptied here.
        if (totalSize == 1) {
            lines[0].clear()
            checkedLines.clear()
            notifyDataSetChanged()
            updateCounts()
            return
        }

        if (position >= 0 && position < totalSize) {
            lines.removeAt(position)
            // Focus stays on the same position, now the following line, or moves to the new last
            // line. Example: removing position 3 of 4 focuses 2.
            focusedIndex = if (position == lines.size) position - 1 else position
            notifyItemRemoved(position)
            notifyItemChanged(focusedIndex)
        } else {
            val checkedIndex = position - totalSize - 1
            if (checkedIndex in checkedLines.indices) {
                val line = checkedLines[checkedIndex]
                checkedLines.removeAt(checkedIndex)

                val linesPos = lines.indexOf(line)
                lines.removeAt(linesPos)

                // totalSize is the size before removal, so checked row k now sits at totalSize +
                // k. Focus goes to the checked row that took this index, to the previous checked
                // row, or, if the section emptied, to the last main line at max(totalSize - 2, 0).
                focusedIndex = when {
                    checkedIndex < checkedLines.size -> checkedIndex + totalSize
                    checkedIndex == 0 -> max(totalSize - 2, 0)
                    else -> checkedIndex + totalSize - 1
                }
                // The later row is removed first, so linesPos, which is smaller, still names the
                // right row in the second notification.
                notifyItemRemoved(position)
                notifyItemRemoved(linesPos)
                notifyItemChanged(focusedIndex)
            }
        }
        updateCounts()
    }

    /**
     * No change is notified. The text arrives from the row's own EditText, which already shows it.
     */
    override fun setLineText(position: Int, text: String) {
        if (position >= 0 && position < lines.size) {
            lines[position].text = text
        } else {
            val checkedIndex = position - lines.size - 1
            if (checkedIndex >= 0 && checkedIndex < checkedLines.size) {
                checkedLines[checkedIndex].text = text
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Drag gestures only work after the helper is attached to the list.
        touchHelper.attachToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindLine(holder as LineViewHolder, position)
    }

    fun startDragFrom(viewHolder: TextLineViewHolder) {
        dragCallback.animateHint(viewHolder)
    }

    fun updateCounts() {
        // Both counts come from the main list, which also holds the checked lines, so no line is
        // counted twice.
        onItemsCount(lines.count { !it.isText }, lines.count { it.isChecked })
    }

    fun bindLine(holder: LineViewHolder, position: Int) {
        if (position < 0) {
            return
        }
        val size = lines.size
        if (position < size) {
            holder.bind(lines[position], focusedIndex == position, linkMask)
        } else {
            // The footer maps to checkedIndex -1 and is never bound.
            val checkedIndex = position - size - 1
            if (checkedIndex >= 0 && checkedIndex < checkedLines.size) {
                holder.bind(checkedLines[checkedIndex], focusedIndex == position, linkMask)
            }
        }
    }

    // View types: 1 line of the checked section, 2 text line, 4 checked line of the main section, 5 footer
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineViewHolder {
        // Any type other than 1, 2, 4 and 5 gets a check row. Type 4 uses the base holder, whose
        // bind does nothing. The footer inserts a line below the current focus.
        return when (viewType) {
            1 -> {
                val view = parent.inflateLayout(LayoutIds.checkedLine, parent)
                CheckBoxLineViewHolder(view, this)
            }

            2 -> {
                val view = parent.inflateLayout(LayoutIds.textLine, parent)
                TextLineViewHolder(view, this)
            }

            4 -> {
                val view = parent.inflateLayout(LayoutIds.doneLine, parent)
                LineViewHolder(view)
            }

            5 -> parent.inflateLayout(LayoutIds.addLineFooter, parent).apply {
                setOnClickListener { insertLine() }
            }.let { LineViewHolder(it) }

            else -> parent.inflateLayout(LayoutIds.checkLine, parent).let {
                CheckLineViewHolder(it, this)
            }
        }
    }

    fun switchLineText(position: Int, actionKind: Int) {
        // Only an actionKind of 8 does anything, and only for main-list positions.
        if (position >= 0 && position < lines.size && actionKind == 8) {
            lines[position].switchText()
            val prevIndex = focusedIndex
            focusedIndex = position
            notifyItemChanged(prevIndex)
            notifyItemChanged(position)

            updateCounts()
        }
    }

    fun moveLine(fromPosition: Int, toPosition: Int): Boolean {
        // Drags stay inside the main list. Returning false rejects any move that touches the
        // footer or the checked section.
        if (fromPosition < 0 || fromPosition >= lines.size || toPosition < 0 || toPosition >= lines.size) {
            return false
        }
        val line = lines[fromPosition]
        // Shifts the lines in between by one slot, then drops the moved line in. Example: from 1
        // to 3 copies 2→1 and 3→2, then puts the line at 3.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                lines[i] = lines[i + 1]
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                lines[i] = lines[i - 1]
            }
        }
        lines[toPosition] = line
        focusedIndex = toPosition
        notifyItemMoved(fromPosition, toPosition)
        notifyItemChanged(toPosition)

        return true
    }

    fun sortLines() {
        // Sorts the main list by text, ignoring case. The order of the checked section is
        // unchanged.
        lines.sortWith { line, other -> line.text.toString().compareTo(other.text.toString(), ignoreCase = true) }
        notifyDataSetChanged()
    }
}
