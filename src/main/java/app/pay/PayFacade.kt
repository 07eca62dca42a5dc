/*
 * Gets a pay token by initializing the SDK component, checking availability and then asking the
 * repository.
 */
package app.pay

import android.content.Context
import app.availability.Availability
import app.di.SdkComponent
import app.ids.CheckResult
import ru.rustore.sdk.core.exception.RuStoreNotInstalledException

class PayFacade {
    private val payService: PayTokenRepository
        get() = SdkComponent.getInstance().payTokenRepository()

    private fun ensureReady(): CheckResult? {
        SdkComponent.getInstance().initialize()
        return null
    }

    /**
     * A missing store throws RuStoreNotInstalledException instead of returning a failed Result, so
     * callers must catch it as well as checking the Result.
     */
    suspend fun pay(context: Context, sandbox: Boolean, applicationId: String): Result<String> {
        ensureReady()
        if (!Availability.isInstalled(context)) {
            throw RuStoreNotInstalledException()
        }
        return payService.getPayToken(context, sandbox, applicationId)
    }
}
