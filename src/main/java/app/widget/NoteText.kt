/*
 * Flattens a note into newline-joined plain text and drops empty lines; list notes prefix each
 * line with a mark derived from its checking character.
 */
package app.widget

import com.torvero.tonote.model.notes.Note

fun Note.toPlainText(): String {
    return if (isList) {
        // zip stops at the shorter of checkings and lines, so list lines without a matching
        // checking character are left out.
        checkings.asSequence().zip(lines).filter { it.second.isNotEmpty() }.joinToString("\n") {
            it.formatLine()
        }
    } else {
        lines.filter { it.isNotEmpty() }.joinToString("\n")
    }
}

private fun Pair<Char, String>.formatLine() = when(first) {
    '0' -> "✗ $second"
    '1' -> "✓ $second"
    else -> second
}
