/*
 * Picks a starting line index in a checklist: the first line whose text contains the query
 * (ignoring case) if any, otherwise the first or last line depending on direction.
 */
package app.checklist2

import com.torvero.tonote.model.notes.CheckableLine

internal object LineFinder {
    fun findLineIndex(lines: List<CheckableLine>, showChecked: Boolean, forward: Boolean, query: String?): Int {
        if (query != null) {
            var atIndex = if (showChecked) {
                lines.indexOfFirst { !it.isChecked && it.text.indexOf(query, ignoreCase = true) >= 0 }
            } else {
                lines.indexOfFirst { it.text.indexOf(query, ignoreCase = true) >= 0 }
            }

            // With showChecked, checked lines are searched only after no unchecked line matches,
            // and their index is pushed past the list: a hit at position 2 among the checked lines
            // of a 5-line list returns 2 + 5 + 1 = 8.
            if (atIndex < 0 && showChecked) {
                val checked = lines.filter { it.isChecked }
                atIndex = checked.indexOfFirst { it.text.indexOf(query, ignoreCase = true) >= 0 }
                if (atIndex >= 0) {
                    atIndex += lines.size + 1
                }
            }

            if (atIndex >= 0) return atIndex

            return if (forward || lines.isEmpty()) 0 else lines.size - 1
        }

        if (!forward && lines.isNotEmpty()) return lines.size - 1

        return 0
    }
}
