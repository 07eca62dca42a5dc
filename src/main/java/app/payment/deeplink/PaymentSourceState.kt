/*
 * Sealed hierarchy of payment source states: two abstract branches with protected constructors,
 * for subclasses to fill in, and a concrete Product holding invoice, purchase and product ids.
 */
package app.payment.deeplink

internal sealed class PaymentSourceState {

    abstract class PaymentSourceDetails protected constructor() : PaymentSourceState() {
        abstract val sourceId: String
        abstract val sourceName: String
        abstract val sourceType: String
        abstract val sourceStatus: String
    }

    abstract class PaymentSourceBase protected constructor() : PaymentSourceState() {
        abstract val sourceTitle: String
    }

    /**
     * orderId, quantity and developerPayload may be null; the three ids may not.
     */
    data class Product(
        val invoiceId: String,
        val purchaseId: String,
        val productId: String,
        val orderId: String?,
        val quantity: Int?,
        val developerPayload: String?
    ) : PaymentSourceState()
}
