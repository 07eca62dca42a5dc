package app.notes.list3

import com.torvero.tonote.model.notes.Note

/** Adds the section headers of a notes list while its notes are mapped in order. */
interface NewFolderDialog {
    /** Called for each note before its row is added; appends any header that goes in front of it. */
    fun appendNotes(note: Note, result: ArrayList<TitleItem>)

    /** Headers added so far; rows under the same header share it, and only those may be reordered among themselves. */
    val headerCount: Int
}
