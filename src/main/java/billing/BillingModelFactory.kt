package billing

import android.content.Context
import io.reactivex.Maybe

/**
 * The billing sources beside Google Play for the given product ids. This version has no other
 * store, so it gives none.
 */
object BillingModelFactory {
    fun create(context: Context, productIds: List<String>): Maybe<BillingSource> = Maybe.empty()
}
