/*
 * Builds a configured RuStore SDK client from the host app's identifiers and optional callback and
 * logger hooks. The caller's context is never stored directly: each component gets the application
 * context.
 */
package app.rustore

import android.content.Context
import billing.DeeplinkParams
import events.EventBridge
import externallog.ExternalPaymentLoggerFactory
import app.pay.PayFacade
import payment.ApiEndpoint
import tracking.PackageName
import payment.PaymentCallback
import tracking.PaymentEventLogger
import payment.PaymentGateway
import paymentlog.PaymentLoggerFactory
import paysdk.RuStore
import paysdk.RuStoreSdk

object RuStoreFactory {
    fun create(
        context: Context,
        consoleApplicationId: String,
        deeplink: String,
        callback: PaymentCallback?,
        loggerFactory: ExternalPaymentLoggerFactory?,
        log: Boolean
    ): RuStore {
        // The console application id becomes the PackageName, while the app's own package name
        // goes to the gateway and event logger. A payment logger is built only when loggerFactory
        // is not null.
        return RuStoreSdk.build(
            context.applicationContext,
            PaymentGateway(PayFacade(), context.applicationContext, context.packageName),
            ApiEndpoint("https://zenmero.devices.sberbank.ru:8443/rustore/mobile/"),
            DeeplinkParams(deeplink, context.applicationContext),
            eventBridge = EventBridge(callback),
            packageName = PackageName(consoleApplicationId),
            eventLogger = PaymentEventLogger(context.applicationContext, context.packageName),
            paymentLogger = loggerFactory?.let { PaymentLoggerFactory(it) },
            log = log
        )
    }
}
