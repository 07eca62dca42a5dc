/*
 * Declares how a note's lines and per-line check characters become checkable line models or
 * display text built through a span factory. The search variants take lines and checkings as
 * separate sequences.
 */
package com.torvero.tonote.model.notes

import editor.SpanFactory

interface NoteCheckingsMapper {
    fun map(note: Note): List<CheckableLine>
    fun mapToText(note: Note, spanFactory: SpanFactory): CharSequence
    fun mapSearch(
        lines: Sequence<String>,
        checkings: Sequence<Char>,
        spanFactory: SpanFactory
    ): List<CheckableLine>

    fun mapSearchToText(
        lines: Sequence<String>,
        checkings: Sequence<Char>,
        spanFactory: SpanFactory
    ): CharSequence
}
