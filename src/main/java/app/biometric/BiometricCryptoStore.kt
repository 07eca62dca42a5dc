/*
 * Encrypts a password with an RSA key held in the Android Keystore and decrypts it with a cipher
 * unlocked by fingerprint, passing ciphertext around as Base64 text. encryptPassword replaces any
 * key under RSA_ALIAS before it encrypts, so ciphertext saved earlier can no longer be decrypted.
 * getCryptoObject supplies the decrypt-mode cipher that a fingerprint prompt unlocks, and
 * decryptPassword then finishes the work with that cipher. The keystore is loaded lazily once, and
 * if loading fails both getCryptoObject and encryptPassword return null.
 */
package app.biometric

import android.util.Base64
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import app.encryption.CryptoObjectStore
import app.logging.Logger
import java.security.KeyStore
import java.security.KeyStoreException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException

class BiometricCryptoStore : CryptoObjectStore {

    /**
     * Lazy caches the first result, so a failed load is logged once and stays null; later calls
     * never retry.
     */
    private val keyStoreLazy: Lazy<KeyStore?> = lazy {
        try {
            KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        } catch (throwable: Throwable) {
            Logger.log(throwable)

            null
        }
    }

    private val keyStore: KeyStore?
        get() = keyStoreLazy.value

    override fun getCryptoObject(): FingerprintManagerCompat.CryptoObject? {
        val cipher = RsaKeyManager.createCipher()
        // Without an existing key there is nothing to decrypt, so no prompt object is built.
        if (cipher == null || !hasRsaKey()) {
            return null
        }

        val keyStore = keyStore ?: return null
        return if (RsaKeyManager.initCipher(keyStore, cipher, Cipher.DECRYPT_MODE)) {
            FingerprintManagerCompat.CryptoObject(cipher)
        } else {
            null
        }
    }

    @Throws(KeyStoreException::class)
    override fun encryptPassword(password: String): String? {
        return try {
            val cipher = RsaKeyManager.createCipher() ?: return null
            val keyStore = keyStore ?: return null

            // Deleting here means createRsaKey always starts from a fresh pair, and the private
            // key from any earlier save is lost.
            if (keyStore.containsAlias(RSA_ALIAS)) {
                keyStore.deleteEntry(RSA_ALIAS)
            }

            if (!RsaKeyManager.createRsaKey()) {
                return null
            }
            if (RsaKeyManager.initCipher(keyStore, cipher, Cipher.ENCRYPT_MODE)) {
                val bytes = password.toByteArray(Charsets.UTF_8)
                val encrypted = cipher.doFinal(bytes)
                // NO_WRAP keeps the text on one line and must match the flag used by decode in
                // decryptPassword.
                return Base64.encodeToString(encrypted, Base64.NO_WRAP)
            }

            null
        } catch (e: IllegalBlockSizeException) {
            Logger.log(e)

            null
        } catch (e: BadPaddingException) {
            Logger.log(e)

            null
        }
    }

    /**
     * The cipher must already be in decrypt mode and unlocked by the user, as with the one inside
     * an authenticated CryptoObject, because the key requires user authentication.
     */
    override fun decryptPassword(encryptedPassword: String, cipherToDecrypt: Cipher): String? {
        return try {
            val encrypted = Base64.decode(encryptedPassword, Base64.NO_WRAP)
            val bytes = cipherToDecrypt.doFinal(encrypted)
            String(bytes, Charsets.UTF_8)
        } catch (e: IllegalBlockSizeException) {
            Logger.log(e)

            null
        } catch (e: BadPaddingException) {
            Logger.log(e)

            null
        }
    }

    private fun hasRsaKey(): Boolean {
        return try {
            // A keystore that failed to load counts as having no key.
            keyStore?.containsAlias(RSA_ALIAS) ?: false
        } catch (e: KeyStoreException) {
            Logger.log(e)

            false
        }
    }

    companion object {
        private const val RSA_ALIAS = "com.torvero.tonote.RSA_KEY"
    }
}
