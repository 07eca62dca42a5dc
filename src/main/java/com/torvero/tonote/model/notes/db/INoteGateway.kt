package com.torvero.tonote.model.notes.db

import app.db.NotesSortOrder
import app.db.SearchPattern
import com.torvero.tonote.model.notes.Note
import com.torvero.tonote.model.notes.OneNoteWidgetOption
import java.util.Calendar
import java.util.UUID

interface INoteGateway : ITableGateway<Note> {
    /**
     * Id, folder flag and state of one note row.
     */
    data class Child(val id: UUID, val isFolder: Boolean, val state: Int)

    fun needSyncing(): ArrayList<Note>

    fun sync(id: UUID, time: Calendar)

    fun whenSynced(id: UUID): Calendar

    fun getItems(order: NotesSortOrder, pattern: SearchPattern): ArrayList<Note>

    fun getFolders(order: NotesSortOrder, parentId: UUID?): ArrayList<Note>

    fun getEncryptedItems(order: NotesSortOrder): ArrayList<Note>

    fun getEncryptedItemsIds(): ArrayList<Child>

    fun countSecured(): Int

    fun getTrashedItems(): ArrayList<Note>

    fun getTrashedItemsIds(): ArrayList<Child>

    fun getTrashedItemsIdsBefore(datetime: Calendar): ArrayList<Child>

    fun getArchivedItems(): ArrayList<Note>

    fun countArchived(): Int

    fun getNotifiedItems(): ArrayList<Note>

    fun getOpenItems(order: NotesSortOrder, parentId: UUID?): ArrayList<Note>

    fun getOpenItems(order: NotesSortOrder): ArrayList<Note>

    fun countWithColor(colorId: UUID): Int

    fun countOpenWithColor(colorId: UUID): Int

    fun getOpenColoredItems(colorId: UUID, order: NotesSortOrder): ArrayList<Note>

    fun changePin(id: UUID, isPinned: Boolean)

    fun changeColor(id: UUID, newColorId: UUID)

    fun changeParent(id: UUID, parentId: UUID?)

    fun changeState(id: UUID, state: Int)

    fun getChildren(parentId: UUID): ArrayList<Child>

    fun changeChildrenState(parentId: UUID, fromState: Int, toState: Int): ArrayList<Child>

    fun changeChecks(id: UUID, newChecks: String)

    fun getWidgetItems(order: NotesSortOrder): ArrayList<Note>

    fun forOwnWidget(): ArrayList<Pair<Note, OneNoteWidgetOption>>

    fun forOwnWidget(widgetId: Int): Pair<Note, OneNoteWidgetOption>?

    fun removeWidget(widgetId: Int)

    fun reorder(id: UUID, priority: Double)

    fun saveInfo(id: UUID, info: OneNoteWidgetOption)
}
