package app.notes.notifications

import com.torvero.tonote.model.notes.Note

/**
 * Extracts displayable text lines from a note's content for use in notifications.
 */
class NoteTextFormatter(private val note: Note, private val prepend: String = "") {

  fun firstLineOrDefault(defaultProvider: () -> String): String {
    // Skips blank lines. Falls back to the default only when every line is blank or there are
    // none.
    return note.lines.firstNotNullOfOrNull { line -> line.takeUnless { it.isBlank() } }
      ?: defaultProvider()
  }

  /**
   * Drops only empty lines, so whitespace-only lines still pass. Returns at most 6.
   */
  fun nonBlankLines(): Sequence<String> {
    return note.lines
      .filter { it.isNotEmpty() }
      .take(6)
  }

  /**
   * Returns the title and the non-empty lines, with the prefix prepended to the first one.
   */
  fun prefixedLines(): List<String> {
    val titleLine = note.title
      .takeIf { it.isNotEmpty() }
      .let { if (it != null) sequenceOf(it) else emptySequence() }
    return (titleLine + nonBlankLines())
      .toMutableList()
      .also { lines ->
        if (lines.isNotEmpty()) {
          // The prefix goes on the title when present, otherwise on the first line. An empty note
          // yields an empty list.
          lines[0] = prepend + lines[0]
        }
      }
  }

  fun titleOrDefault(defaultProvider: () -> String): String {
    return note.title.takeIf { it.isNotEmpty() } ?: defaultProvider()
  }
}
