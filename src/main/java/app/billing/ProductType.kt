/*
 * Lists the purchasable products with store sku, level and flags; only Subscription is a
 * subscription and not limited.
 */
package app.billing

enum class ProductType(
    val sku: String,
    val level: Int,
    val isSubscription: Boolean = false,
    val isLimited: Boolean = true
) {
    Regular("standard_purchase", 1),
    Additional("additional_purchase", 2),
    Pro("generous_purchase", 2),
    Premium("luxury_purchase", 3),
    Subscription("halfyear_subscription", level = 2, isSubscription = true, isLimited = false)
}
