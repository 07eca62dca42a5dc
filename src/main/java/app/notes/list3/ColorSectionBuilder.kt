/*
 * Adds section headers as notes arrive: one pinned header for the leading run of pinned notes,
 * then a header with the colour's theme the first time each colour id appears; a note whose colour
 * was already seen adds nothing.
 */
package app.notes.list3

import android.content.Context
import app.db.NotesSortOrder
import com.torvero.tonote.model.notes.Note
import java.util.UUID
import com.torvero.tonote.R.string as StringRes

class ColorSectionBuilder(private val order: NotesSortOrder, private val context: Context): NewFolderDialog {

    private val seenColors = LinkedHashSet<UUID>()
    private var pinnedHeaderAdded = false
    /**
     * Set by the first unpinned note; from then on, pinned notes also get colour headers.
     */
    private var pastPinned = false

    override fun appendNotes(note: Note, result: ArrayList<TitleItem>) {
        if (!pastPinned) {
            val isPinned = note.pinned
                    || order.notificationAndWidgetPinned and (note.notify or note.showInAnyWidget)
            when {
                isPinned -> {
                    if (pinnedHeaderAdded) return
                    pinnedHeaderAdded = true
                    result.add(HeaderItem(context.getString(StringRes.pinnedHeader)))
                    return
                }
                else -> pastPinned = true
            }
        }
        val colorId = note.color.id
        if (colorId in seenColors) return
        seenColors.add(colorId)
        result.add(HeaderItem(note.color.theme))
    }

    /**
     * Counts colour headers only; the pinned header is not included.
     */
    override val headerCount get() = seenColors.size
}
