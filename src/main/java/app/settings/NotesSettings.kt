package app.settings

import app.db.NotesSortOrder
import app.notes.list2.NoteItemFactory
import app.pickers.PageItem

/**
 * Notes list settings. Implemented by app.prefs.NotesPreferences; the members with bodies are the
 * other names callers use.
 */
interface NotesSettings {
    /** The sort order value alone (4: manual order). */
    var sortMode: Int
    var sortOrder: NotesSortOrder
    val pinWidgetAndNotification: Boolean
    fun setPinWidgetAndNotification(value: Boolean)
    var showMeta: Boolean
    var showOnlyHeader: Boolean
    fun setColorSort(value: Boolean)
    var spanCount: Int
    fun setMaxListFontSize(value: Int)
    val viewOptions: NoteItemFactory
    var mainPage: PageItem

    fun sortOrder(): NotesSortOrder = sortOrder
    fun currentSortOrder(): NotesSortOrder = sortOrder
    fun spanCount(): Int = spanCount
    fun listStyle(): NoteItemFactory = viewOptions
    val startPage: PageItem get() = mainPage
}
