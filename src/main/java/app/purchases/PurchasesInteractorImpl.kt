/*
 * Fetches one purchase by id, or the full purchase list, through the network client, logging each
 * call first. Each method hands executeRequest the request and a property reference that selects
 * the purchase data from the response, and returns its Result.
 */
package app.purchases

import app.logging.LoggerFactory2
import app.network.executeRequest
import app.purchases.interactor.PurchasesInteractor
import com.sdkit.welritec.paylibpayment.api.network.entity.purchases.Purchase
import ec.a_2
import kc.b_2
import kc.c_2

internal class PurchasesInteractorImpl(
    private val purchasesNetworkClient: a_2,
    loggerFactory: LoggerFactory2
) : PurchasesInteractor {

    private val logger = loggerFactory.get("PurchasesInteractorImpl")

    override suspend fun getPurchaseInfo(purchaseId: String): Result<Purchase> {
        logger.log { "getPurchaseInfo purchaseId=$purchaseId" }
        // A lambda because the client call needs purchaseId; the list request passes a plain
        // method reference.
        return executeRequest({ purchasesNetworkClient.a(purchaseId) }, b_2::purchase)
    }

    override suspend fun getPurchases(): Result<List<Purchase>> {
        logger.log { "getPurchases" }
        return executeRequest(purchasesNetworkClient::getPurchases, c_2::purchases)
    }
}
