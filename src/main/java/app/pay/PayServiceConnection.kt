/*
 * Once bound, this connection asks the remote PayTokenService for a token and reports the outcome
 * through the two lambdas. Replies come through a PayTokenCallback stub, and error codes are
 * turned into SDK exceptions. A disconnect is also reported to onError, even if a token has
 * already arrived.
 */
package app.pay

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.aidl.PayTokenCallback
import app.aidl.PayTokenService
import ru.rustore.sdk.core.exception.RuStoreApplicationBannedException
import ru.rustore.sdk.core.exception.RuStoreException
import ru.rustore.sdk.core.exception.RuStoreUserBannedException
import ru.rustore.sdk.core.exception.RuStoreUserUnauthorizedException

internal class PayServiceConnection(
    private val sandbox: Boolean,
    private val applicationId: String,
    private val onSuccess: (String) -> Unit,
    private val onError: (Throwable) -> Unit
): ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        try {
            val payInterface = PayTokenService.Stub.asInterface(service)

            payInterface.getPayToken(
                applicationId,
                sandbox,
                object : PayTokenCallback.Stub() {
                    override fun onSuccess(payToken: String) {
                        this@PayServiceConnection.onSuccess.invoke(payToken)
                    }

                    override fun onError(errorCode: Int, errorMessage: String) {
                        this@PayServiceConnection.onError.invoke(mapException(errorCode, errorMessage))
                    }
                }
            )
        } catch (t: Throwable) {
            onError.invoke(t)
        }
    }

    // Maps service error codes to SDK exceptions
    private fun mapException(errorCode: Int, errorMessage: String): Exception = when (errorCode) {
        // Any code not listed here, such as 1002, becomes a plain RuStoreException carrying the
        // service's message.
        1001 -> RuStoreUserUnauthorizedException()
        1004 -> RuStoreUserBannedException()
        1005 -> RuStoreApplicationBannedException()
        else -> RuStoreException(errorMessage)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        onError.invoke(RuntimeException("onServiceDisconnected"))
    }
}
