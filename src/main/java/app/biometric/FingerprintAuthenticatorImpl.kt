package app.biometric

import android.app.KeyguardManager
import android.content.Context
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal
import app.encryption.CryptoObjectStore
import app.encryption.FingerprintAuthenticator
import app.settings.CryptoPreference
import qe.i_2
import qe.n_2

/**
 * An encryption service that retrieves passwords from encypted android preferences using fingerprint authentication.
 */
internal class FingerprintAuthenticatorImpl(
        private val context: Context,
        private val cryptoObjectStore: CryptoObjectStore,
        private val cryptoPreference: CryptoPreference)
    : FingerprintAuthenticator {

    /**
     * @return An observable that emits the decrypted stored password, or the error when authentication fails.
     */
    override fun authenticate(): n_2<Pair<String?, Throwable?>> {
        val passwordObservable: n_2<String> = n_2.B {
            val encryptedPassword = cryptoPreference.getEncryptedPassword()
            if (encryptedPassword != null) {
                it.h(encryptedPassword)
            }
            it.a()
        }
        return n_2.p(passwordObservable, authenticateObservable(), combine@{ password, (cryptoObject, error) ->
            if (error == null && cryptoObject != null) {
                return@combine (password to cryptoObject) to null
            }

            return@combine null to error
        })
                .E0(rf.a_2.c())
                .X { (encryptedPassword, error) ->
                    if (error != null || encryptedPassword == null) {
                        i_2.m(null to error)
                    } else {
                        val password = cryptoObjectStore.decryptPassword(
                                encryptedPassword.first,
                                encryptedPassword.second.cipher ?: return@X i_2.g())

                        i_2.m(password to null)
                    }
                }
    }

    /**
     * @return An observable that emits true when fingerprint authentication succeeds, and false on failure.
     */
    override fun checkFingerprint(): n_2<Boolean> {
        return n_2.B {
            val cancellationSignal = CancellationSignal()
            it.k { cancellationSignal.cancel() }
            FingerprintManagerCompat.from(context)
                    .authenticate(null, 0, cancellationSignal, object : FingerprintManagerCompat.AuthenticationCallback() {
                        override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult) {
                            it.h(true)
                        }

                        override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
                            it.h(false)
                        }

                        override fun onAuthenticationFailed() {
                            it.h(false)
                        }

                        override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence) {
                            it.h(false)
                        }
                    }, null)
        }
    }

    /**
     * @return 0 if fingerprint hardware is not detected,
     * 1 if the device is not protected by a secure lock screen,
     * 2 if there are no fingerprints enrolled,
     * and 3 if fingerprint can be used to log in.
     */
    override fun getFingerprintStatus(): Int {
        val fingerprintManager = FingerprintManagerCompat.from(context)
        return when {
            !fingerprintManager.isHardwareDetected -> 0
            !keyguardManager.isKeyguardSecure -> 1
            !fingerprintManager.hasEnrolledFingerprints() -> 2
            else -> 3
        }
    }

    /**
     * Stores a password in android preferences encrypted using a fingerprint scanner.
     */
    override fun storePassword(password: String): i_2<Unit> {
        return i_2.c<Unit> { result ->
            val encryptedPassword = cryptoObjectStore.encryptPassword(password) ?: return@c result.a()
            cryptoPreference.setEncryptedPassword(encryptedPassword)
            result.onSuccess(Unit)
        }
                .x(rf.a_2.c())
    }

    private fun authenticateObservable(): n_2<Pair<FingerprintManagerCompat.CryptoObject?, Throwable?>> {
        return n_2.B {
            val cancellationSignal = CancellationSignal()
            it.k { cancellationSignal.cancel() }
            FingerprintManagerCompat.from(context)
                    .authenticate(cryptoObjectStore.getCryptoObject(), 0, cancellationSignal, object : FingerprintManagerCompat.AuthenticationCallback() {
                        override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult) {
                            it.h(result.cryptoObject to null)
                        }

                        override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
                            it.h(null to RuntimeException(errString.toString()))
                        }

                        override fun onAuthenticationFailed() {
                            it.h(null to RuntimeException())
                        }

                        override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence) {
                            it.h(null to RuntimeException(helpString.toString()))
                        }
                    }, null)
        }
    }

    private val keyguardManager: KeyguardManager
        get() = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
}
