/*
 * Builds the billing objects once, in the constructor, and hands them out afterwards. It first
 * passes the context, wrapped in a WeakReference, and the activity observer to the builder from
 * ConfigBuilder.instance(). It then runs the deeplink scheme through BillingEndpoints.endpoint and
 * creates the store SDK. The repository and the purchase service are then wired from the SDK's
 * parts. Each getter returns the same stored instance on every call.
 */
package app.core

import android.content.Context
import app.ids.ActivityObserver
import app.ids.ComponentProvider
import app.rustore.RuStoreFactory
import billing.BillingEndpoints
import logging.PaymentLogger
import analytics.ExternalPaymentLoggerFactory
import purchases.PurchasesRepository
import purchases.PurchaseService
import java.lang.ref.WeakReference
import config.ConfigBuilder
import store.RuStoreSdk

class SdkComponent(
    context: Context,
    consoleApplicationId: String,
    deeplinkScheme: String,
    logger: PaymentLogger?,
    observer: ActivityObserver?,
    externalLoggerFactory: ExternalPaymentLoggerFactory?,
    debugLogs: Boolean
) : ComponentProvider {

    private val deepLinkScheme: String
    private val sdk: RuStoreSdk
    private val repository: PurchasesRepository
    private val manager: PurchaseService

    init {
        val configBuilder = ConfigBuilder.instance()
        configBuilder.setContext(WeakReference(context))
        configBuilder.setObserver(observer)
        // The SDK receives the value that BillingEndpoints.endpoint returns, not the raw
        // constructor argument.
        deepLinkScheme = BillingEndpoints.endpoint(deeplinkScheme)
        // The factory and the service below get the application context, while the config builder
        // above holds only a weak reference to the context that was passed in.
        sdk = RuStoreFactory.create(
            context = context.applicationContext,
            applicationId = consoleApplicationId,
            deeplinkScheme = deepLinkScheme,
            paymentLogger = logger,
            externalLoggerFactory = externalLoggerFactory,
            debugLogs = debugLogs
        )
        // The repository and the service read sdk's members, so they must be created after sdk.
        repository = PurchasesRepository(
            storeRepository = sdk.ruStoreRepository
        )
        manager = PurchaseService(
            interactor = sdk.purchasesInteractor,
            purchaseModel = sdk.purchaseModel,
            packageName = context.packageName,
            appContext = context.applicationContext
        )
    }

    override fun getPrimaryComponent(): PurchaseService {
        return manager
    }

    override fun getSecondaryComponent(): PurchasesRepository {
        return repository
    }
}
