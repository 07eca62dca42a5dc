/*
 * Closed set of deeplink payment kinds; only Tinkoff carries a success flag.
 */
package app.payment.deeplink

internal sealed class DeeplinkPaymentType {
    object DefaultPaymentType : DeeplinkPaymentType()
    object AlternatePaymentType : DeeplinkPaymentType()
    data class Tinkoff(val isSuccessful: Boolean) : DeeplinkPaymentType()
}
