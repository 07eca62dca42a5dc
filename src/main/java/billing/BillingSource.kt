package billing

import android.app.Activity
import app.billing.Product
import app.billing.Purchase2
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/** A store that sells the app's products: what it offers, what was bought, and the purchase flow. */
interface BillingSource {
    fun queryProductDetails(): Single<List<Product>>

    fun observePurchases(): Observable<Purchase2>

    fun launchPurchaseFlow(activity: Activity, productDetails: Product): Completable
}
