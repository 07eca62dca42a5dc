/*
 * Wraps product details from Google Play Billing and RuStore behind one Product interface, so
 * callers can read the id, offer token, title, description and price the same way for either
 * store. The marker interfaces GooglePlayProduct and RuStoreProduct fix the store value.
 * SubscriptionProduct adds a billing period in milliseconds and a base plan id. A product's
 * ProductType is found by looking up its id in a companion index keyed by sku. Each concrete class
 * bases equality and hashing on its wrapped details object alone.
 */
package app.billing

import app.product.RuStoreProductDetails
import com.android.billingclient.api.ProductDetails
import java.util.concurrent.TimeUnit
import app.billing.Store as NotesGateway

interface Product {
    val store: NotesGateway
    val productId: String
    val offerToken: String
    /**
     * Null when no ProductType entry has a sku equal to productId.
     */
    val productType: ProductType?
        get() = productIndex[productId]
    val description: String
    val title: String
    /**
     * Empty unless a class overrides it, and only the two Google classes do, so RuStore products
     * always yield an empty string.
     */
    fun formattedPrice(): String = ""

    interface SubscriptionProduct : Product {
        /** Subscription period in milliseconds, or null if it is unknown. */
        fun periodMillis(): Long?
        val basePlanId: String?
    }

    interface RuStoreProduct : Product {
        override val store: NotesGateway
            get() = NotesGateway.Ru
    }

    interface GooglePlayProduct : Product {
        val details: ProductDetails

        override val store: NotesGateway
            get() = NotesGateway.Google
    }

    class RuStoreSubscriptionProduct(val details: RuStoreProductDetails) :
        Product, SubscriptionProduct,
        RuStoreProduct {
        override val productId: String
            get() = details.productId
        override val offerToken: String
            get() = details.offerToken.orEmpty()
        override val description: String
            get() = details.description.orEmpty()
        override val title: String
            get() = details.title.orEmpty()

        /**
         * Equal only to another RuStoreSubscriptionProduct whose details are equal; hashCode
         * hashes the same details, so the two stay consistent for sets and map keys.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RuStoreSubscriptionProduct) return false

            if (details != other.details) return false

            return true
        }

        override fun hashCode(): Int {
            return details.hashCode()
        }

        override fun toString(): String {
            return "RuStoreSubscription(details=$details)"
        }

        override val basePlanId: String?
            get() = null
        /**
         * Approximates the period by counting each month as 31 days and each year as 366. A period
         * of 1 month and 0 days gives 31 days, or 2,678,400,000 ms. Returns null when the details
         * carry no subscription or no period.
         */
        override fun periodMillis(): Long? {
            val d = details.subscription?.period ?: return null
            var days = d.days
            days += d.months * 31
            days += d.years * 366
            return TimeUnit.DAYS.toMillis(days.toLong())
        }
    }

    class RuStoreInAppProduct(val details: RuStoreProductDetails) : Product,
        RuStoreProduct {
        override val productId: String
            get() = details.productId
        override val offerToken: String
            get() = details.offerToken.orEmpty()
        override val description: String
            get() = details.description.orEmpty()
        override val title: String
            get() = details.title.orEmpty()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RuStoreInAppProduct) return false

            if (details != other.details) return false

            return true
        }

        override fun hashCode(): Int {
            return details.hashCode()
        }

        override fun toString(): String {
            return "RuStoreInApp(details=$details)"
        }
    }

    companion object {
        /**
         * Built once from every ProductType entry; if two entries share a sku, associateBy keeps
         * the last one.
         */
        val productIndex: Map<String, ProductType> =
            ProductType.entries.associateBy { it.sku }
    }

    class GoogleSubscriptionProduct(override val details: ProductDetails) : Product,
        SubscriptionProduct, GooglePlayProduct {

        /**
         * Only the first subscription offer and the first pricing phase of that offer are used,
         * and both are fixed when the object is created. Each is null when the details list no
         * offers or no phases.
         */
        private val offer = details.subscriptionOfferDetails?.firstOrNull()
        private val pricing = offer?.pricingPhases?.pricingPhaseList?.firstOrNull()

        override val productId: String
            get() = details.productId

        override val offerToken: String
            get() = offer?.offerToken.orEmpty()

        override val description: String
            get() = details.description

        override val title: String
            get() = details.title

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GoogleSubscriptionProduct) return false

            if (details != other.details) return false

            return true
        }

        override fun hashCode(): Int {
            return details.hashCode()
        }

        override fun toString(): String {
            return "GoogleStoreSubscription(details=$details)"
        }

        /**
         * ISO-8601 period (e.g. P1M, P3M, P1Y) -> approximate milliseconds.
         */
        override fun periodMillis(): Long? = runCatching {
            // Reads a single digit at index 1 and the unit letter at index 2, so P1M gives 1 × 31
            // days = 2,678,400,000 ms and P1Y gives 366 days. An unknown unit letter yields null.
            // The return null exits periodMillis directly, and runCatching turns an index error on
            // a string shorter than three characters into null.
            val iso = pricing?.billingPeriod ?: return null
            val n = iso[1].digitToIntOrNull() ?: return null
            when (iso[2].lowercaseChar()) {
                'd' -> TimeUnit.DAYS.toMillis(n * 1L)
                'w' -> TimeUnit.DAYS.toMillis(n * 7L)
                'm' -> TimeUnit.DAYS.toMillis(n * 31L)
                'y' -> TimeUnit.DAYS.toMillis(n * 366L)
                else -> null
            }
        }.getOrNull()

        /**
         * Null when the details list no subscription offer.
         */
        override val basePlanId: String?
            get() = offer?.basePlanId

        /**
         * Price text of the first pricing phase, or empty when there is none.
         */
        override fun formattedPrice(): String = pricing?.formattedPrice.orEmpty()

    }

    class GoogleInAppProduct(override val details: ProductDetails) : Product, GooglePlayProduct {

        override val productId: String
            get() = details.productId

        /**
         * One-time products carry no offer token here, so this is always empty.
         */
        override val offerToken: String
            get() = ""

        /**
         * Empty when the details have no one-time purchase offer.
         */
        override fun formattedPrice(): String = details.oneTimePurchaseOfferDetails?.formattedPrice.orEmpty()

        override val description: String
            get() = details.description

        override val title: String
            get() = details.title

        /**
         * Equality and hashCode rest only on the wrapped ProductDetails, so two wrappers of equal
         * details are interchangeable as map keys.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GoogleInAppProduct) return false

            if (details != other.details) return false

            return true
        }

        override fun hashCode(): Int {
            return details.hashCode()
        }

        override fun toString(): String {
            return "GoogleStoreInApp(details=$details)"
        }
    }
}
