package app.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.a_2
import com.android.billingclient.api.c_2
import com.android.billingclient.api.d_2
import com.android.billingclient.api.e
import com.android.billingclient.api.f_2
import h.i_2
import qe.j_2
import qe.n_2
import qe.o_2
import qe.u_2
import qe.v_2
import java.io.IOException

/**
 * A wrapper class for [BillingClient] that uses RxJava classes to represent in-app billing logic.
 */
class BillingRepository(
    private val billingClient: a_2,
    private val purchaseSubject: n_2<Purchase>
) : BillingProvider {
    private fun emitProductDetails(repo: BillingRepository, emitter: v_2<List<Product>>) {
        // One query covers every ProductType entry, in-app and subscription alike.
        f_2.a()
            .b(ProductType.entries.map { repo.buildProductParams(it) })
            .a()
            .let {
                repo.billingClient.f(it) { result, details ->
                    processProductDetails(emitter, result, details)
                }
            }
    }

    private fun processProductDetails(emitter: v_2<List<Product>>, result: d_2, details: List<e>) {
        // Response code 0 is the only success. Any other code becomes an error carrying the code
        // and message.
        if (result.b() == 0) {
            details.mapNotNull {
                // Details whose type is neither "inapp" nor "subs" are dropped, so the list can be
                // shorter than the query.
                when (it.d()) {
                    "inapp" -> Product.GoogleInAppProduct(it)
                    "subs" -> Product.GoogleSubscriptionProduct(it)
                    else -> null
                }
            }.let {
                emitter.onSuccess(it)
            }
        } else {
            val s = "getProducts error (${result.b()}): ${result.a()}"
            emitter.onError(RuntimeException(s))
        }
    }

    private fun acknowledgeTyped(purchase: Purchase): u_2<Purchase2> {
        // Purchases for which g() is true are passed on without a call. Others are emitted only
        // after the acknowledge call succeeds, and its failure reaches the subscriber as an error.
        return if (purchase.g()) {
            u_2.r(Purchase2.GooglePurchase(purchase))
        } else {
            u_2.f<Purchase2> {
                acknowledge(purchase, this, it)
            }.w(
                rf.a_2.c()
            )
        }
    }

    private fun acknowledge(purchase: Purchase, repo: BillingRepository, emitter: v_2<Purchase2>) {
        h.a_2
            .b()
            .b(purchase.e())
            .a()
            .let {
                repo.billingClient.a(it) {
                    handleAcknowledge(emitter, purchase, it)
                }
            }
    }

    private fun handleAcknowledge(emitter: v_2<Purchase2>, purchase: Purchase, it: d_2) {
        if (it.b() == 0) {
            emitter.onSuccess(Purchase2.GooglePurchase(purchase))
        } else {
            emitter.onError(RuntimeException("acknowledge error (${it.b()}): ${it.a()}"))
        }
    }

    private fun queryPurchasesAsync(type: String): n_2<Purchase> {
        return n_2.B<Purchase> {
            queryPurchases(type, this, it)
        }.E0(rf.a_2.c())
    }

    private fun queryPurchases(type: String, repo: BillingRepository, emitter: o_2<Purchase>) {
        i_2
            .a()
            .b(type)
            .a()
            .let {
                repo.billingClient.g(it) { result, purchases ->
                    handlePurchases(emitter, result, purchases)
                }
            }
    }

    private fun handlePurchases(
        emitter: o_2<Purchase>,
        result: d_2,
        details: MutableList<Purchase>
    ) {
        // Unverified purchases are skipped without an error, so a query can emit nothing.
        if (result.b() == 0) {
            details.forEach { purchase ->
                if (isVerifiedPurchase(purchase)) {
                    emitter.h(purchase)
                }
            }
        } else {
            emitter.onError(RuntimeException("getPurchases error (${result.b()}): ${result.a()}"))
        }
    }

    private fun buildProductParams(type: ProductType): f_2.b_2 {
        return f_2
            .b_2
            .a()
            .c(
                if (type.isSubscription) "subs"
                else "inapp"
            )
            .b(type.sku)
            .a()
    }

    /**
     * This cast always holds when called from launchPurchaseFlow, which checks the type first.
     */
    private fun initiatePurchaseFlow(activity: Activity, productDetails: Product) {
        bo.a_2.a.k("initiatePurchaseFlow google ${productDetails.id}")
        c_2
            .b_2
            .a()
            .c((productDetails as Product.GooglePlayProduct).details)
            .setOfferToken(productDetails)
            .a()
            .let {
                c_2
                    .a()
                    .b(listOf(it))
                    .a()
                    .let {
                        billingClient.d(activity, it)
                    }
            }
    }

    private fun c_2.b_2.a_2.setOfferToken(product: Product): c_2.b_2.a_2 {
        // An offer token is set only for a subscription that has one. Any other product leaves the
        // builder unchanged.
        return (product as? Product.SubscriptionProduct)?.let {
            it
                .offerToken
                ?.let {
                    b(it)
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
        // Merges three sources: owned in-app purchases, owned subscriptions, and live updates from
        // the client's listener.
        return n_2
            .j0(
                queryPurchasesAsync("inapp"),
                queryPurchasesAsync("subs"),
                purchaseSubject
            )
            .Z(::acknowledgeTyped)
    }

    /**
     * Query Google Play Billing for available [Product]s. The result is emitted through
     * the returned Single.
     */
    override fun queryProductDetails(): u_2<List<Product>> {
        return u_2
            .f<List<Product>> { emitProductDetails(this, it) }
            .w(rf.a_2.c())
    }

    /**
     * Launch the billing flow for a Google Play product.
     * When the purchase finishes, the [Purchase] is emitted through [observePurchases].
     *
     * Returns a Completable which wraps the launch of the purchase flow,
     * not the purchase itself. Other products complete right away.
     */
    override fun launchPurchaseFlow(activity: Activity, productDetails: Product): qe.a_2 {
        // Products that are not Google Play products complete right away without starting a flow.
        return if (productDetails is Product.GooglePlayProduct) {
            qe.a_2
                .p { initiatePurchaseFlow(activity, productDetails) }
                .z(te.a_2.a())
        } else {
            qe.a_2.g()
        }
    }

    /**
     * Disconnects the billing client.
     */
    fun disconnect() {
        // The disconnect call is made only when c() is true.
        if (billingClient.c()) {
            billingClient.b()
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
        ): qe.i_2<BillingRepository> {

            // The subject is made before the client so the builder's listener can feed updates
            // into it. The same subject is then passed to the repository that observePurchases
            // merges from.
            val subject = sf.c_2
                .T0<Purchase>()

            return a_2
                .e(context)
                .b()
                .c { result, list ->
                    processPurchases(subject, result, list)
                }
                .a()
                .let { googleClient ->
                    qe.i_2.c<BillingRepository> { emitter ->
                        connectBillingClient(googleClient, subject, emitter)
                    }
                }
                .x(rf.a_2.e())
        }

        private fun processPurchases(
            purchaseSubject: sf.c_2<Purchase>,
            result: d_2,
            list: MutableList<Purchase>?
        ) {
            when (result.b()) {
                0 -> {
                    // Only verified purchases reach the subject. An OK code with a null list is
                    // reported as an error rather than ignored.
                    list?.forEach { purchase ->
                        if (isVerifiedPurchase(purchase)) {
                            purchaseSubject.h(purchase)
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
                    .onError(RuntimeException("processPurchases: responseCode ${result.b()}, " +
                        "message \"${result.a()}\""))
            }
        }

        private fun connectBillingClient(
            googleClient: a_2,
            purchaseSubject: sf.c_2<Purchase>,
            emitter: j_2<BillingRepository>
        ) {
            googleClient.h(
                object : h.e {
                    override fun a(result: d_2) {
                        if (result.b() == 0) {
                            emitter.onSuccess(BillingRepository(googleClient, purchaseSubject))
                        } else {
                            bo.a_2.a.a(
                                "Bad connection to billing client, " +
                                    "responseCode ${result.b()}, message \"${result.a()}\""
                            )
                            // Completing empty means the caller gets no repository and no
                            // exception. The failure is only logged.
                            emitter.a()
                        }
                    }

                    // A disconnect is ignored here, and nothing in this class reconnects.
                    override fun b() {}
                }
            )
        }

        private fun verifySignature(signedData: String, signature: String): Boolean {
            return try {
                SelectFolderQuery.verifyPurchase("YOUR_BASE64_PUBLIC_KEY", signedData, signature)
            } catch (e: IOException) {
                bo.a_2.a.c(e, "Got an exception trying to validate a purchase")
                false
            }
        }

        /**
         * Verifies that the purchase was signed correctly and is in the purchased state.
         */
        private fun isVerifiedPurchase(purchase: Purchase): Boolean {
            // Both checks must pass: signature first, then purchase state 1. A signature check
            // that throws counts as unverified, so such purchases are dropped silently.
            return verifySignature(purchase.a(), purchase.f()) &&
                purchase.c() == 1
        }
    }
}
