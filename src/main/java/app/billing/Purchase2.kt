/*
 * Wraps either a Google Play Billing Purchase or a RuStore OrderDetails as Purchase2, giving
 * callers one view of the store, the purchase time and the purchased product ids. The
 * GooglePurchaseSource and RuStorePurchaseSource interfaces fix the store value. Each class bases
 * equality and hashing on its wrapped object alone.
 */
package app.billing

import app.order.OrderDetails
import com.android.billingclient.api.Purchase
import app.billing.Store as NotesGateway

interface Purchase2 {

    val store: NotesGateway
    val purchaseTime: Long
    val productIds: List<String>

    interface GooglePurchaseSource : Purchase2 {
        override val store: NotesGateway
            get() = NotesGateway.Google
    }

    interface RuStorePurchaseSource : Purchase2 {
        override val store: NotesGateway
            get() = NotesGateway.Ru
    }

    class RuStorePurchase(val details: OrderDetails) : RuStorePurchaseSource {
        /**
         * Falls back to 0 when the order has no date, so an undated order reads as time 0.
         */
        override val purchaseTime: Long
            get() = details.date?.time ?: 0L
        /**
         * An order holds one product id, so this is always a one-element list.
         */
        override val productIds: List<String>
            get() = details.productId.let { listOf(it) }

        /**
         * Equal only to another RuStorePurchase with equal details, matching hashCode below.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RuStorePurchase) return false

            if (details != other.details) return false

            return true
        }

        override fun hashCode(): Int {
            return details.hashCode()
        }

        override fun toString(): String {
            return "RuStore(details=$details)"
        }
    }

    class GooglePurchase(private val details: Purchase) : GooglePurchaseSource {

        /**
         * Exposes the wrapped Purchase read-only while the constructor property itself stays
         * private.
         */
        val purchase: Purchase
            get() = details

        override val purchaseTime: Long
            get() = purchase.purchaseTime
        /**
         * May hold several product ids, unlike the single-id RuStore order.
         */
        override val productIds: List<String>
            get() = purchase.products

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GooglePurchase) return false

            if (details != other.details) return false

            return true
        }

        override fun hashCode(): Int {
            return details.hashCode()
        }

        override fun toString(): String {
            return "GoogleStore(details=$details)"
        }
    }
}
