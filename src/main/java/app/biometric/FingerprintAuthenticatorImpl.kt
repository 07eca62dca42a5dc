/*
 * Links fingerprint prompts to password storage. savePassword encrypts through the
 * CryptoObjectStore and writes the result to CryptoPreference. authenticate pairs the stored
 * ciphertext with a cipher that a fingerprint has unlocked and decrypts it on the IO scheduler.
 * Each prompt is a cold Observable that starts the system prompt on subscribe and cancels it
 * through a CancellationSignal on dispose. results reports only whether a prompt matched, and
 * status checks readiness in a fixed order.
 */
package app.biometric

import android.app.KeyguardManager
import android.content.Context
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal
import app.encryption.CryptoObjectStore
import app.encryption.FingerprintAuthenticator
import app.settings.CryptoPreference
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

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
    override fun authenticate(): Observable<Pair<String?, Throwable?>> {
        // Emits the stored ciphertext once and completes; with nothing stored it completes empty,
        // so combineLatest, and with it authenticate, completes without emitting.
        val passwordObservable: Observable<String> = Observable.create {
            val encryptedPassword = cryptoPreference.getEncryptedPassword()
            if (encryptedPassword != null) {
                it.onNext(encryptedPassword)
            }
            it.onComplete()
        }
        // Each fingerprint event is paired with the single ciphertext: a success with a crypto
        // object gives ((ciphertext, cryptoObject), null), and anything else gives (null, error).
        return Observable.combineLatest(passwordObservable, authenticateObservable(), combine@{ password, (cryptoObject, error) ->
            if (error == null && cryptoObject != null) {
                return@combine (password to cryptoObject) to null
            }

            return@combine null to error
        })
                .observeOn(Schedulers.io())
                .flatMapMaybe { (encryptedPassword, error) ->
                    if (error != null || encryptedPassword == null) {
                        // A success whose crypto object is null gives (null, null) from combine,
                        // which reaches here as a null password with a null error.
                        Maybe.just(null to error)
                    } else {
                        // decryptPassword logs padding and block-size failures and returns null,
                        // so a decryption failure also emits (null, null).
                        val password = cryptoObjectStore.decryptPassword(
                                encryptedPassword.first,
                                encryptedPassword.second.cipher ?: return@flatMapMaybe Maybe.empty())

                        Maybe.just(password to null)
                    }
                }
    }

    /**
     * @return An observable that emits true when fingerprint authentication succeeds, and false on failure.
     */
    override fun results(): Observable<Boolean> {
        // The prompt runs with no crypto object, so true only means a matching finger. Help,
        // failure and error all emit false, and the stream never completes on its own.
        return Observable.create {
            val cancellationSignal = CancellationSignal()
            it.setCancellable { cancellationSignal.cancel() }
            FingerprintManagerCompat.from(context)
                    .authenticate(null, 0, cancellationSignal, object : FingerprintManagerCompat.AuthenticationCallback() {
                        override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult) {
                            it.onNext(true)
                        }

                        override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
                            it.onNext(false)
                        }

                        override fun onAuthenticationFailed() {
                            it.onNext(false)
                        }

                        override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence) {
                            it.onNext(false)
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
    override fun status(): Int {
        val fingerprintManager = FingerprintManagerCompat.from(context)
        // The first failing check wins, for example no hardware and no secure lock screen gives 0,
        // not 1.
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
    override fun savePassword(password: String): Maybe<Unit> {
        // If encryptPassword returns null, the Maybe completes empty and the preference is left as
        // it was; an exception it throws reaches the subscriber as an error.
        return Maybe.create<Unit> { result ->
            val encryptedPassword = cryptoObjectStore.encryptPassword(password) ?: return@create result.onComplete()
            // Overwrites any earlier ciphertext, which the new key could not decrypt anyway.
            cryptoPreference.setEncryptedPassword(encryptedPassword)
            result.onSuccess(Unit)
        }
                .subscribeOn(Schedulers.io())
    }

    /**
     * getCryptoObject is called at each subscription; if it returns null the prompt still runs,
     * only without a cipher.
     */
    private fun authenticateObservable(): Observable<Pair<FingerprintManagerCompat.CryptoObject?, Throwable?>> {
        return Observable.create {
            val cancellationSignal = CancellationSignal()
            it.setCancellable { cancellationSignal.cancel() }
            FingerprintManagerCompat.from(context)
                    .authenticate(cryptoObjectStore.getCryptoObject(), 0, cancellationSignal, object : FingerprintManagerCompat.AuthenticationCallback() {
                        override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult) {
                            it.onNext(result.cryptoObject to null)
                        }

                        override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
                            // Carries the system's error text, so subscribers get a readable
                            // reason.
                            it.onNext(null to RuntimeException(errString.toString()))
                        }

                        override fun onAuthenticationFailed() {
                            // A finger that doesn't match gives an error with no message; the
                            // prompt stays open for another try.
                            it.onNext(null to RuntimeException())
                        }

                        override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence) {
                            // Hints such as a partial read are treated as errors too, so one
                            // prompt can emit several errors before a success.
                            it.onNext(null to RuntimeException(helpString.toString()))
                        }
                    }, null)
        }
    }

    /**
     * Looked up on each access rather than stored.
     */
    private val keyguardManager: KeyguardManager
        get() = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
}
