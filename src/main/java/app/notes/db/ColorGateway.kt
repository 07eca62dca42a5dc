/*
 * Stores Color rows whose double priority column sets the listing order, highest first. When
 * toContentValues gets a color whose priority is zero or negative, it stores one above the current
 * maximum instead, so that color sorts to the top. reorder rewrites only the priority of a single
 * row. The companion extension reassignPriorities works directly on an SQLiteDatabase, so it needs
 * no gateway instance.
 */
package app.notes.db

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.core.content.contentValuesOf
import app.db.DatabaseHelper
import com.torvero.tonote.model.notes.Color
import com.torvero.tonote.model.notes.db.IColorGateway
import java.util.UUID

internal class ColorGateway(dbOpenHelper: DatabaseHelper) :
    TableGateway<Color>(
        "color", COLUMNS,
        dbOpenHelper
    ), IColorGateway {

    override fun getAllItems(): ArrayList<Color> {
        return queryItems(null, null, "priority DESC")
    }

    override fun getShownItems(): ArrayList<Color> {
        // The filtered column holds showAsFilter as 1 or 0, so binding "1" selects the colors
        // shown as filters.
        return queryItems("filtered = ?", arrayOf("1"), "priority DESC")
    }


    /**
     * Arguments follow the constructor's order, not the column order: value at index 4 comes
     * before theme at index 3, then the filtered flag at 5 as a Boolean, then priority at 6.
     */
    override fun extractItem(c: Cursor): Color {
        return Color(
            getId(c),
            readEdited(c),
            c.getInt(4),
            c.getString(3),
            c.getInt(5) != 0,
            c.getDouble(6)
        )
    }


    override fun toContentValues(item: Color): ContentValues {
        val values: ContentValues = ContentValues()
        values.put("theme", item.theme)
        values.put("value", item.value)
        values.put("filtered", if (item.showAsFilter) 1 else 0)
        // Example: if the stored maximum is 3.5, a color saved with priority 0.0 is written with
        // 4.5. This runs a MAX query on every such save, including through updateItem.
        values.put("priority", if (item.priority <= 0.0) nextPriority else item.priority)
        return values
    }

    /**
     * One above the highest stored priority, at least 1.
     */
    private val nextPriority: Double
        /**
         * The first row's MAX plus one is used, or 1.0 if the cursor has no row; Math.max then
         * lifts anything lower to 1.0, so a maximum of -2 gives 1.0, not -1.
         */
        private get() {
            dbOpenHelper
                .readableDatabase
                .rawQuery("SELECT MAX(priority) FROM color", arrayOf<String>())
                .use { c -> return Math.max(if (c.moveToFirst()) c.getDouble(0) + 1.0 else 1.0, 1.0) }
        }

    /**
     * Only priority is written, so the row keeps its stored edited time and other columns.
     */
    override fun reorder(color: Color) {
        val id = color.id
        val values: ContentValues = ContentValues()
        values.put("priority", color.priority)
        updateItemValues(id, values)
    }

    companion object {
        private val COLUMNS = arrayOf("id", "id_2", "edited", "theme", "value", "filtered", "priority")

        /**
         * Gives every color a distinct priority, descending in query order.
         */
        fun SQLiteDatabase.reassignPriorities() {
            // Ids are read in whatever order the query returns them, since no ORDER BY is given;
            // that order decides which color ends up highest.
            val ids: ArrayList<UUID>
            query("color", getIdColumns(), null, null, null, null, null)
                .use { cursor -> ids = cursor.extractAll(::getId) }
            // Priority starts at n + 2 and is decremented before each update, so with three colors
            // the rows get 4, 3 and 2, and every priority stays at least 2.
            var priority: Double = (2 + ids.size).toDouble()
            for (id in ids) {
                priority--
                update("color", contentValuesOf("priority" to priority), "id = ? AND id_2 = ?", toSelectionArgs(id))
            }
        }
    }
}
