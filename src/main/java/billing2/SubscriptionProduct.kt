/*
 * Computes a subscription's expiry as its last purchase time plus the store's period. It counts as
 * active only while that moment is after now.
 */
package billing2

import app.ui.fromMillis
import app.ui.now
import java.util.Calendar

class SubscriptionProduct(details: app.billing.Product.SubscriptionProduct, rank: Int,
                          purchaseMs: Long?):
    Product(details, rank, purchaseMs)
{
    override fun isActive(): Boolean
    {
        val expiry = expiry
        return (expiry != null) && expiry.after(now())
    }

    val expiryMs: Long?
        get()
        {
            val purchase = purchaseMs ?: return null
            val subscription = details as? app.billing.Product.SubscriptionProduct
                ?: return null

            // With no period, the expiry is null and the product is never active.
            val period = subscription.periodMillis() ?: return null
            return purchase + period
        }

    val expiry: Calendar?
        get() = expiryMs?.let { fromMillis(it) }
}
