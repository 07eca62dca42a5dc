/*
 * Translates payment-sheet analytics callbacks into named events for `EventSink`. `log` turns each
 * `PaymentEventSource` and its `PaymentMetric` into a private `PaymentEvent`. That event carries a
 * name and a string map holding the metric parameters plus fields specific to the source. It then
 * passes the event to `EventSink.log` along with the app context and application id.
 * `PaymentEvent` exposes its name through `getCacheKey` and its data through `getHeaders`, and
 * equality relies on both.
 */
package tracking

import android.content.Context
import analytics.EventSink
import model.HeaderHolder
import paysheet.EventLogger
import paysheet.PaymentEventSource
import paysheet.PaymentEventSource.*
import paysheet.PaymentMetric

/**
 * Mapping of [PaymentEventSource] and [PaymentMetric] to events passed to [EventSink]
 * */
internal class PaymentEventLogger(
    private val appContext: Context,
    private val applicationId: String
) : EventLogger {

    private companion object

    override fun log(event: PaymentEventSource, metric: PaymentMetric) {
        EventSink.log(
            appContext,
            applicationId,
            event.toPaymentEvent(metric = metric)
        )
    }

    private fun PaymentEventSource.toPaymentEvent(metric: PaymentMetric): PaymentEvent {
        // Every value becomes a string, and if two parameters share a key, the later one wins. For
        // example, `Text("a","x")` and `Number("n",3)` give `{"a":"x","n":"3"}`.
        val parameters = metric.parameters.associate { parameter ->
            when (parameter) {
                is PaymentMetric.Text -> parameter.key to parameter.value
                is PaymentMetric.Number -> parameter.key to parameter.value.toString()
            }
        }
        // The `when` has no `else`, so a new `PaymentEventSource` subtype needs a branch here. The
        // keys added with `+` override metric parameters of the same name. `installedAppsCount` is
        // the list size as text, and `paymentMethods` is joined with ", ". `Other` takes its name
        // from `metric.eventName`.
        return when(this) {
            is PaySheetLoaded -> PaymentEvent("PaySheetLoaded", parameters)
            is PaySheetPaymentMethodSelect ->
                PaymentEvent("PaySheetPaymentMethodSelect", parameters + mapOf(
                    "method_type" to methodType
                ))
            is PaySheetPaymentAgain -> PaymentEvent("PaySheetPaymentAgain", parameters)
            is PaySheetPaymentMethodSaveAndPay -> PaymentEvent("PaySheetPaymentMethodSaveAndPay", parameters)
            is PaySheetPaymentMethodShowFull -> PaymentEvent("PaySheetPaymentMethodShowFull", parameters)
            is PaySheetPaymentProceed -> PaymentEvent("PaySheetPaymentProceed",  parameters + mapOf(
                "method_type" to methodType
            ))
            is PaySheetPaymentSBP ->
                PaymentEvent("PaySheetPaymentSBP", parameters + mapOf(
                    "selectedAppBankName" to selectedAppBankName,
                    "selectedAppPackageName" to selectedAppPackageName,
                    "installedAppsCount" to installedApps.size.toString(),
                ))
            is PaySheetAddPhoneNumber -> PaymentEvent("PaySheetAddPhoneNumber", parameters)
            is PaySheetPhoneNumberConfirmed -> PaymentEvent("PaySheetPhoneNumberConfirmed", parameters)
            is PaySheetPhoneNumberCodeAgain -> PaymentEvent("PaySheetPhoneNumberCodeAgain", parameters)
            is PaySheetSaveCardSelected ->
                PaymentEvent("PaySheetSaveCardSelected", parameters + mapOf(
                    "isSaveCardSelected" to isSaveCardSelected.toString()
                ))
            is PaySheetPaymentAvailableMethods ->
            PaymentEvent("PaySheetPaymentAvailableMethods", parameters + mapOf(
                "paymentMethods" to paymentMethods.joinToString()
            ))
            is Other -> PaymentEvent(metric.eventName, parameters)
        }
    }

    /**
     * Adapts a name and a flat string map to `HeaderHolder`: `getCacheKey` returns the name and
     * `getHeaders` returns the map unchanged.
     */
    private class PaymentEvent(
        private val eventName: String,
        private val eventData: Map<String, String>
    ) : HeaderHolder() {

        override fun getHeaders(): Map<String, String> {
            return eventData
        }

        override fun getCacheKey(): String {
            return eventName
        }

        /**
         * Two events are equal when their names and map contents match. `hashCode` combines the
         * same two values, so the two methods stay consistent.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaymentEvent) return false
            if (getCacheKey() != other.getCacheKey()) return false
            if (getHeaders() != other.getHeaders()) return false
            return true
        }

        override fun hashCode(): Int {
            var result = getCacheKey().hashCode()
            result = 31 * result + getHeaders().hashCode()
            return result
        }

        override fun toString(): String {
            return "PaymentEvent(eventName=${getCacheKey()}, eventData=${getHeaders()})"
        }
    }
}
