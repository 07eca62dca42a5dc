/*
 * Models a note, folder or list entry that may be encrypted, with its color, events, attachments
 * and parent link, and passes it between Android components as a Parcelable. The kind of note
 * comes from the checkings string, and encryption from whether iv is set. decrypt and setEncrypted
 * swap title and content in place and flip tempOpened, which needDecrypt reads. writeToParcel and
 * createFromParcel must keep one field order, including the opened flag.
 */
package com.torvero.tonote.model.notes

import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import app.ui.fromMillis
import app.ui.now
import app.ui.parseUuidOrRandom
import app.ui.toUuidOrNull
import editor.toPlainText
import io.github.fensalio.knife.spans.KnifeBoldSpan
import io.github.fensalio.knife.spans.KnifeFontColorSpan
import java.util.Calendar
import java.util.UUID

class Note(
        id: UUID,
        edited: Calendar,
        var title: String,
        var content: String,
        var notify: Boolean,
        var showInWidget: Boolean,
        var color: Color,
        var iv: ByteArray?,
        var checkings: String,
        val events: Array<Event> = arrayOf(),
        var pinned: Boolean = false,
        var state: Int = 0,
        var attachments: Array<Attachment> = arrayOf(),
        var priority: Double = -1.0,
        var parentId: UUID? = null,
        var created: Calendar = edited)
    : EntityBase(id, edited), Parcelable {

    /**
     * Transient fields are skipped by Java serialization; tempOpened marks that title and content
     * hold the text passed to decrypt.
     */
    @Transient
    var tempOpened = false
    /**
     * When set, showInAnyWidget reports the note as shown; this field is not written to the
     * parcel.
     */
    @Transient
    var widgetId: Int? = null

    constructor(title: String, content: String) :
            this(UUID.randomUUID(), now(), title, content, false, false, Color.DEFAULT, null, "")

    /**
     * Builds a note with empty content, no iv and a fresh edited time; created defaults to now.
     */
    constructor(
            id: UUID,
            title: String,
            color: Color,
            checkings: String,
            pinned: Boolean,
            priority: Double = -1.0,
            created: Calendar = now(),
            parentId: UUID? = null) :
            this(id, now(), title, "", false, false,
                    color, null, checkings, pinned = pinned, priority = priority, parentId = parentId, created = created)

    /**
     * tempOpened makes needDecrypt false while iv is still set.
     */
    fun decrypt(openTitle: String, openContent: String) {
        title = openTitle
        content = openContent
        tempOpened = true
    }

    override fun describeContents() = 0

    /**
     * Color is matched by id only, and iv, events and attachments by content, so different array
     * instances with equal items match; edited, created and tempOpened are ignored.
     */
    fun equals(note: Note) = id == note.id && title == note.title && content == note.content &&
            checkings == note.checkings && color.id == note.color.id && (iv contentEquals note.iv) &&
            notify == note.notify && showInWidget == note.showInWidget && pinned == note.pinned &&
            state == note.state && priority == note.priority &&
            note.events.contentEquals(events) && note.attachments.contentEquals(attachments) &&
            note.parentId == parentId

    override fun equals(other: Any?): Boolean =
            when (other) {
                is Note -> equals(other)
                else -> false
            }

    /**
     * Rich content holds markup, so plain text comes from toPlainText; empty content yields one
     * empty line.
     */
    val contentText get() = if (isRich) content.toPlainText() else content

    val lines get() = contentText.splitToSequence("\n")

    val needDecrypt get() = isEncrypted && !tempOpened

    val showInAnyWidget get() = showInWidget || widgetId != null

    /**
     * Prefixes a dot and two spaces to the title, or TITLE_STUB when empty, and makes only the
     * dot, range 0 to 1, bold and tinted with color.value.
     */
    val titleWithColor: Spannable get() {
        val s = SpannableString.valueOf("⬤  ".plus(if (title.isEmpty()) Color.TITLE_STUB else title))
        s.setSpan(KnifeBoldSpan(), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        s.setSpan(KnifeFontColorSpan(color.value), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return s
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + notify.hashCode()
        result = 31 * result + showInWidget.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + (iv?.contentHashCode() ?: 0)
        result = 31 * result + checkings.hashCode()
        result = 31 * result + events.contentHashCode()
        result = 31 * result + pinned.hashCode()
        result = 31 * result + priority.hashCode()
        result = 31 * result + state
        result = 31 * result + attachments.contentHashCode()
        result = 31 * result + (parentId?.hashCode() ?: 0)
        return result
    }

    val isEncrypted get() = iv != null

    /**
     * checkings picks the kind: empty is simple, a leading h is rich, anything else a list, and
     * exactly f marks a folder, for which isList is also true.
     */
    val isFolder get() = checkings == "f"

    val isList get() = !isSimple && !isRich

    val isRich get() = checkings.isNotEmpty() && checkings[0] == 'h'

    val isSimple get() = checkings.isEmpty()

    /**
     * Stores the cipher text back and clears tempOpened, so needDecrypt is true again whenever iv
     * is set.
     */
    fun setEncrypted(cipherTitle: String, cipherContent: String) {
        title = cipherTitle
        content = cipherContent
        tempOpened = false
    }

    /**
     * Each array's size is written before writeTypedArray so the reader can allocate it; this
     * order must match createFromParcel field by field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id.toString())
        parcel.writeLong(edited.timeInMillis)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeByte((if (notify) 1 else 0).toByte())
        parcel.writeByte((if (showInWidget) 1 else 0).toByte())
        parcel.writeParcelable(color, 0)
        parcel.writeByteArray(iv)
        parcel.writeInt(events.size)
        parcel.writeTypedArray(events, flags)
        parcel.writeString(checkings)
        parcel.writeByte((if (pinned) 1 else 0).toByte())
        parcel.writeInt(state)
        parcel.writeByte((if (tempOpened) 1 else 0).toByte())
        parcel.writeInt(attachments.size)
        parcel.writeTypedArray(attachments, flags)
        parcel.writeDouble(priority)
        parcel.writeString(parentId?.toString())
        parcel.writeLong(created.timeInMillis)
    }

    companion object CREATOR : Parcelable.Creator<Note> {
        override fun createFromParcel(parcel: Parcel)=  run {
            var tempOpened = false
            // Arguments are evaluated in the order written, matching the write order; a missing
            // Color falls back to DEFAULT and null strings become empty.
            val note = Note(
                parseUuidOrRandom(parcel.readString()),
                fromMillis(parcel.readLong()),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readByte() != 0.toByte(),
                parcel.readByte() != 0.toByte(),
                parcel.readParcelable<Color>(Color::class.java.classLoader) ?: Color.DEFAULT,
                parcel.createByteArray(),
                events = arrayOfNulls<Event>(parcel.readInt()).let {
                    parcel.readTypedArray(it, Event.CREATOR)
                    it.filterNotNull()
                }.toTypedArray(),
                checkings = parcel.readString() ?: "",
                pinned = parcel.readByte() != 0.toByte(),
                // the opened flag is stored right after the state
                state = parcel.readInt().also { tempOpened = parcel.readByte() != 0.toByte() },
                attachments = arrayOfNulls<Attachment>(parcel.readInt()).let {
                    parcel.readTypedArray(it, Attachment.CREATOR)
                    it.filterNotNull()
                }.toTypedArray(),
                priority = parcel.readDouble(),
                parentId = parcel.readString().toUuidOrNull(),
                created = fromMillis(parcel.readLong()))

            // The constructor leaves tempOpened false, so the flag read beside state is applied
            // only after construction.
            note.tempOpened = tempOpened

            note
        }

        override fun newArray(size: Int) = arrayOfNulls<Note>(size)
    }
}
