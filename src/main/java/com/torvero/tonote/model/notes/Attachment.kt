/*
 * Attachment is a file tied to a note by noteId, carrying a name and a type code and inheriting id
 * and edit time from EntityBase. equals compares id, noteId and name. hashCode uses only noteId
 * and name, so attachments that are equal always share a hash. writeToParcel writes id, edit
 * millis, noteId, name and type, and CREATOR reads them back in that same order. The constants at
 * the end list the type codes.
 */
package com.torvero.tonote.model.notes

import android.os.Parcel
import android.os.Parcelable
import app.ui.fromMillis
import app.ui.parseUuidOrRandom
import java.util.Calendar
import java.util.UUID

open class Attachment(id: UUID, edited: Calendar, var noteId: UUID, var name: String, val type: Int = 0)
    : EntityBase(id, edited), Cloneable, Parcelable {

    @Throws(CloneNotSupportedException::class)
    public override fun clone() = super.clone()

    override fun describeContents() = 0

    /**
     * type and edited take no part in equality.
     */
    fun equals(other: Attachment) = id == other.id && noteId == other.noteId &&
            name == other.name

    /**
     * Any subclass instance, such as AttachmentWithPath, can equal a plain Attachment with the
     * same id, noteId and name.
     */
    override fun equals(other: Any?): Boolean =
            when (other) {
                is Attachment -> equals(other)
                else -> false
            }

    /**
     * The id is left out of the hash, which stays consistent with equals. For example, noteId hash
     * 2 and name hash 5 give 33 * 2 + 5 = 71.
     */
    override fun hashCode(): Int {
        var result = noteId.hashCode()
        result = 33 * result + name.hashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id.toString())
        dest.writeLong(edited.timeInMillis)
        dest.writeString(noteId.toString())
        dest.writeString(name)
        dest.writeInt(type)
    }

    companion object CREATOR : Parcelable.Creator<Attachment> {
        /**
         * Both id strings go through parseUuidOrRandom, and a null name becomes an empty string.
         */
        override fun createFromParcel(inParcel: Parcel) =
                Attachment(parseUuidOrRandom(inParcel.readString()), fromMillis(inParcel.readLong()),
                        parseUuidOrRandom(inParcel.readString()), inParcel.readString() ?: "", inParcel.readInt())

        override fun newArray(size: Int): Array<Attachment?> = arrayOfNulls(size)
    }
}

/**
 * Type of attached [Attachment]: image
 */
const val ATTACHMENT_IMAGE = 0

/**
 * Type of attached [Attachment]: file
 */
const val ATTACHMENT_FILE = 1

/**
 * Type of attached [Attachment]: sound
 */
const val ATTACHMENT_SOUND = 2
