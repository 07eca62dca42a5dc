/*
 * Models whether a service can be used, as a parcelable sealed type with two cases, and turns that
 * state into a result value. Available carries an optional user id, written to the parcel as a
 * presence flag and then the long. Unavailable carries the failure cause, written with Java
 * serialization. toResult maps Available to the available result and wraps a RuStoreException
 * cause in the unavailable result.
 */
package app.availability

import android.os.Parcel
import android.os.Parcelable
import result.AvailabilityResult
import ru.rustore.sdk.core.exception.RuStoreException

internal sealed class Availability : Parcelable {
    public fun toResult(): AvailabilityResult =
        when (this) {
            is Available   -> AvailabilityResult.AvailableResult
            is Unavailable -> when (cause) {
                is RuStoreException -> AvailabilityResult.UnavailableResult(cause)
                else                -> throw cause
            }
        }

    public data class Available(val userId: Long?) : Availability() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Null is encoded as flag 0, and any other value as flag 1 followed by the long, so
            // userId 42 writes 1 then 42.
            if (userId == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeLong(userId)
            }
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<Available> =
                object : Parcelable.Creator<Available> {
                    override fun createFromParcel(parcel: Parcel): Available =
                        Available(
                            when (parcel.readInt()) {
                                0    -> null
                                else -> parcel.readLong()
                            }
                        )

                    override fun newArray(size: Int): Array<Available?> =
                        arrayOfNulls(size)
                }
        }
    }

    public data class Unavailable(val cause: Throwable) : Availability() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeSerializable(cause)
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<Unavailable> =
                object : Parcelable.Creator<Unavailable> {
                    override fun createFromParcel(parcel: Parcel): Unavailable =
                        Unavailable(parcel.readSerializable() as Throwable)

                    override fun newArray(size: Int): Array<Unavailable?> =
                        arrayOfNulls(size)
                }
        }
    }
}
