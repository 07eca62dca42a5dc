/*
 * Turns a note's lines and check characters into at most twelve checkable lines, or into HTML text
 * with checkboxes. The search variants put lines holding the highlight span markup first and the
 * rest after, and only the matched lines are converted to spans.
 */
package com.torvero.tonote.model.notes

import editor.SpanFactory
import editor.toSpannable

class SimpleCheckingsMapper : NoteCheckingsMapper {

    override fun map(note: Note): List<CheckableLine> {
        // zip stops at the shorter of lines and checkings. A check character that is not a digit
        // gives state 0.
        return note.lines.zip(note.checkings.asSequence())
            .take(12)
            .mapIndexed { index, element ->
                CheckableLine(
                    index,
                    element.first,
                    element.second.toString().toIntOrNull() ?: 0
                )
            }.toList()
    }

    override fun mapToText(note: Note, spanFactory: SpanFactory): CharSequence {
        return note.lines.zip(note.checkings.asSequence())
            .take(12)
            .joinToString(separator = HTML_NEW_LINE) {
                it.checkLineToHtml()
            }.toSpannable(spanFactory)
    }

    override fun mapSearch(
        lines: Sequence<String>,
        checkings: Sequence<Char>,
        spanFactory: SpanFactory
    ): List<CheckableLine> {
        // With 3 matching lines and 20 others, the result holds the 3 matches as indices 0 to 2,
        // then 9 others as indices 3 to 11.
        val (lineMatches, others) = lines.zip(checkings).partition {
            it.first.contains("<span style=\"background:#ffeeee00; color:#ff111111\">")
        }

        return take(lineMatches, others) { i, group, (first, second) ->
            CheckableLine(i, if (group == 0) first.toSpannable(spanFactory) else first, second.digitToIntOrNull() ?: 0) }
    }

    override fun mapSearchToText(
        lines: Sequence<String>,
        checkings: Sequence<Char>,
        spanFactory: SpanFactory
    ): CharSequence {
        val (lineMatches, others) = lines.zip(checkings).partition {
            it.first.contains("<span style=\"background:#ffeeee00; color:#ff111111\">")
        }

        return take(lineMatches, others) { _, _, line -> line.checkLineToHtml() }
            .joinToString(separator = HTML_NEW_LINE)
            .toSpannable(spanFactory)
    }
}
