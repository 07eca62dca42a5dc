/*
 * Serializable deeplink payload that pairs an optional source request state with the payment way
 * chosen for the deeplink.
 */
package deeplink

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.sdkit.welritec.paylibdomain.impl.deeplink.entity.DeeplinkDetailsJson")
internal data class DeeplinkDetailsJson(
    @SerialName("source_state") val sourceState: RequestInfo?,
    @SerialName("deeplink_payment_type") val deeplinkPaymentType: PaymentWayJson,
)
