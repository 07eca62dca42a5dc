/*
 * Builds a URI string joining the given scheme to a fixed host.
 */
package billing

object BillingEndpoints {

    fun endpoint(scheme: String): String {
        return "$scheme://ru.rustore.sdk.billingclient.back"
    }

}
