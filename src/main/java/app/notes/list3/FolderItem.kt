/*
 * List row for a folder; it never reports encryption, whatever the note's own flag says.
 */
package app.notes.list3

import com.torvero.tonote.model.notes.Note

class FolderItem(
    title: CharSequence,
    note: Note,
    dateText: String,
    colorValue: Int,
    colorIndex: Int,
    accentIndex: Int,
    headerCount: Int
) : NoteItem(title, note, dateText, colorValue, colorIndex, accentIndex, headerCount) {

    override val isEncrypted = false
}
