/*
 * A one-time product counts as active once it has any purchase time.
 */
package billing2

class OneTimeProduct(details: app.billing.Product, rank: Int, purchaseMs: Long? = null):
    Product(details, rank, purchaseMs)
{
    override fun isActive() = purchaseMs != null
}
