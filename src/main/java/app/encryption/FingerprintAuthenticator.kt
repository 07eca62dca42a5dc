package app.encryption

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable

/**
 * Fingerprint unlock. Implemented by app.biometric.FingerprintAuthenticatorImpl; the functions with
 * bodies are the other names callers use.
 */
interface FingerprintAuthenticator {
    /** The stored password once a fingerprint is read, or the error. */
    fun authenticate(): Observable<Pair<String?, Throwable?>>
    /** true for each successful fingerprint read, false for a failed one. */
    fun results(): Observable<Boolean>
    /** 0 no hardware, 1 no secure lock screen, 2 no fingerprints enrolled, 3 usable. */
    fun status(): Int
    /** Stores the password encrypted under the fingerprint key. */
    fun savePassword(password: String): Maybe<Unit>

    fun availability(): Int = status()
    fun checkAvailability(): Int = status()
}
