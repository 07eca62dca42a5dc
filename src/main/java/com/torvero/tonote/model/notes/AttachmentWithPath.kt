/*
 * AttachmentWithPath extends Attachment with an optional file and a source code that says where
 * the file came from. The short constructor assigns a random id and the current time. deleteIfTemp
 * removes the file for any source other than STORAGE. The attachment property drops path and
 * source to give a plain Attachment. Parceling writes the five base fields in Attachment's order,
 * then path and source. empty and fromStorage wrap an existing Attachment as STORAGE, with no file
 * or with a given file.
 */
package com.torvero.tonote.model.notes

import android.os.Parcel
import android.os.Parcelable
import app.logging.Logger
import app.ui.fromMillis
import app.ui.now
import app.ui.parseUuidOrRandom
import java.io.File
import java.util.Calendar
import java.util.UUID

class AttachmentWithPath(
    id: UUID,
    edited: Calendar,
    noteId: UUID,
    name: String,
    type: Int,
    var path: File?,
    var source: Int
) : Attachment(id, edited, noteId, name, type) {

    constructor(
        noteId: UUID, name: String, type: Int,
        path: File?, source: Int
    ) : this(UUID.randomUUID(), now(), noteId, name, type, path, source)

    /**
     * The clone is shallow, so the copy shares its path File and edited Calendar with the
     * original.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * GALLERY, CAMERA, DICTAPHONE and any unknown source code all lead to deletion. Errors are
     * logged and not rethrown, and the Boolean result of delete is ignored.
     */
    fun deleteIfTemp() {
        if (source != STORAGE) {
            try {
                path?.delete()
            } catch (t: Throwable) {
                Logger.error(t)
            }
        }
    }

    /**
     * Each read builds a new Attachment, so changes to it never reach this object.
     */
    val attachment: Attachment
        get() = Attachment(id, edited, noteId, name, type)

    /**
     * path and source take no part in the inherited equals or hashCode.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id.toString())
        dest.writeLong(edited.timeInMillis)
        dest.writeString(noteId.toString())
        dest.writeString(name)
        dest.writeInt(type)
        // A null path is written as a null string, and createFromParcel turns it back into a null
        // File.
        dest.writeString(path?.toString())
        dest.writeInt(source)
    }

    companion object CREATOR : Parcelable.Creator<AttachmentWithPath> {

        /**
         * Type of attachment source: default storage
         */
        const val STORAGE = 0

        /**
         * Type of attachment source: opened in gallery
         */
        const val GALLERY = 1

        /**
         * Type of attachment source: created in camera
         */
        const val CAMERA = 2

        /**
         * Type of attachment source: recorded in dictaphone
         */
        const val DICTAPHONE = 3

        /**
         * The reads must follow writeToParcel's order exactly. Any mismatch shifts every later
         * field.
         */
        override fun createFromParcel(inParcel: Parcel): AttachmentWithPath = AttachmentWithPath(
            parseUuidOrRandom(inParcel.readString()),
            fromMillis(inParcel.readLong()),
            parseUuidOrRandom(inParcel.readString()),
            inParcel.readString().orEmpty(),
            inParcel.readInt(),
            inParcel.readString()?.let { File(it) },
            inParcel.readInt()
        )

        override fun newArray(size: Int): Array<AttachmentWithPath?> = arrayOfNulls(size)

        /**
         * With a null path and STORAGE source, a later deleteIfTemp call does nothing.
         */
        fun empty(attachment: Attachment) = AttachmentWithPath(
            attachment.id, attachment.edited, attachment.noteId,
            attachment.name, attachment.type, null, STORAGE
        )

        fun fromStorage(attachment: Attachment, path: File) = AttachmentWithPath(
            attachment.id, attachment.edited, attachment.noteId,
            attachment.name, attachment.type, path, STORAGE
        )
    }
}
