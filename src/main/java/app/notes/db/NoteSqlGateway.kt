/*
 * Stores notes in the SQLite table note, where every UUID is split across a pair of columns
 * (id/id_2, color_id/color_id_2, parent_id/parent_id_2), and each query joins the note's color
 * row. Read paths build SQL from the shared column strings and turn each row into a Note with
 * extractItem, which reads by column position and also loads the note's events and attachments
 * from the injected gateways. Most mutators also stamp edited with the current time, so the row
 * satisfies edited > synced and appears in needSyncing until sync records a later synced time.
 * List queries take one of two routes: when the sort order's order field is 2 they go through
 * queryFolders, otherwise through a single ORDER BY query.
 */
package app.notes.db

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.core.content.contentValuesOf
import app.db.DatabaseHelper
import app.db.NotesSortOrder
import app.db.SearchPattern
import app.ui.fromMillis
import app.ui.now
import com.torvero.tonote.model.notes.Color
import com.torvero.tonote.model.notes.Note
import com.torvero.tonote.model.notes.OneNoteWidgetOption
import com.torvero.tonote.model.notes.db.IAttachmentGateway
import com.torvero.tonote.model.notes.db.IEventGateway
import com.torvero.tonote.model.notes.db.INoteGateway
import com.torvero.tonote.model.notes.db.INoteGateway.Child
import java.util.Calendar
import java.util.UUID

/**
 * Every Note built by extractItem costs two extra lookups, one through eventGateway and one
 * through attachmentGateway, on top of its own row.
 */
internal class NoteSqlGateway(
    dbOpenHelper: DatabaseHelper,
    private val eventGateway: IEventGateway,
    private val attachmentGateway: IAttachmentGateway
) : TableGateway<Note>(TABLE, ALL_COLUMNS, dbOpenHelper), INoteGateway {

    override fun isItemExist(id: UUID): Boolean {
        // SUMMARY_COLUMNS puts state at index 3, so a row counts as existing only when it is found
        // and its state is 0; rows in any other state report false.
        return readableDatabase.query(TABLE, SUMMARY_COLUMNS, "id = ? AND id_2 = ?", toSelectionArgs(id), null, null, null).use {
            it.moveToFirst() && it.getInt(3) == 0
        }
    }

    override fun needSyncing(): ArrayList<Note> {
        // The inner join to color drops any note whose color pair has no matching color row, so
        // such a note is never reported as needing sync.
        return queryNotes("SELECT ${selectItemColumns()} FROM $TABLE n INNER JOIN color c ON n.color_id = c.id AND n.color_id_2 = c.id_2 WHERE n.edited > n.synced", null)
    }

    override fun sync(id: UUID, time: Calendar) {
        // Only synced changes here, not edited, so once synced is at or past edited the note no
        // longer matches needSyncing.
        updateItemValues(id, contentValuesOf("synced" to time.timeInMillis))
    }

    override fun whenSynced(id: UUID): Calendar {
        val db = readableDatabase
        return db.rawQuery("SELECT n.synced FROM $TABLE n WHERE n.id = ? AND n.id_2 = ?", toSelectionArgs(id)).use {
            if (it.moveToFirst()) {
                fromMillis(it.getLong(0))
            } else {
                // An unknown id yields a calendar built from 0 milliseconds rather than null, so
                // callers cannot tell a missing note from one never synced.
                fromMillis(0)
            }
        }
    }

    override fun getItems(order: NotesSortOrder, pattern: SearchPattern): ArrayList<Note> {
        // With order 2 the result is built in two passes by queryFolders; any other order value
        // uses the clause from buildOrderClause in one query.
        return if (order.order == 2) {
            queryFolders(pattern.buildWhereClause(), order, selectItemColumns(), null)
        } else {
            queryNotesOrdered(pattern.buildWhereClause(), order.buildOrderClause())
        }
    }

    override fun getFolders(order: NotesSortOrder, parentId: UUID?): ArrayList<Note> {
        // An SQL = comparison never matches a NULL column, so this filter and the similar ones
        // below only find rows whose parent columns hold the values bound from
        // toSelectionArgsOrZero.
        val whereClause = "n.checkings = 'f' AND n.state = 0 AND parent_id = ? AND parent_id_2 = ?"
        return if (order.order == 2) {
            queryFolders(whereClause, order, selectPreviewColumns(), toSelectionArgsOrZero(parentId))
        } else {
            queryNotesWithPreview(whereClause, order.buildOrderClause(), toSelectionArgsOrZero(parentId))
        }
    }

    override fun getItemById(id: UUID): Note? {
        val db = readableDatabase
        return db.rawQuery("SELECT ${selectItemColumns()} FROM $TABLE n INNER JOIN color c ON n.color_id = c.id AND n.color_id_2 = c.id_2 WHERE n.id = ? AND n.id_2 = ?", toSelectionArgs(id)).use {
            if (it.moveToFirst()) {
                extractItem(it)
            } else {
                null
            }
        }
    }

    override fun getEncryptedItems(order: NotesSortOrder): ArrayList<Note> {
        return if (order.order == 2) {
            queryFolders("n.iv IS NOT NULL", order, selectItemColumns(), null)
        } else {
            queryNotesOrdered("n.iv IS NOT NULL", order.buildOrderClause())
        }
    }

    override fun getEncryptedItemsIds(): ArrayList<Child> {
        return queryChildren("iv IS NOT NULL", null)
    }

    override fun countSecured(): Int {
        return countWhere("iv IS NOT NULL", null)
    }

    override fun getTrashedItems(): ArrayList<Note> {
        // The trashed list shows only state 2, while the id queries below also take state 3.
        return queryNotesWithPreview("n.state = 2", "n.edited DESC", null)
    }

    override fun getTrashedItemsIds(): ArrayList<Child> {
        return queryChildren("(state = 2 OR state = 3)", null)
    }

    override fun getTrashedItemsIdsBefore(datetime: Calendar): ArrayList<Child> {
        // The cutoff is bound as the millisecond value in text form and compared against edited.
        return queryChildren("(state = 2 OR state = 3) AND edited < ?", arrayOf(datetime.timeInMillis.toString()))
    }

    override fun getArchivedItems(): ArrayList<Note> {
        return queryNotesWithPreview("n.state = 1", "n.edited DESC", null)
    }

    override fun countArchived(): Int {
        return countWhere("state = 1", null)
    }

    override fun getNotifiedItems(): ArrayList<Note> {
        // A Boolean put into ContentValues is stored as 1 or 0, so binding the string 1 selects
        // notes saved with notify set to true.
        return queryNotesWithPreview("n.notify = ? AND n.iv IS NULL AND n.state = 0", "n.pinned DESC, n.created DESC", arrayOf("1"))
    }

    override fun getOpenItems(order: NotesSortOrder, parentId: UUID?): ArrayList<Note> {
        return if (order.order == 2) {
            queryFolders("n.iv IS NULL AND n.state = 0 AND parent_id = ? AND parent_id_2 = ?", order, selectPreviewColumns(), toSelectionArgsOrZero(parentId))
        } else {
            queryNotesWithPreview("n.iv IS NULL AND n.state = 0 AND parent_id = ? AND parent_id_2 = ?", order.buildOrderClause(), toSelectionArgsOrZero(parentId))
        }
    }

    override fun getOpenItems(order: NotesSortOrder): ArrayList<Note> {
        return if (order.order == 2) {
            queryFolders("n.iv IS NULL AND n.state = 0 AND n.checkings != 'f'", order, selectPreviewColumns(), null)
        } else {
            queryNotesWithPreview("n.iv IS NULL AND n.state = 0 AND n.checkings != 'f'", order.buildOrderClause(), null)
        }
    }

    override fun insertItem(item: Note) {
        // toContentValues leaves out id, edited and created, so they are added here; it may also
        // assign item.priority before the insert.
        val values = toContentValues(item)
        putUuid(values, "id", "id_2", item.id)
        values.put("edited", item.edited.timeInMillis)
        values.put("created", item.created.timeInMillis)
        insertValues(values)
    }

    override fun countWithColor(colorId: UUID): Int {
        // States 0 and 1 are counted together, while countOpenWithColor takes only state 0 rows
        // with no iv.
        return countWhere("color_id = ? AND color_id_2 = ? AND state in (0,1)", toSelectionArgs(colorId))
    }

    override fun countOpenWithColor(colorId: UUID): Int {
        return countWhere("color_id = ? AND color_id_2 = ? AND state = 0 AND iv IS NULL", toSelectionArgs(colorId))
    }

    override fun getOpenColoredItems(colorId: UUID, order: NotesSortOrder): ArrayList<Note> {
        return if (order.order == 2) {
            queryFolders("n.color_id = ? AND n.color_id_2 = ? AND n.state = 0 AND n.iv IS NULL", order, selectPreviewColumns(), toSelectionArgs(colorId))
        } else {
            queryNotesWithPreview("n.color_id = ? AND n.color_id_2 = ? AND n.state = 0 AND n.iv IS NULL", order.buildOrderClause(), toSelectionArgs(colorId))
        }
    }

    override fun changePin(id: UUID, isPinned: Boolean) {
        val values = ContentValues()
        values.put("pinned", isPinned)
        // Bumping edited is what makes this change show up in needSyncing; changeColor,
        // changeParent, changeState and changeChecks do the same.
        values.put("edited", now().timeInMillis)
        updateItemValues(id, values)
    }

    override fun changeColor(id: UUID, newColorId: UUID) {
        val values = ContentValues()
        putUuid(values, "color_id", "color_id_2", newColorId)
        values.put("edited", now().timeInMillis)
        updateItemValues(id, values)
    }

    override fun changeParent(id: UUID, parentId: UUID?) {
        val values = ContentValues()
        putNullableUuid(values, "parent_id", "parent_id_2", parentId)
        values.put("edited", now().timeInMillis)
        updateItemValues(id, values)
    }

    override fun changeState(id: UUID, state: Int) {
        val values = ContentValues()
        values.put("state", state)
        values.put("edited", now().timeInMillis)
        updateItemValues(id, values)
    }

    override fun getChildren(parentId: UUID): ArrayList<Child> {
        return queryChildren("parent_id = ? AND parent_id_2 = ?", toSelectionArgs(parentId))
    }

    override fun changeChildrenState(parentId: UUID, fromState: Int, toState: Int): ArrayList<Child> {
        val db = writableDatabase
        val args = toSelectionArgsWith(parentId, fromState.toString())
        // The children are read before the update because afterwards they would no longer match
        // fromState; the returned list is exactly the rows the update targets.
        val children = db.query(TABLE, SUMMARY_COLUMNS, "parent_id = ? AND parent_id_2 = ? AND state = ?", args, null, null, null).use {
            it.extractAll(::extractChild)
        }
        val values = ContentValues()
        values.put("state", toState)
        values.put("edited", now().timeInMillis)
        // The same three arguments from toSelectionArgsWith (two for the parent UUID, one for
        // fromState) are bound to both the read and the update.
        db.update(TABLE, values, "parent_id = ? AND parent_id_2 = ? AND state = ?", args)
        return children
    }

    override fun changeChecks(id: UUID, newChecks: String) {
        val values = ContentValues()
        values.put("checkings", newChecks)
        values.put("edited", now().timeInMillis)
        updateItemValues(id, values)
    }

    override fun getWidgetItems(order: NotesSortOrder): ArrayList<Note> {
        return if (order.order == 2) {
            queryFolders("n.show_in_widget = 1 AND n.iv IS NULL AND n.state = 0", order, selectPreviewColumns(), null)
        } else {
            queryNotesWithPreview("n.show_in_widget = 1 AND n.iv IS NULL AND n.state = 0", order.buildOrderClause(), null)
        }
    }

    override fun extractItem(cursor: Cursor): Note {
        // Indexes follow the order of selectItemColumns and selectPreviewColumns; changing either
        // string means changing every index here and in extractWidgetNote.
        val title = cursor.getString(3) ?: ""
        val content = cursor.getString(4) ?: ""
        val notify = cursor.getInt(7) != 0
        val show = cursor.getInt(8) != 0
        val pin = cursor.getInt(12) != 0
        val state = cursor.getInt(13)
        val colorId = makeUuid(cursor.getLong(5), cursor.getLong(6))
        // The color is built from the joined aliases: c_value at 19, c_theme at 18 and c_priority
        // at 20.
        val color = Color(colorId, cursor.getInt(19), cursor.getString(18), cursor.getDouble(20))
        val iv = cursor.getBlob(9)
        val checkings = cursor.getString(10) ?: ""
        val id = getId(cursor)
        val events = eventGateway.getItems(id).toTypedArray()
        val attachments = attachmentGateway.getItems(id).toTypedArray()
        val priority = cursor.getDouble(14)
        // widget_id is checked for NULL first because reading a NULL as an int would not give
        // null.
        val widgetId = if (cursor.isNull(15)) null else cursor.getInt(15)
        val parentId = uuidOrNull(cursor.getLong(16), cursor.getLong(17))
        val edited = readEdited(cursor)
        val created = readCalendar(cursor, 11)
        return Note(id, edited, title, content, notify, show, color, iv, checkings, events, pin, state, attachments, priority, parentId, created).apply {
            this.widgetId = widgetId
        }
    }

    override fun toContentValues(item: Note): ContentValues {
        val values = ContentValues()
        values.put("title", item.title)
        values.put("content", item.content)
        values.put("notify", item.notify)
        values.put("show_in_widget", item.showInWidget)
        putUuid(values, "color_id", "color_id_2", item.color.id)
        putNullableUuid(values, "parent_id", "parent_id_2", item.parentId)
        values.put("iv", item.iv)
        values.put("checkings", item.checkings)
        values.put("pinned", item.pinned)
        values.put("state", item.state)
        // A priority of 0 or less is replaced by nextPriority and written back into the Note
        // itself, so the caller's object changes as a side effect.
        if (item.priority <= 0) {
            item.priority = nextPriority()
        }
        values.put("priority", item.priority)
        values.put("widget_id", item.widgetId)
        return values
    }

    override fun getAllItems(): ArrayList<Note> {
        return queryNotes("SELECT ${selectItemColumns()} FROM $TABLE n INNER JOIN color c ON n.color_id = c.id AND n.color_id_2 = c.id_2", null)
    }

    override fun forOwnWidget(): ArrayList<Pair<Note, OneNoteWidgetOption>> {
        val db = readableDatabase
        // widget_info is appended after the 21 shared columns, which places it at index 21, where
        // extractWidgetNote reads it; rows whose option does not parse give null.
        return db.rawQuery("SELECT ${selectPreviewColumns()}, n.widget_info FROM $TABLE n INNER JOIN color c ON n.color_id = c.id AND n.color_id_2 = c.id_2 WHERE n.widget_id IS NOT NULL", null).use {
            it.extractNonNull(::extractWidgetNote)
        }
    }

    override fun forOwnWidget(widgetId: Int): Pair<Note, OneNoteWidgetOption>? {
        val db = readableDatabase
        return db.rawQuery("SELECT ${selectItemColumns()}, n.widget_info FROM $TABLE n INNER JOIN color c ON n.color_id = c.id AND n.color_id_2 = c.id_2 WHERE n.widget_id = ?", arrayOf(widgetId.toString())).use {
            if (it.moveToFirst()) {
                extractWidgetNote(it)
            } else {
                null
            }
        }
    }

    override fun removeWidget(widgetId: Int) {
        // Clears both widget columns on every row bound to this widget id, leaving edited
        // untouched.
        updateWhere(contentValuesOf("widget_id" to null as Int?, "widget_info" to null), "widget_id = ?", arrayOf("$widgetId"))
    }

    override fun reorder(id: UUID, priority: Double) {
        val values = ContentValues()
        values.put("priority", priority)
        // Unlike the other updates, reordering does not touch edited, so a priority change alone
        // does not make a note need syncing.
        updateItemValues(id, values)
    }

    override fun saveInfo(id: UUID, info: OneNoteWidgetOption) {
        // The option is stored as its toString form, which OneNoteWidgetOption.parse reads back in
        // extractWidgetNote.
        updateItemValues(id, contentValuesOf("widget_id" to info.widgetId, "widget_info" to info.toString()))
    }

    private fun queryNotes(selection: String, selectionArgs: Array<String>?): ArrayList<Note> {
        val db = readableDatabase
        return db.rawQuery(selection, selectionArgs).use {
            it.extractAll(::extractItem)
        }
    }

    private fun queryNotesOrdered(whereClause: String, orderClause: String): ArrayList<Note> {
        return queryNotes("SELECT ${selectItemColumns()} FROM $TABLE n INNER JOIN color c ON n.color_id = c.id AND n.color_id_2 = c.id_2 WHERE $whereClause ORDER BY $orderClause", null)
    }

    private fun queryNotesWithPreview(selection: String, order: String, selectionArgs: Array<String>?): ArrayList<Note> {
        return queryNotes("SELECT ${selectPreviewColumns()} FROM $TABLE n INNER JOIN color c ON n.color_id = c.id AND n.color_id_2 = c.id_2 WHERE $selection ORDER BY $order", selectionArgs)
    }

    private fun queryChildren(selection: String, selectionArgs: Array<String>?): ArrayList<Child> {
        val db = readableDatabase
        return db.query(TABLE, SUMMARY_COLUMNS,selection, selectionArgs, null, null, null).use {
            it.extractAll(::extractChild)
        }
    }

    // Notes with events come first, ordered by their earliest event; notes without events follow.
    private fun queryFolders(whereClause: String, order: NotesSortOrder, columns: String, args: Array<String>?): ArrayList<Note> {
        val notes = arrayListOf<Note>()
        // The inner join to event keeps only notes with at least one event; grouping by the id
        // pair collapses their rows to one per note, and w is that note's earliest when_will.
        notes.addAll(queryNotes("SELECT $columns, MIN(e.when_will) AS w FROM $TABLE n INNER JOIN event e ON n.id = e.note_id AND n.id_2 = e.note_id_2 INNER JOIN color c ON n.color_id = c.id AND n.color_id_2 = c.id_2 WHERE $whereClause GROUP BY n.id, n.id_2 ORDER BY w, ${order.buildOrderClause()}", args))
        // The event count subquery has no placeholders, so the same args line up with the
        // placeholders in whereClause in both queries, and the two passes never return the same
        // note.
        val unrelatedClause = "(SELECT COUNT(*) FROM event e WHERE n.id = e.note_id AND n.id_2 = e.note_id_2) = 0 AND $whereClause"
        notes.addAll(queryNotes("SELECT $columns FROM $TABLE n INNER JOIN color c ON n.color_id = c.id AND n.color_id_2 = c.id_2 WHERE $unrelatedClause ORDER BY ${order.buildPinnedAndColorClause()}", args))
        return notes
    }

    private fun nextPriority(): Double {
        val db = readableDatabase
        val nextPriority = db.rawQuery("SELECT MAX(priority) FROM $TABLE", arrayOf()).use {
            // MAX over the whole table plus one: with a highest priority of 105.0 the result is
            // 106.0. An empty table gives NULL, and a negative maximum such as -5.0 gives -4.0,
            // which maxOf raises to 1.0.
            1.0 + if (it.moveToFirst()) it.getDouble(0) else 0.0
        }
        return maxOf(nextPriority, 1.0)
    }

    private fun extractChild(cursor: Cursor): Child {
        val id = getId(cursor)
        // Index 2 is checkings in SUMMARY_COLUMNS; the flag is true only when that text equals f
        // exactly.
        val checks = cursor.getString(2) == "f"
        val state = cursor.getInt(3)
        return Child(id, checks, state)
    }

    private fun extractWidgetNote(cursor: Cursor): Pair<Note, OneNoteWidgetOption>? {
        val note = extractItem(cursor)
        // Index 21 is widget_info, which only the forOwnWidget queries add after the shared
        // columns.
        val serialized = cursor.getString(21)
        val option = OneNoteWidgetOption.parse(note.widgetId, serialized)
        return if (option != null) {
            Pair(note, option)
        } else {
            null
        }
    }

    companion object {
        private val ALL_COLUMNS = arrayOf("id", "id_2", "edited", "title", "content", "color_id", "color_id_2", "notify", "show_in_widget", "iv", "checkings", "created", "edited", "pinned", "state", "priority", "widget_id", "parent_id", "parent_id_2")

        /**
         * extractChild reads this order: id pair at 0 and 1, checkings at 2, state at 3.
         */
        private val SUMMARY_COLUMNS = arrayOf("id", "id_2", "checkings", "state")

        private const val TABLE = "note"

        private fun selectItemColumns(): String {
            // The three color columns are aliased so they do not clash with the note's own columns
            // of the same names, such as priority.
            return "n.id, n.id_2, n.edited, n.title, content, n.color_id, n.color_id_2, n.notify, n.show_in_widget, n.iv, n.checkings, n.created, n.pinned, n.state, n.priority, n.widget_id, n.parent_id, n.parent_id_2, c.theme AS c_theme, c.value AS c_value, c.priority AS c_priority"
        }

        private fun selectPreviewColumns(): String {
            // substr keeps only the first 900 characters of content, so a Note from a preview
            // query does not hold the full text.
            return "n.id, n.id_2, n.edited, n.title, substr(n.content, 1, 900) as content, n.color_id, n.color_id_2, n.notify, n.show_in_widget, n.iv, n.checkings, n.created, n.pinned, n.state, n.priority, n.widget_id, n.parent_id, n.parent_id_2, c.theme AS c_theme, c.value AS c_value, c.priority AS c_priority"
        }

        // Gives every note a sequential priority, starting at 101.
        fun SQLiteDatabase.renumberPriorities(): Unit {
            // Ids are collected first and the cursor is closed before any update runs, so no row
            // is changed while the query is still being read.
            val idList = arrayListOf<UUID>()
            query(TABLE, getIdColumns(), null, null, null, null, null).use {
                if (it.moveToFirst()) {
                    do {
                        val id = getId(it)
                        idList.add(id)
                    } while (it.moveToNext())
                }
            }
            // No ORDER BY is given, so the new sequence follows the order in which SQLite returns
            // rows, not the previous priorities.
            var priority = 100.0
            for (id in idList) {
                priority += 1.0
                update(TABLE, contentValuesOf("priority" to priority), "id = ? AND id_2 = ?", toSelectionArgs(id))
            }
        }
    }
}
