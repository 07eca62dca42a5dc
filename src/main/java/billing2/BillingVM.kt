/*
 * Holds the billing screen state: store products with a rank each, the highest owned one-time rank
 * and the latest subscription expiry. The factory wraps store products. applyPurchase marks the
 * products that match a purchase and returns a copy with the raised values. The shared Product
 * objects are changed in place, not copied, so the old and new instances see the same purchase
 * times.
 */
package billing2

import app.billing.ProductType
import app.billing.Purchase2
import app.billing.Store
import app.ui.fromMillis
import java.util.Calendar

data class BillingVM(val allProducts: List<Product>, val oneTimeVersion: Int,
                          val subscriptionUntilMs: Long,
                          val needRuStoreHint: Boolean, val showDonate: Boolean)
{
    /**
     * Inactive Additional products are hidden unless the one-time version is 1. Being lazy, it is
     * computed once per instance, and the copy returned by applyPurchase computes its own.
     */
    val sortedProducts by lazy {
        val availableProducts = if (oneTimeVersion == 1)
            allProducts
        else
            allProducts.filter { it.isActive() || (it.details.productType != ProductType.Additional) }
        availableProducts.sortedWith(PriorityComparator())
    }

    /**
     * Zero or a negative value means no subscription and gives null.
     */
    val subscriptionUntil: Calendar?
        get() = if (subscriptionUntilMs > 0)
            fromMillis(subscriptionUntilMs)
        else
            null

    fun applyPurchase(purchase: Purchase2): BillingVM
    {
        val ids = purchase.productIds.toHashSet()
        var newVersion = oneTimeVersion
        var newExpiry = subscriptionUntilMs

        for (product in allProducts)
        {
            val productDetails = product.details

            val storeMatches = productDetails.store == purchase.store
            val withinPurchase = productDetails.productId in ids

            // Only products from the purchase's store whose id is among the purchase's ids are
            // applied.
            if (!storeMatches || !withinPurchase)
                continue

            if (product is SubscriptionProduct)
            {
                // This is read before purchaseMs is updated below, so it comes from the purchase
                // time stored before this call.
                val expiry = product.expiryMs
                if ((expiry != null) && (expiry > newExpiry))
                    newExpiry = expiry
            }
            else
            {
                // The version only rises, to the highest rank among the matched one-time products.
                if (product.rank > newVersion)
                    newVersion = product.rank
            }

            // A null purchase time counts as 0, and only a later purchase time replaces the stored
            // one.
            val old = product.purchaseMs ?: 0L
            if (old < purchase.purchaseTime)
                product.purchaseMs = purchase.purchaseTime
        }

        return copy(oneTimeVersion = newVersion, subscriptionUntilMs = newExpiry)
    }

    companion object factory
    {
        fun create(products: List<app.billing.Product>, oneTimeVersion: Int,
                   subscriptionUntilMs: Long, showDonate: Boolean): BillingVM
        {
            val pp = products.mapNotNull { it.toItem() }

            // The hint is shown only when donations are shown, the version is below 3 and no
            // product comes from Store.Ru.
            val needRuStoreHint = showDonate && (oneTimeVersion < 3)
                && !products.any { it.store == Store.Ru }

            return BillingVM(pp, oneTimeVersion, subscriptionUntilMs, needRuStoreHint,
                showDonate)
        }

        private fun app.billing.Product.toItem(): Product?
        {
            // A product whose productType or level is null is dropped by mapNotNull.
            val rank = productType?.level ?: return null

            return when (this)
            {
                is app.billing.Product.SubscriptionProduct ->
                    SubscriptionProduct(this, rank, null)
                else ->
                    OneTimeProduct(this, rank)
            }
        }
    }

    // Subscriptions are ordered after one-time products of the same rank
    private class PriorityComparator: Comparator<Product>
    {
        override fun compare(o1: Product, o2: Product): Int
        {
            // A subscription of rank 1 scores 4 and ties with a one-time product of rank 4.
            // sortedWith is stable, so tied products keep their input order.
            val i1 = if (o1 is SubscriptionProduct) o1.rank + 3 else o1.rank
            val i2 = if (o2 is SubscriptionProduct) o2.rank + 3 else o2.rank
            return compareValues(i1, i2)
        }
    }
}
