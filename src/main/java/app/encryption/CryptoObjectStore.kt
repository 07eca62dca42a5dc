package app.encryption

import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import javax.crypto.Cipher

/**
 * Keeps the notes password encrypted under a key that a fingerprint unlocks. Implemented by
 * app.biometric.BiometricCryptoStore.
 */
interface CryptoObjectStore {
    /** The cipher to hand to the fingerprint reader, or null without a stored key. */
    fun getCryptoObject(): FingerprintManagerCompat.CryptoObject?
    fun encryptPassword(password: String): String?
    fun decryptPassword(encryptedPassword: String, cipherToDecrypt: Cipher): String?
}
