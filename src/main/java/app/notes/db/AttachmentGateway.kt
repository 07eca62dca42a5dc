/*
 * Maps rows of the attachment table to Attachment objects and back, with the base TableGateway
 * doing the actual SQL. Both the owning note and the attachment itself are UUIDs, each split over
 * two long columns. Every filter here therefore binds two selection arguments per UUID, in
 * most-significant then least-significant order.
 */
package app.notes.db

import android.content.ContentValues
import android.database.Cursor
import app.db.DatabaseHelper
import com.torvero.tonote.model.notes.Attachment
import com.torvero.tonote.model.notes.db.IAttachmentGateway
import java.util.UUID

/**
 * Gateway for the attachment table.
 */
internal class AttachmentGateway(dbOpenHelper: DatabaseHelper) :
    TableGateway<Attachment>(
        "attachment", COLUMNS,
        dbOpenHelper
    ), IAttachmentGateway {

    /**
     * The four placeholders are filled by the note UUID halves followed by the image UUID halves,
     * matching the order of the concatenated arrays.
     */
    override fun deleteItem(noteId: UUID, imageId: UUID) {
        deleteWhere(
            "note_id = ? AND note_id_2 = ? AND id = ? AND id_2 = ?",
            toSelectionArgs(noteId) + toSelectionArgs(imageId)
        )
    }

    override fun getItems(noteId: UUID): ArrayList<Attachment> {
        return queryItems("note_id = ? AND note_id_2 = ?", toSelectionArgs(noteId), null)
    }

    override fun deleteItems(noteId: UUID) {
        deleteWhere("note_id = ? AND note_id_2 = ?", toSelectionArgs(noteId))
    }

    /**
     * Indexes follow COLUMNS: 0 to 2 are read by getId and readEdited, 3 and 4 rebuild the note
     * UUID, 5 is the name and 6 is the type.
     */
    override fun extractItem(c: Cursor): Attachment {
        return Attachment(
            getId(c),
            readEdited(c),
            makeUuid(c.getLong(3), c.getLong(4)),
            c.getString(5),
            c.getInt(6)
        )
    }

    /**
     * The id pair and edited are not put here; insertItem in the base class adds both, and
     * updateItem adds only edited.
     */
    override fun toContentValues(item: Attachment): ContentValues {
        val values = ContentValues()
        putUuid(values, "note_id", "note_id_2", item.noteId)
        values.put("name", item.name)
        values.put("type", item.type)
        return values
    }

    companion object {
        /**
         * The order of these names fixes the cursor indexes used in extractItem.
         */
        private val COLUMNS = arrayOf("id", "id_2", "edited", "note_id", "note_id_2", "name", "type")
    }
}
