/*
 * Reads and writes event rows, each tied to a note through the UUID halves in note_id and
 * note_id_2. Every query defined here adds a subquery that keeps an event only when a note row
 * with a matching id pair and state 0 exists. All of them sort by when_will ascending. Time bounds
 * are compared against when_will, which holds the event's epoch milliseconds, bound as decimal
 * strings. getItemById, isItemExist and both delete paths come from the base class or are written
 * without the state check, so they also reach events of notes in other states.
 */
package app.notes.db

import android.content.ContentValues
import android.database.Cursor
import app.db.DatabaseHelper
import com.torvero.tonote.model.notes.Event
import com.torvero.tonote.model.notes.TimeInterval
import com.torvero.tonote.model.notes.db.IEventGateway
import java.util.Calendar
import java.util.UUID

/**
 * Gateway for the event table. Queries only return events whose note has state 0.
 */
internal class EventGateway(dbOpenHelper: DatabaseHelper) :
    TableGateway<Event>(
        "event", COLUMNS, dbOpenHelper
    ), IEventGateway {

    override fun getAllItems(): ArrayList<Event> {
        // The subquery counts note rows whose id pair equals this event's note_id pair and whose
        // state is 0; a count above zero keeps the event.
        return queryItems("(SELECT COUNT(*) FROM note WHERE id = note_id AND id_2 = note_id_2 AND state = 0) > 0", null, "when_will ASC")
    }

    override fun getItems(timeInterval: TimeInterval): ArrayList<Event> {
        // Both bounds are inclusive, so an event exactly at from or to is returned.
        return queryItems("when_will >= ? AND when_will <= ? AND (SELECT COUNT(*) FROM note WHERE id = note_id AND id_2 = note_id_2 AND state = 0) > 0",
            arrayOf(timeInterval.from.timeInMillis.toString(), timeInterval.to.timeInMillis.toString()),
            "when_will ASC")
    }

    override fun getItems(noteId: UUID): ArrayList<Event> {
        return queryItems("note_id = ? AND note_id_2 = ? AND (SELECT COUNT(*) FROM note WHERE id = note_id AND id_2 = note_id_2 AND state = 0) > 0",
            toSelectionArgs(noteId), "when_will ASC")
    }

    /**
     * Only events whose type, stored in the notified column, is 1 and whose time is strictly after
     * notBefore are returned.
     */
    override fun getReminders(notBefore: Calendar): ArrayList<Event> {
        return queryItems(
            "notified = ? AND when_will > ? AND (SELECT COUNT(*) FROM note WHERE id = note_id AND id_2 = note_id_2 AND state = 0) > 0",
            arrayOf(
                "1",
                notBefore.getTimeInMillis().toString()
            ), "when_will ASC"
        )
    }

    /**
     * Returns events with any repeat value other than 0 whose time is at or before notAfter.
     */
    override fun getRepeaters(notAfter: Calendar): ArrayList<Event> {
        return queryItems(
            "repeat_type != ? AND when_will <= ? AND (SELECT COUNT(*) FROM note WHERE id = note_id AND id_2 = note_id_2 AND state = 0) > 0",
            arrayOf(
                "0",
                notAfter.getTimeInMillis().toString()
            ), "when_will ASC"
        )
    }

    override fun deleteItems(noteId: UUID) {
        deleteWhere("note_id = ? AND note_id_2 = ?", toSelectionArgs(noteId))
    }

    /**
     * Index 5 is when_will, turned into a Calendar, index 6 is the notified column read as the
     * event's type, and index 7 is repeat_type.
     */
    override fun extractItem(c: Cursor): Event {
        return Event(
            getId(c),
            readEdited(c),
            makeUuid(c.getLong(3), c.getLong(4)),
            readCalendar(c, 5),
            c.getInt(6),
            c.getInt(7)
        )
    }

    override fun toContentValues(item: Event): ContentValues {
        val values = ContentValues()
        values.put("when_will", item.timestamp.timeInMillis)
        // The event's type goes into the notified column, which getReminders filters on.
        values.put("notified", item.type)
        values.put("repeat_type", item.repeat)
        putUuid(values, "note_id", "note_id_2", item.noteId)
        return values
    }

    companion object {
        private val COLUMNS = arrayOf(
            "id", "id_2", "edited", "note_id", "note_id_2", "when_will", "notified",
            "repeat_type"
        )
    }
}
