/*
 * Wraps the Google Play BillingClient in RxJava types. The companion builds a client whose
 * purchase listener feeds a PublishSubject, connects it, and emits a repository only once setup
 * reports OK. Product details are fetched with one query per product type and zipped into one
 * list. Owned purchases of both types are merged with live updates from the subject, kept only if
 * verified, and acknowledged when needed. Each callback-based client call is wrapped in a create
 * block subscribed on the io scheduler, and its emitter is handed to a handler that turns the
 * response code into success or error.
 */
package app.billing

import android.app.Activity
import android.content.Context
import billing.BillingSource
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient as a_2
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams as c_2
import com.android.billingclient.api.BillingResult as d_2
import com.android.billingclient.api.ProductDetails as e
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams as f_2
import com.android.billingclient.api.QueryPurchasesParams as i_2
import io.reactivex.Completable
import io.reactivex.MaybeEmitter as j_2
import io.reactivex.Observable as n_2
import io.reactivex.ObservableEmitter as o_2
import io.reactivex.Single as u_2
import io.reactivex.SingleEmitter as v_2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import java.io.IOException

/**
 * A wrapper class for [BillingClient] that uses RxJava classes to represent in-app billing logic.
 */
class BillingRepository(
    private val billingClient: a_2,
    private val purchaseSubject: n_2<Purchase>
) : BillingSource {
    /**
     * Builds the query from the ProductType entries whose isSubscription matches subs, so false
     * yields the four in-app skus and true yields only the subscription sku; the async callback
     * completes the emitter through processProductDetails.
     */
    private fun emitProductDetails(repo: BillingRepository, emitter: v_2<List<Product>>, subs: Boolean) {
        // One query per product type (the client takes no mixed list): in-app or subscription.
        f_2.newBuilder()
            .setProductList(ProductType.entries.filter { it.isSubscription == subs }.map { repo.buildProductParams(it) })
            .build()
            .let {
                repo.billingClient.queryProductDetailsAsync(it) { result, details ->
                    processProductDetails(emitter, result, details)
                }
            }
    }

    /**
     * Response code 0 is BillingResponseCode.OK. Details with an unrecognised product type are
     * dropped by mapNotNull rather than failing the list, so an empty list can still succeed; any
     * other code fails the Single with the code and debug message.
     */
    private fun processProductDetails(emitter: v_2<List<Product>>, result: d_2, details: List<e>) {
        if (result.responseCode == 0) {
            details.mapNotNull {
                when (it.productType) {
                    "inapp" -> Product.GoogleInAppProduct(it)
                    "subs" -> Product.GoogleSubscriptionProduct(it)
                    else -> null
                }
            }.let {
                emitter.onSuccess(it)
            }
        } else {
            val s = "getProducts error (${result.responseCode}): ${result.debugMessage}"
            emitter.onError(RuntimeException(s))
        }
    }

    /**
     * Already acknowledged purchases pass straight through without a client call; otherwise
     * acknowledgement is wrapped in a Single so that flatMapSingle in observePurchases emits only
     * after the client answers.
     */
    private fun acknowledgeTyped(purchase: Purchase): u_2<Purchase2> {
        return if (purchase.isAcknowledged) {
            u_2.just(Purchase2.GooglePurchase(purchase))
        } else {
            u_2.create<Purchase2> {
                acknowledge(purchase, this, it)
            }.subscribeOn(
                Schedulers.io()
            )
        }
    }

    /**
     * Acknowledgement needs only the purchase token; the client callback passes its result to
     * handleAcknowledge, which ends the emitter with success or error.
     */
    private fun acknowledge(purchase: Purchase, repo: BillingRepository, emitter: v_2<Purchase2>) {
        AcknowledgePurchaseParams
            .newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
            .let {
                repo.billingClient.acknowledgePurchase(it) {
                    handleAcknowledge(emitter, purchase, it)
                }
            }
    }

    /**
     * A failed acknowledgement emits no purchase, and the error travels through flatMapSingle,
     * ending the stream returned by observePurchases.
     */
    private fun handleAcknowledge(emitter: v_2<Purchase2>, purchase: Purchase, it: d_2) {
        if (it.responseCode == 0) {
            emitter.onSuccess(Purchase2.GooglePurchase(purchase))
        } else {
            emitter.onError(RuntimeException("acknowledge error (${it.responseCode}): ${it.debugMessage}"))
        }
    }

    /**
     * The Observable is cold, so each subscription sends a fresh query for the given type, "inapp"
     * or "subs".
     */
    private fun queryPurchasesAsync(type: String): n_2<Purchase> {
        return n_2.create<Purchase> {
            queryPurchases(type, this, it)
        }.subscribeOn(Schedulers.io())
    }

    private fun queryPurchases(type: String, repo: BillingRepository, emitter: o_2<Purchase>) {
        i_2
            .newBuilder()
            .setProductType(type)
            .build()
            .let {
                repo.billingClient.queryPurchasesAsync(it) { result, purchases ->
                    handlePurchases(emitter, result, purchases)
                }
            }
    }

    /**
     * Only purchases that pass isVerifiedPurchase are emitted, and the others are skipped without
     * an error; a non-OK code errors the observable instead.
     */
    private fun handlePurchases(
        emitter: o_2<Purchase>,
        result: d_2,
        details: MutableList<Purchase>
    ) {
        if (result.responseCode == 0) {
            details.forEach { purchase ->
                if (isVerifiedPurchase(purchase)) {
                    emitter.onNext(purchase)
                }
            }
        } else {
            emitter.onError(RuntimeException("getPurchases error (${result.responseCode}): ${result.debugMessage}"))
        }
    }

    /**
     * Maps a ProductType to the client's product entry, with the type string taken from
     * isSubscription and the id from sku, so Subscription becomes "subs" with
     * "halfyear_subscription".
     */
    private fun buildProductParams(type: ProductType): f_2.Product {
        return f_2
            .Product
            .newBuilder()
            .setProductType(
                if (type.isSubscription) "subs"
                else "inapp"
            )
            .setProductId(type.sku)
            .build()
    }

    /**
     * The cast requires a GooglePlayProduct, which launchPurchaseFlow checks before calling here.
     * One ProductDetailsParams is built, given an offer token when it is a subscription, and
     * wrapped as the only entry of the flow params.
     */
    private fun initiatePurchaseFlow(activity: Activity, productDetails: Product) {
        Timber.d("initiatePurchaseFlow google ${productDetails.productId}")
        c_2
            .ProductDetailsParams
            .newBuilder()
            .setProductDetails((productDetails as Product.GooglePlayProduct).details)
            .setOfferToken(productDetails)
            .build()
            .let {
                c_2
                    .newBuilder()
                    .setProductDetailsParamsList(listOf(it))
                    .build()
                    .let {
                        billingClient.launchBillingFlow(activity, it)
                    }
            }
    }

    /**
     * A SubscriptionProduct with a non-null offerToken sets that token; any other product, or a
     * null token, returns the builder unchanged, so in-app products carry no offer token.
     */
    private fun c_2.ProductDetailsParams.Builder.setOfferToken(product: Product): c_2.ProductDetailsParams.Builder {
        return (product as? Product.SubscriptionProduct)?.let {
            it
                .offerToken
                ?.let {
                    setOfferToken(it)
                }
        } ?: this
    }

    /**
     * Returns an [Observable] that emits acknowledged [Purchase]s.
     *
     * Owned purchases of both product types are queried, and purchase updates from the
     * billing client's listener are merged in - see [createPurchaseObservable]. That is why
     * this is an Observable rather than a Single.
     *
     * Purchases that are not yet acknowledged are acknowledged here.
     */
    override fun observePurchases(): n_2<Purchase2> {
        // Merges both owned-purchase queries with purchaseSubject for live updates;
        // acknowledgeTyped turns each into a Purchase2 and acknowledges it first if needed. An
        // error from any source ends the merged stream.
        return n_2
            .merge(
                queryPurchasesAsync("inapp"),
                queryPurchasesAsync("subs"),
                purchaseSubject
            )
            .flatMapSingle(::acknowledgeTyped)
    }

    /**
     * Query Google Play Billing for available [Product]s. The result is emitted through
     * the returned Single.
     */
    override fun queryProductDetails(): u_2<List<Product>> {
        // zip subscribes to both queries and waits for both results; the combined list holds
        // in-app products first, then subscriptions, and a failure in either query fails the whole
        // Single.
        return u_2.zip(queryProductDetails(false), queryProductDetails(true)) { inApp, subs -> inApp + subs }
    }

    /**
     * Nothing is queried until subscription; the emitter is then handed to emitProductDetails on
     * the io scheduler.
     */
    private fun queryProductDetails(subs: Boolean): u_2<List<Product>> {
        return u_2
            .create<List<Product>> { emitProductDetails(this, it, subs) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Launch the billing flow for a Google Play product.
     * When the purchase finishes, the [Purchase] is emitted through [observePurchases].
     *
     * Returns a Completable which wraps the launch of the purchase flow,
     * not the purchase itself. Other products complete right away.
     */
    override fun launchPurchaseFlow(activity: Activity, productDetails: Product): Completable {
        // The flow is started on the main thread because it opens purchase UI over the activity;
        // products that are not GooglePlayProducts complete without any action.
        return if (productDetails is Product.GooglePlayProduct) {
            Completable
                .fromAction { initiatePurchaseFlow(activity, productDetails) }
                .subscribeOn(AndroidSchedulers.mainThread())
        } else {
            Completable.complete()
        }
    }

    /**
     * Disconnects the billing client.
     */
    fun disconnect() {
        // endConnection runs only while the client is ready, so calling disconnect again, or
        // before a connection exists, does nothing.
        if (billingClient.isReady) {
            billingClient.endConnection()
        }
    }

    companion object {
        /**
         * Instantiates the [BillingClient] with a listener to process purchase updates.
         * Returns a Maybe that emits this BillingRepository after a successful connection
         * and completes empty otherwise.
         */
        fun createPurchaseObservable(
            context: Context
        ): io.reactivex.Maybe<BillingRepository> {

            // The same subject is given to the client listener, which writes to it, and to the
            // repository, which reads it in observePurchases; a PublishSubject does not replay, so
            // updates sent before anyone subscribes are not seen.
            val subject = PublishSubject
                .create<Purchase>()

            // The client is built when this method is called, but startConnection runs only when
            // the returned Maybe is subscribed, on Schedulers.single().
            return a_2
                .newBuilder(context)
                .enablePendingPurchases()
                .setListener { result, list ->
                    processPurchases(subject, result, list)
                }
                .build()
                .let { googleClient ->
                    io.reactivex.Maybe.create<BillingRepository> { emitter ->
                        connectBillingClient(googleClient, subject, emitter)
                    }
                }
                .subscribeOn(Schedulers.single())
        }

        /**
         * OK with a list forwards each verified purchase, and OK with a null list errors the
         * subject; codes 1 and 7 are ignored, and any other code errors the subject. After
         * onError, the PublishSubject delivers no further purchase updates.
         */
        private fun processPurchases(
            purchaseSubject: PublishSubject<Purchase>,
            result: d_2,
            list: MutableList<Purchase>?
        ) {
            when (result.responseCode) {
                0 -> {
                    list?.forEach { purchase ->
                        if (isVerifiedPurchase(purchase)) {
                            purchaseSubject.onNext(purchase)
                        }
                    }
                        ?: purchaseSubject
                            .onError(RuntimeException("processPurchases: responseCode OK, but purchases is null"))
                }
                1 -> {
                    // The user canceled the purchase flow: nothing to do.
                }
                7 -> {
                    // The user already owns the product: nothing to do.
                }
                else -> purchaseSubject
                    .onError(RuntimeException("processPurchases: responseCode ${result.responseCode}, " +
                        "message \"${result.debugMessage}\""))
            }
        }

        private fun connectBillingClient(
            googleClient: a_2,
            purchaseSubject: PublishSubject<Purchase>,
            emitter: j_2<BillingRepository>
        ) {
            googleClient.startConnection(
                object : BillingClientStateListener {
                    // On OK the connected client and the shared subject go into a new repository.
                    // Any other code is logged and the Maybe completes empty, so the caller
                    // receives no repository.
                    override fun onBillingSetupFinished(result: d_2) {
                        if (result.responseCode == 0) {
                            emitter.onSuccess(BillingRepository(googleClient, purchaseSubject))
                        } else {
                            Timber.e(
                                "Bad connection to billing client, " +
                                    "responseCode ${result.responseCode}, message \"${result.debugMessage}\""
                            )
                            emitter.onComplete()
                        }
                    }

                    override fun onBillingServiceDisconnected() {}
                }
            )
        }

        /**
         * An IOException during verification returns false, so the purchase counts as unverified
         * and is skipped instead of erroring the stream.
         */
        private fun verifySignature(signedData: String, signature: String): Boolean {
            return try {
                SelectFolderQuery.verifyPurchase("YOUR_BASE64_PUBLIC_KEY", signedData, signature)
            } catch (e: IOException) {
                Timber.e(e, "Got an exception trying to validate a purchase")
                false
            }
        }

        /**
         * Verifies that the purchase was signed correctly and is in the purchased state.
         */
        private fun isVerifiedPurchase(purchase: Purchase): Boolean {
            // The signature is checked first, and state 1 is Purchase.PurchaseState.PURCHASED, so
            // pending purchases fail even when their signature is valid.
            return verifySignature(purchase.originalJson, purchase.signature) &&
                purchase.purchaseState == 1
        }
    }
}
