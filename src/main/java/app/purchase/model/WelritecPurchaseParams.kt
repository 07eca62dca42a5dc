/*
 * Carries a product id plus an optional order id, quantity and payload.
 */
package app.purchase.model

data class WelritecPurchaseParams(
    val productId: String,
    val orderId: String?,
    val quantity: Int?,
    val developerPayload: String?
)
