package com.torvero.tonote.model.notes

import androidx.annotation.IntDef
import app.checklist.NoteContentViewModel

/**
 * Checkable list item
 *
 * @property position of item in note
 * @property text content of [CheckableLine]
 * @property kind of [CheckableLine]
 */
data class CheckableLine(
        var position: Int,
        var text: CharSequence,
        @Companion.Kinds
        var kind: Int
) {

    /**
     * Kinds above TEXT_KIND are reset to NOT_CHECKED_KIND. Negative kinds are kept.
     */
    init {
        if (kind > TEXT_KIND) kind = NOT_CHECKED_KIND
    }

    /**
     * Cleans the item of [CharSequence]
     */
    fun clear() {
        text = ""
        // Text lines stay text. Only a checked item becomes unchecked.
        if (kind == CHECKED_KIND) kind = NOT_CHECKED_KIND
    }

    /**
     * Toggles check
     */
    fun toggle(kind: Boolean) {
        this.kind = if (kind) CHECKED_KIND else NOT_CHECKED_KIND
    }

    val isChecked: Boolean
        get() = kind == CHECKED_KIND

    val isText: Boolean
        get() = kind == TEXT_KIND

    fun switchText() {
        // A text line becomes an unchecked item, and any item becomes text.
        kind = if (isText) NOT_CHECKED_KIND else TEXT_KIND
    }

    companion object {

        /**
         * Item is not checked checkbox-item in list
         */
        const val NOT_CHECKED_KIND = 0

        /**
         * Item is checked checkbox-item in list
         */
        const val CHECKED_KIND = 1

        /**
         * Item is just text
         */
        const val TEXT_KIND = 2

        @Retention(AnnotationRetention.SOURCE)
        @IntDef(
                NOT_CHECKED_KIND,
                CHECKED_KIND,
                TEXT_KIND
        )
        annotation class Kinds
    }
}

@CheckableLine.Companion.Kinds
fun Char.toCheckKind(): Int = toString().toIntOrNull() ?: CheckableLine.NOT_CHECKED_KIND

fun NoteContentViewModel.toCheckableList(): Sequence<CheckableLine> {
    // Without stored checkings every line is an unchecked item
    val checkings = if (checking.isEmpty()) generateSequence { '0' } else checking.asSequence()
    // zip stops at the shorter sequence, so content "a\nb\nc" with checking "10" yields only two
    // lines.
    return content.splitToSequence('\n')
            .zip(checkings)
            .mapIndexed { index, (line, check) ->
                CheckableLine(index, line, check.toCheckKind())
            }
}

fun List<CheckableLine>.toCheckings(): String {
    if (isEmpty()) return ""
    // Kinds 0..2 give one digit per line, e.g. [0, 1, 2] gives "012".
    return this.fold(StringBuilder(size)) { acc, line -> acc.append(line.kind) }.toString()
}

fun List<CheckableLine>.toContent(): String {
    if (isEmpty()) return ""
    return joinToString(separator = "\n") { (_, text) -> text }
}
