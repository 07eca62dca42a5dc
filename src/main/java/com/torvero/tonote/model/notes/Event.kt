/*
 * Holds a calendar entry tied to a note by noteId, with a timestamp, a type (DATETIME, REMINDER or
 * DATE) and a repeat integer that eventRepeat decodes into an EventRepeat. Gson stores timestamp
 * under the name "when". For Android parcels, writeToParcel writes id, edited, noteId, timestamp,
 * type and repeat, and createFromParcel reads them back in that order, so the two must change
 * together.
 */
package com.torvero.tonote.model.notes

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.IntDef
import app.ui.fromMillis
import app.ui.now
import app.ui.parseUuidOrRandom
import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.UUID

class Event(
    id: UUID,
    edited: Calendar,
    var noteId: UUID,
    @field:SerializedName("when") var timestamp: Calendar,
    var type: Int,
    var repeat: Int
) : EntityBase(id, edited),
        Cloneable, Parcelable {

    constructor(noteId: UUID, datetime: Calendar = now(), type: Int = DATETIME, repeat: Int = REPEAT_NONE) :
            this(UUID.randomUUID(), now(), noteId, datetime, type, repeat)

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Keeps the id, but stamps a new edited time and builds the timestamp from this event's
     * millis.
     */
    fun copy() = Event(id, now(), noteId, fromMillis(timestamp.timeInMillis), type, repeat)

    override fun describeContents() = 0

    /**
     * Leaves edited out, so events that differ only in edit time are equal.
     */
    fun equals(event: Event)
            = id == event.id && noteId == event.noteId && type == event.type && repeat == event.repeat
            && timestamp == event.timestamp

    override fun equals(other: Any?): Boolean
            = other != null && other is Event && equals(other)

    /**
     * Only DATE events lack a time of day; DATETIME and REMINDER report true.
     */
    val hasTime get() = type != DATE

    /**
     * The getter decodes repeat on every read, and the setter stores the strategy's repeatMask
     * back into repeat.
     */
    var repeatType: EventRepeat
        get() = eventRepeat(repeat)
        set(value) {
            repeat = value.repeatMask
        }

    val isNotified: Boolean
        get() {
            return type == REMINDER
        }

    /**
     * Changes timestamp in place, e.g. DayRepeat moves it one day ahead.
     */
    fun moveToNextRepeat(){
        repeatType.moveNext(timestamp)
    }

    /**
     * Every field hashed here is also compared in equals, so equal events get equal hashes.
     */
    override fun hashCode(): Int {
        var result = noteId.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + type
        result = 31 * result + repeat
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id.toString())
        dest.writeLong(edited.timeInMillis)
        dest.writeString(noteId.toString())
        dest.writeLong(timestamp.timeInMillis)
        dest.writeInt(type)
        dest.writeInt(repeat)
    }

    companion object CREATOR : Parcelable.Creator<Event> {
        const val DATETIME = 0
        const val REMINDER = 1
        const val DATE = 2

        @Retention(AnnotationRetention.SOURCE)
        @IntDef(DATETIME, REMINDER, DATE)
        annotation class EventTypes

        /**
         * The UUID strings go through parseUuidOrRandom.
         */
        override fun createFromParcel(inParcel: Parcel) = with(inParcel) {
            Event(
                    parseUuidOrRandom(readString()),
                    fromMillis(readLong()),
                    parseUuidOrRandom(readString()),
                    fromMillis(readLong()),
                    readInt(),
                    readInt()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Event>(size)
    }
}
