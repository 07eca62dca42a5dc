/*
 * Base for ranked store products; BillingVM.applyPurchase sets purchaseMs in place.
 */
package billing2

sealed class Product(val details: app.billing.Product, val rank: Int,
                     var purchaseMs: Long?)
{
    abstract fun isActive(): Boolean
}
