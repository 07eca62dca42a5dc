/*
 * Sealed payment way, decoded by its serial name. Two variants are field-less objects, and the
 * tinkoff_p variant carries an is_successful flag.
 */
package deeplink

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.sdkit.welritec.paylibdomain.impl.deeplink.entity.DeeplinkPaymentWayJson")
internal sealed class PaymentWayJson {
    @Serializable
    @SerialName("sbolpay")
    internal object SbolpayPayment : PaymentWayJson()

    @Serializable
    @SerialName("sbp")
    internal object SbpPayment : PaymentWayJson()

    @Serializable
    @SerialName("tinkoff_p")
    internal data class Tinkoff(
        @SerialName("is_successful") val isSuccessful: Boolean,
    ) : PaymentWayJson()
}
