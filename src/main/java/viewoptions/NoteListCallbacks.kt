package viewoptions

import app.db.NotesSortOrder
import app.notes.list2.NoteItemFactory

/** The notes list as NoteOptionsDialog changes it. */
interface NoteListCallbacks {
    fun onViewOptionsChanged(viewOptions: NoteItemFactory)
    fun onSortOrderChanged(order: NotesSortOrder)
    fun setSpanCount(spanCount: Int)
}
