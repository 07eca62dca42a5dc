/*
 * Orders a note's lines so that unchecked lines come before checked ones, pairing each line with
 * its checking character by position. The search variants first pull out lines that contain the
 * highlight span. map and mapSearch build CheckableLine items, while the ToText variants produce
 * HTML joined by <br> and turn it into a spannable with the SpanFactory. Each method passes its
 * partitions in order to take, along with a lambda that receives a line index, a partition index
 * and the line with its checking.
 */
package com.torvero.tonote.model.notes

import editor.SpanFactory
import editor.toSpannable

class CheckedInBottomCheckingsMapper : NoteCheckingsMapper {

    override fun mapToText(note: Note, spanFactory: SpanFactory): CharSequence {
        val (unchecked, checked) = note.lines.zip(note.checkings.asSequence())
                .partition { it.second != '1' }
        return take(unchecked, checked, { _, _, line ->
                    line.checkLineToHtml()
                })
                .joinToString("<br>")
                .toSpannable(spanFactory)
    }

    override fun map(note: Note): List<CheckableLine> {
        val (unchecked, checked) = note.lines.zip(note.checkings.asSequence())
                .partition { it.second != '1' }
        return take(unchecked, checked) { i, _, (line, checking) ->
                    CheckableLine(position = i, text = line, kind = checking.toString().toIntOrNull()
                            ?: 0)
                }
    }

    override fun mapSearch(lines: Sequence<String>, checkings: Sequence<Char>, spanFactory: SpanFactory): List<CheckableLine> {
        // Lines with a search highlight come first, the rest is split by checked state
        val (highlighted, rest) = lines.zip(checkings)
                .partition { it.first.contains("<span style=\"background:#ffeeee00; color:#ff111111\">") }
        val (unchecked, checked) = rest.partition { it.second != '1' }
        return take(highlighted, unchecked, checked) { lineIndex, partitionIndex, (line, checking) ->
                    CheckableLine(
                            position = lineIndex,
                            text = if (partitionIndex == 0) line.toSpannable(spanFactory) else line,
                            kind = checking.toString().toIntOrNull() ?: 0)
                }
    }

    override fun mapSearchToText(lines: Sequence<String>, checkings: Sequence<Char>, spanFactory: SpanFactory): CharSequence {
        val (highlighted, rest) = lines.zip(checkings)
                .partition { it.first.contains("<span style=\"background:#ffeeee00; color:#ff111111\">") }
        val (unchecked, checked) = rest.partition { it.second != '1' }
        return take(highlighted, unchecked, checked) { _, _, line ->
                    line.checkLineToHtml()
                }
                .joinToString("<br>")
                .toSpannable(spanFactory)
    }
}
