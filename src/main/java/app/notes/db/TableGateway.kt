/*
 * Shared SQLite access for entity tables. A subclass supplies the table name, its column list and
 * two mappings: extractItem reads a row and toContentValues writes an item's own fields. Each row
 * is keyed by a UUID stored as two signed longs, id for the most significant half and id_2 for the
 * least significant. Every key filter binds those halves as decimal strings. Subclasses lay their
 * columns out with id, id_2 and edited at positions 0, 1 and 2, which getId and readEdited read by
 * index. Each query closes its cursor through use before returning.
 */
package app.notes.db

import android.content.ContentValues
import android.database.Cursor
import app.db.DatabaseHelper
import app.ui.fromMillis
import com.torvero.tonote.model.notes.EntityBase
import com.torvero.tonote.model.notes.db.ITableGateway
import java.util.Calendar
import java.util.UUID

/**
 * Base class for table gateways whose rows are keyed by a UUID stored in the two columns id and id_2.
 */
internal abstract class TableGateway<T : EntityBase>(
    private val tableName: String, private val columns: Array<String>,
    protected val dbOpenHelper: DatabaseHelper
) : ITableGateway<T> {
    protected val readableDatabase get() = dbOpenHelper.readableDatabase
    protected val writableDatabase get() = dbOpenHelper.writableDatabase

    override fun deleteItem(id: UUID) {
        deleteWhere(@Suppress("SpellCheckingInspection") "id = ? AND id_2 = ?", toSelectionArgs(id))
    }

    @Suppress("SameParameterValue")
    protected fun deleteWhere(where: String, whereArgs: Array<String>?) {
        dbOpenHelper.writableDatabase
            .delete(tableName, where, whereArgs)
    }

    protected abstract fun extractItem(c: Cursor): T
    /**
     * Returns every matching row mapped through extractItem, or an empty list when nothing
     * matches.
     */
    protected fun queryItems(where: String?, whereArgs: Array<String>?, orderBy: String?): ArrayList<T> {
        dbOpenHelper.readableDatabase
            .query(tableName, columns, where, whereArgs, null, null, orderBy)
            .use { cursor -> return cursor.extractAll(::extractItem) }
    }

    /**
     * The query has no projection, so all columns are fetched just to count the rows.
     */
    protected fun countWhere(where: String?, whereArgs: Array<String>?): Int {
        dbOpenHelper.readableDatabase.query(tableName, null, where, whereArgs, null, null, null)
            .use { c -> return c.count }
    }

    override fun getAllItems(): ArrayList<T> {
        return queryItems(null, null, null)
    }

    /**
     * If several rows shared the id pair, only the first would be returned; no row gives null.
     */
    override fun getItemById(id: UUID): T? {
        dbOpenHelper.readableDatabase
            .query(@Suppress("SpellCheckingInspection") tableName, columns, "id = ? AND id_2 = ?",
                toSelectionArgs(id), null, null, null)
            .use { cursor -> return if (cursor.moveToFirst()) extractItem(cursor) else null }
    }

    protected fun insertValues(contentValues: ContentValues) {
        dbOpenHelper.writableDatabase
            .insert(tableName, null, contentValues)
    }

    protected fun updateItemValues(id: UUID, values: ContentValues) {
        updateWhere(values, "id = ? AND id_2 = ?", toSelectionArgs(id))
    }

    /**
     * The stored row is the subclass's values plus the item's id pair and its edited time in
     * milliseconds.
     */
    override fun insertItem(item: T): Unit {
        val values = toContentValues(item)
        putUuid(values, "id", "id_2", item.id)
        values.put("edited", item.edited.timeInMillis)
        insertValues(values)
    }

    /**
     * Only the id columns are read; the UUID rebuilt from the first row is compared with the
     * argument.
     */
    override fun isItemExist(id: UUID): Boolean {
        dbOpenHelper.readableDatabase
            .query(
                tableName, imIdColumns, "id = ? AND id_2 = ?",
                toSelectionArgs(id), null, null, null
            )
            .use { cursor -> return if (cursor.moveToFirst()) getId(cursor) == id else false }
    }

    protected fun updateWhere(values: ContentValues, where: String, whereArgs: Array<String>?) {
        dbOpenHelper.writableDatabase
            .update(tableName, values, where, whereArgs)
    }

    /**
     * The id argument selects the row, and the id pair is not rewritten, so the row keeps its key;
     * edited comes from the new item.
     */
    override fun updateItem(id: UUID, newItemValue: T) {
        val db = dbOpenHelper.writableDatabase
        val values = toContentValues(newItemValue)
        values.put("edited", newItemValue.edited.timeInMillis)
        db.update(tableName, values, "id = ? AND id_2 = ?", toSelectionArgs(id))
    }

    protected abstract fun toContentValues(item: T): ContentValues

    companion object {
        /**
         * The id and id_2 columns
         */
        private val imIdColumns = arrayOf("id", "id_2")

        fun getIdColumns(): Array<String> = imIdColumns

        fun getId(c: Cursor): UUID {
            return makeUuid(c.getLong(0), c.getLong(1))
        }

        fun readEdited(c: Cursor): Calendar = readCalendar(c, 2)

        /**
         * Example: UUID(5, -7) is stored as 5 in key_1 and -7 in key_2.
         */
        fun putUuid(cv: ContentValues, key_1: String, key_2: String, id: UUID) {
            cv.put(key_1, id.mostSignificantBits)
            cv.put(key_2, id.leastSignificantBits)
        }

        /**
         * A null UUID is stored as zero in both columns.
         */
        fun putNullableUuid(cv: ContentValues, key_1: String, key_2: String, uuid: UUID?) {
            // This pairs with uuidOrNull: null is written as 0 and 0, and a stored 0, 0 pair is
            // read back as null.
            cv.put(key_1, uuid?.mostSignificantBits ?: 0L)
            cv.put(key_2, uuid?.leastSignificantBits ?: 0L)
        }

        fun readCalendar(c: Cursor, x: Int): Calendar {
            return fromMillis(c.getLong(x))
        }

        fun toSelectionArgs(id: UUID): Array<String> {
            // The halves are written as signed decimal text, so UUID(1, -2) gives ["1", "-2"], in
            // the same order as the id = ? AND id_2 = ? placeholders.
            return arrayOf("" + id.mostSignificantBits, "" + id.leastSignificantBits)
        }

        fun toSelectionArgsOrZero(uuid: UUID?): Array<String> {
            return if (uuid != null) arrayOf("" + uuid.mostSignificantBits, "" + uuid.leastSignificantBits)
            else arrayOf("0", "0")
        }

        /**
         * The extra value binds to a third placeholder placed after the id pair in the where
         * clause.
         */
        fun toSelectionArgsWith(id: UUID, and: String): Array<String> {
            return arrayOf("" + id.mostSignificantBits, "" + id.leastSignificantBits, and)
        }

        fun makeUuid(msb: Long, lsb: Long): UUID {
            return UUID(msb, lsb)
        }

        fun uuidOrNull(msb: Long, lsb: Long): UUID? {
            return if (msb == 0L && lsb == 0L) null else UUID(msb, lsb)
        }

        /**
         * An empty cursor makes moveToFirst false and yields an empty list. Rows are read from the
         * first one onward, whatever the cursor's position was, and the caller still owns and
         * closes the cursor.
         */
        fun <R> Cursor.extractAll(extract: (Cursor) -> R): ArrayList<R> {
            val result: ArrayList<R> = ArrayList()
            if (moveToFirst()) {
                do {
                    result.add(extract(this))
                } while (moveToNext())
            }
            return result
        }

        /**
         * This works like extractAll, except that rows for which extract returns null are skipped.
         */
        fun <R : Any> Cursor.extractNonNull(extract: (Cursor) -> R?): ArrayList<R> {
            val result: ArrayList<R> = ArrayList()
            if (moveToFirst()) {
                do {
                    val item: R? = extract(this)
                    if (item != null) {
                        result.add(item)
                    }
                } while (moveToNext())
            }
            return result
        }
    }
}
