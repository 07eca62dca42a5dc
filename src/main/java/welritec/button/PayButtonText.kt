/*
 * Models the pay button's label as a closed set of states, each of which can be written to and
 * read back from an Android Parcel. Pay, Label and Res hold data, while the singleton objects
 * stand for fixed states with no data. Each subclass writes only its own payload and has its own
 * CREATOR. Nothing in the payload says which subclass wrote it, so a reader must use the matching
 * CREATOR. resolveText turns any state into a string through Resources: Pay fills
 * Strings.payWithAmount with the action first and the amount second, Loading and Processing share
 * Strings.payLoading, Label is returned unchanged, and None yields null.
 */
package welritec.button

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import res.Strings

/**
 * The when in resolveText lists every subclass with no else branch, so adding a subclass makes
 * that when fail to compile until the new case is handled.
 */
internal sealed class PayButtonText : Parcelable {
    /**
     * Holds text that is already formatted; both fields go straight into the format arguments of
     * Strings.payWithAmount.
     */
    class Pay(val amount: String, val action: String) : PayButtonText() {
        override fun describeContents(): Int = 0

        /**
         * Writes amount and then action, and createFromParcel must read them back in that same
         * order or the two values swap.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(amount)
                writeString(action)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Pay) return false
            return amount == other.amount && action == other.action
        }

        /**
         * Combines both fields so it agrees with equals; for example, amount "a" (hash 97) and
         * action "b" (hash 98) give 97 * 31 + 98 = 3105.
         */
        override fun hashCode(): Int = amount.hashCode() * 31 + action.hashCode()

        override fun toString(): String = "Pay(amount=$amount, action=$action)"

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Pay> = object : Parcelable.Creator<Pay> {
                override fun createFromParcel(parcel: Parcel): Pay {
                    // The !! throws a NullPointerException if the parcel holds a null string at
                    // this position.
                    val amount = parcel.readString()!!
                    val action = parcel.readString()!!
                    return Pay(amount = amount, action = action)
                }

                // Returns an array of the requested size filled with nulls, as Parcelable.Creator
                // requires when reading typed arrays.
                override fun newArray(size: Int): Array<Pay?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Carries literal text that resolveText returns as it is, without looking anything up in
     * Resources.
     */
    class Label(val label: String) : PayButtonText() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) { writeString(label) }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Label) return false
            return label == other.label
        }

        override fun hashCode(): Int = label.hashCode()

        override fun toString(): String = "PayLabel(label=$label)"

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Label> = object : Parcelable.Creator<Label> {
                override fun createFromParcel(parcel: Parcel): Label {
                    // The !! throws if the parcel holds a null string here.
                    val label = parcel.readString()!!
                    return Label(label = label)
                }

                override fun newArray(size: Int): Array<Label?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Stores a string resource id that resolveText looks up with getString only when the text is
     * needed.
     */
    class Res(@param:StringRes val resId: Int) : PayButtonText() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) { writeInt(resId) }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Res) return false
            return resId == other.resId
        }

        /**
         * The id itself is the hash, so two Res values with the same id hash alike, which matches
         * equals.
         */
        override fun hashCode(): Int = resId

        override fun toString(): String = "PayRes(resId=$resId)"

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Res> = object : Parcelable.Creator<Res> {
                override fun createFromParcel(parcel: Parcel): Res {
                    val resId = parcel.readInt()
                    return Res(resId = resId)
                }

                override fun newArray(size: Int): Array<Res?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Equality is by identity, and createFromParcel hands back this same instance, so when and ===
     * checks still match after a parcel round trip.
     */
    object Default : PayButtonText() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes one int as filler, so the parcel is never left empty for this state.
            with(out) { writeInt(1) }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Default> = object : Parcelable.Creator<Default> {
            override fun createFromParcel(parcel: Parcel): Default {
                // Reads and discards the filler int so the parcel position moves past exactly what
                // writeToParcel wrote.
                parcel.readInt()
                return Default
            }

            override fun newArray(size: Int): Array<Default?> = arrayOfNulls(size)
        }
    }

    /**
     * Loading uses the same singleton round trip as Default, and resolveText shows the same string
     * for it as for Processing.
     */
    object Loading : PayButtonText() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) { writeInt(1) }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Loading> = object : Parcelable.Creator<Loading> {
            override fun createFromParcel(parcel: Parcel): Loading {
                parcel.readInt()
                return Loading
            }

            override fun newArray(size: Int): Array<Loading?> = arrayOfNulls(size)
        }
    }

    object Processing : PayButtonText() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) { writeInt(1) }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Processing> = object : Parcelable.Creator<Processing> {
            override fun createFromParcel(parcel: Parcel): Processing {
                parcel.readInt()
                return Processing
            }

            override fun newArray(size: Int): Array<Processing?> = arrayOfNulls(size)
        }
    }

    object Checkout : PayButtonText() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) { writeInt(1) }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Checkout> = object : Parcelable.Creator<Checkout> {
            override fun createFromParcel(parcel: Parcel): Checkout {
                parcel.readInt()
                return Checkout
            }

            override fun newArray(size: Int): Array<Checkout?> = arrayOfNulls(size)
        }
    }

    object Pending : PayButtonText() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) { writeInt(1) }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Pending> = object : Parcelable.Creator<Pending> {
            override fun createFromParcel(parcel: Parcel): Pending {
                parcel.readInt()
                return Pending
            }

            override fun newArray(size: Int): Array<Pending?> = arrayOfNulls(size)
        }
    }

    /**
     * The only state with no text: resolveText returns null for it, and isVisible returns false
     * for it alone.
     */
    object None : PayButtonText() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) { writeInt(1) }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<None> = object : Parcelable.Creator<None> {
            override fun createFromParcel(parcel: Parcel): None {
                parcel.readInt()
                return None
            }

            override fun newArray(size: Int): Array<None?> = arrayOfNulls(size)
        }
    }

    /**
     * Returns the button text, or null when no text is shown.
     */
    fun resolveText(resources: Resources): String? =
        when (val state = this) {
            is Pay ->
                resources.getString(
                    Strings.payWithAmount,
                    state.action,
                    state.amount,
                )

            is Label -> state.label
            is Res -> resources.getString(state.resId)
            is Default -> resources.getString(Strings.payDefault)
            is Loading,
            is Processing,
                -> resources.getString(Strings.payLoading)
            is Checkout -> resources.getString(Strings.payCheckout)
            is Pending -> resources.getString(Strings.payPending)
            is None -> null
        }

    /**
     * Returns false only for None, which matches resolveText returning null; every other state
     * reports visible, even if its resolved text is empty.
     */
    fun isVisible(): Boolean = this !is None
}
