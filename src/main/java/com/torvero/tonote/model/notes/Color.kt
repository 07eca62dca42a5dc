/*
 * Holds a note color as an entity with a color int, an optional theme label, a filter flag and a
 * mutable priority, and passes it between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must keep the same field order, and the shared DEFAULT instance is
 * recognised by id alone.
 */
package com.torvero.tonote.model.notes

import android.os.Parcel
import android.os.Parcelable
import app.ui.fromMillis
import app.ui.now
import app.ui.parseUuidOrRandom
import java.util.Calendar
import java.util.UUID

class Color(
        id: UUID,
        edited: Calendar,
        val value: Int,
        val theme: String = "",
        val showAsFilter: Boolean = false,
        var priority: Double = -1.0)
    : EntityBase(id, edited), Parcelable {

    constructor(value: Int) : this(UUID.randomUUID(), now(), value, "")
    constructor(id: UUID, value: Int, theme: String, priority: Double) : this(id, now(), value, theme, priority = priority)

    /**
     * Keeps id and priority but stamps a fresh edited time; since equality ignores edited, a copy
     * with no changed argument still equals its source.
     */
    fun copy(value: Int = this.value, theme: String = this.theme, showAsFilter: Boolean = this.showAsFilter) =
            Color(id, now(), value, theme, showAsFilter, priority)

    override fun describeContents() = 0

    fun equals(color: Color) = id == color.id && value == color.value && theme == color.theme
            && showAsFilter == color.showAsFilter && priority == color.priority

    override fun equals(other: Any?): Boolean =
            when (other) {
                is Color -> equals(other)
                else -> false
            }

    fun getThemeOrStub() = if (theme.isEmpty()) TITLE_STUB else theme

    override fun hashCode(): Int {
        var result = theme.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + theme.hashCode()
        result = 31 * result + showAsFilter.hashCode()
        result = 31 * result + priority.hashCode()
        return result
    }

    /**
     * Only the id counts, so a copy of DEFAULT with another value or theme still reports as
     * default.
     */
    fun isDefault() = id == DEFAULT.id

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id.toString())
        parcel.writeLong(edited.timeInMillis)
        parcel.writeInt(value)
        parcel.writeString(theme)
        parcel.writeByte((if (showAsFilter) 1 else 0).toByte())
        parcel.writeDouble(priority)
    }

    companion object CREATOR : Parcelable.Creator<Color> {
        const val TITLE_STUB = "###"

        val DEFAULT = Color(UUID(0, 0), now(), -394759)

        override fun createFromParcel(parcel: Parcel) = Color(parcel)

        override fun newArray(size: Int) = arrayOfNulls<Color>(size)
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; the id string goes through
     * parseUuidOrRandom and a null theme becomes empty.
     */
    constructor(parcel: Parcel) : this(
            parseUuidOrRandom(parcel.readString()),
            fromMillis(parcel.readLong()),
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readByte() != 0.toByte(),
            parcel.readDouble())
}
