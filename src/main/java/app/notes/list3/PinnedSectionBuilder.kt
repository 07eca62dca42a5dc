/*
 * Adds at most two headers: a pinned header before the first pinned note and, only if that was
 * added, an others header before the first unpinned note, after which it stops checking.
 */
package app.notes.list3

import android.content.Context
import app.db.NotesSortOrder
import com.torvero.tonote.model.notes.Note
import com.torvero.tonote.R.string as StringRes

class PinnedSectionBuilder(private val order: NotesSortOrder, private val context: Context) : NewFolderDialog {

    private var pinnedHeaderAdded = false
    private var headersDone = false

    override fun appendNotes(note: Note, result: ArrayList<TitleItem>) {
        if (headersDone) return
        val isPinned = note.pinned
                || order.notificationAndWidgetPinned and (note.notify or note.showInAnyWidget)
        when {
            isPinned -> {
                if (pinnedHeaderAdded) return
                pinnedHeaderAdded = true
                result.add(HeaderItem(context.getString(StringRes.pinnedHeader)))
            }
            else -> {
                if (pinnedHeaderAdded) {
                    result.add(HeaderItem(context.getString(StringRes.othersHeader)))
                }
                headersDone = true
            }
        }
    }

    /**
     * Reads 0 until the first unpinned note, then 1, however many headers were added; for pinned
     * A, B then unpinned C, rows A and B get 0 and C gets 1.
     */
    override val headerCount get() = if (headersDone) 1 else 0
}
