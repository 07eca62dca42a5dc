/*
 * Pairs an optional payment source state with the deeplink's payment type.
 */
package app.payment.deeplink

internal data class DeeplinkDetails(
    val sourceState: PaymentSourceState?,
    val deeplinkPaymentType: DeeplinkPaymentType
)
