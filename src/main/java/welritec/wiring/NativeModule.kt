/*
 * Wiring helpers: one makes a new SdkBridge, the other reads the payment component's router and
 * returns a null native bridge.
 */
package welritec.wiring

import app.payment.di.PaymentComponent
import app.purchase.model.NativeBridge
import welritec.finish.SdkBridge

object NativeModule {

    fun createSdkBridge(): SdkBridge = SdkBridge()

    fun provideNativeDependencies(
        welritecNativeDependenciesWrapper: PaymentComponent,
    ): NativeBridge? {
        welritecNativeDependenciesWrapper.router
        return null
    }
}
