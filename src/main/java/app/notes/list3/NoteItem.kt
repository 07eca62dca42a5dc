package app.notes.list3

import com.torvero.tonote.model.notes.Note
import java.util.UUID

/**
 * Reads the note's fields once, when the row is built; only priority can be reassigned later.
 */
abstract class NoteItem(
    title: CharSequence,
    note: Note,
    val dateText: String,
    val colorValue: Int,
    val colorIndex: Int,
    val accentIndex: Int,
    val headerCount: Int
) : TitleItem(title) {

    val id: UUID = note.id
    val isPinned = note.pinned
    val isNotify = note.notify
    val isShowInAnyWidget = note.showInAnyWidget
    val theme = note.color.theme
    val parentId = note.parentId
    var priority = note.priority

    abstract val isEncrypted: Boolean

    // Names the list holders read: the card colour, and the text colour for the title and for the
    // body, date and event rows (accentIndex, the theme background for the card's darkness, would
    // not be readable on the card).
    val backgroundColor get() = colorValue
    val titleColor get() = colorIndex
    val metaColor get() = colorIndex
    val infoText get() = dateText
    val subtitle get() = theme
    val isOnWidget get() = isShowInAnyWidget
    fun hasNotification() = isNotify
}
