/*
 * Base list row for notes that can show events, adding the event text, a selected flag, and
 * encryption and attachment flags read from the note when the item is built.
 */
package app.notes.list3

import com.torvero.tonote.model.notes.Note

abstract class EventfulNoteItem(
    title: CharSequence,
    note: Note,
    dateText: String,
    colorValue: Int,
    colorIndex: Int,
    accentIndex: Int,
    headerCount: Int,
    val events: String,
    val isSelected: Boolean
) : NoteItem(title, note, dateText, colorValue, colorIndex, accentIndex, headerCount) {

    abstract val preview: CharSequence
    override val isEncrypted = note.isEncrypted
    val hasAttachments = note.attachments.isNotEmpty()
    fun hasAttachments() = hasAttachments
}
