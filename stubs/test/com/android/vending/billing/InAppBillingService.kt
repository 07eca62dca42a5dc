// STAND-IN: the Google Play billing service (com.android.vending's IInAppBillingService) can't be had here.
// It answers the real billing client (com.android.billingclient 7.1.1) over its AIDL transactions: it sells
// the app's products (app.billing.ProductType) and holds no purchase, so the app stays UNPAID. Purchases
// can't be made through it. Only test code may add an owned purchase (owned), as Play would report it;
// the app still checks its signature.
package com.android.vending.billing

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import app.billing.ProductType
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

class InAppBillingService : Binder() {

    /** A purchase the store reports as owned: its JSON and the signature Play would send with it. */
    class OwnedPurchase(val productId: String, val purchaseTime: Long, val signature: String) {
        val token = "token-$productId-$purchaseTime"
        val json: String = JSONObject()
            .put("orderId", "GPA.$productId.$purchaseTime")
            .put("productId", productId)
            .put("purchaseTime", purchaseTime)
            .put("purchaseState", 0)
            .put("purchaseToken", token)
            .put("acknowledged", true)
            .toString()
    }

    /** Owned purchases; empty = unpaid. Test code only. */
    val owned: MutableList<OwnedPurchase> = java.util.Collections.synchronizedList(mutableListOf())

    /** The products the app asked to buy. */
    val buyRequests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code > LAST_CALL_TRANSACTION) return super.onTransact(code, data, reply, flags)
        data.enforceInterface(DESCRIPTOR)
        val apiVersion = data.readInt()
        data.readString() // the calling app's package
        val result: Any = when (code) {
            IS_BILLING_SUPPORTED, IS_BILLING_SUPPORTED_EXTRA -> if (apiVersion in 3..MAX_API) OK else BILLING_UNAVAILABLE
            GET_SKU_DETAILS, GET_SKU_DETAILS_EXTRA -> productDetails(data.readString(), data.readTypedBundle())
            GET_PURCHASES, GET_PURCHASES_EXTRA -> purchases(data.readString())
            ACKNOWLEDGE -> data.readString().let { token -> response(if (owned.any { it.token == token }) OK else ITEM_NOT_OWNED) }
            // No purchase can be made here.
            GET_BUY_INTENT, GET_BUY_INTENT_EXTRA -> { buyRequests += data.readString().orEmpty(); response(BILLING_UNAVAILABLE) }
            else -> return false
        }
        reply?.writeNoException()
        when (result) {
            is Int -> reply?.writeInt(result)
            is Bundle -> { reply?.writeInt(1); result.writeToParcel(reply, 0) }
        }
        return true
    }

    private fun Parcel.readTypedBundle(): Bundle? = if (readInt() != 0) Bundle.CREATOR.createFromParcel(this) else null

    private fun response(code: Int) = Bundle().apply { putInt("RESPONSE_CODE", code) }

    /** The app's products of the asked type among the asked ids, as product-details JSON. */
    private fun productDetails(type: String?, query: Bundle?): Bundle {
        val ids = query?.getStringArrayList("ITEM_ID_LIST").orEmpty()
        val details = ProductType.entries
            .filter { it.sku in ids && (if (it.isSubscription) "subs" else "inapp") == type }
            .map { product ->
                val price = "$" + "%.2f".format(java.util.Locale.US, product.level * 2 - 0.01)
                val offer = JSONObject().put("formattedPrice", price).put("priceCurrencyCode", "USD")
                    .put("priceAmountMicros", (product.level * 2 - 0.01).times(1_000_000).toLong())
                JSONObject()
                    .put("productId", product.sku)
                    .put("type", type)
                    .put("title", product.name)
                    .put("name", product.name)
                    .put("description", "Level ${product.level}")
                    .apply {
                        if (product.isSubscription) put("subscriptionOfferDetails", JSONArray().put(JSONObject()
                            .put("basePlanId", "halfyear").put("offerIdToken", "offer-${product.sku}")
                            .put("pricingPhases", JSONArray().put(offer.put("billingPeriod", "P6M").put("recurrenceMode", 1)))))
                        else put("oneTimePurchaseOfferDetails", offer)
                    }
                    .toString()
            }
        return response(OK).apply { putStringArrayList("DETAILS_LIST", ArrayList(details)) }
    }

    /** The owned purchases of the asked type. */
    private fun purchases(type: String?): Bundle {
        val subs = ProductType.entries.filter { it.isSubscription }.map { it.sku }
        val list = synchronized(owned) { owned.filter { (it.productId in subs) == (type == "subs") } }
        return response(OK).apply {
            putStringArrayList("INAPP_PURCHASE_ITEM_LIST", ArrayList(list.map { it.productId }))
            putStringArrayList("INAPP_PURCHASE_DATA_LIST", ArrayList(list.map { it.json }))
            putStringArrayList("INAPP_DATA_SIGNATURE_LIST", ArrayList(list.map { it.signature }))
        }
    }

    companion object {
        const val DESCRIPTOR = "com.android.vending.billing.IInAppBillingService"
        private const val BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND"
        private const val PLAY_PACKAGE = "com.android.vending"
        private const val MAX_API = 23
        private const val OK = 0
        private const val BILLING_UNAVAILABLE = 3
        private const val ITEM_NOT_OWNED = 8

        // IInAppBillingService transaction codes
        private const val IS_BILLING_SUPPORTED = 1
        private const val GET_SKU_DETAILS = 2
        private const val GET_BUY_INTENT = 3
        private const val GET_PURCHASES = 4
        private const val GET_BUY_INTENT_EXTRA = 8
        private const val IS_BILLING_SUPPORTED_EXTRA = 10
        private const val GET_PURCHASES_EXTRA = 11
        private const val GET_SKU_DETAILS_EXTRA = 901
        private const val ACKNOWLEDGE = 902

        /** Puts the Play Store's billing service on this (Robolectric) device, where the billing client binds to it. */
        fun install(application: Application): InAppBillingService {
            val service = InAppBillingService()
            val component = ComponentName(PLAY_PACKAGE, "$PLAY_PACKAGE.billing.InAppBillingService")
            shadowOf(application.packageManager).apply {
                addServiceIfNotPresent(component)
                addIntentFilterForService(component, IntentFilter(BIND_ACTION))
            }
            val intent = Intent(BIND_ACTION).setPackage(PLAY_PACKAGE).setComponent(component)
            shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent, component, service)
            return service
        }
    }
}
