package app.product

/** A product as the RuStore catalogue describes it. */
data class RuStoreProductDetails(
    val productId: String,
    val offerToken: String?,
    val title: String?,
    val description: String?,
    val subscription: Subscription?
) {
    data class Subscription(val period: Period?)

    data class Period(val years: Int, val months: Int, val days: Int)
}
