/*
 * Creates and prepares the one RSA key pair under RSA_ALIAS in the Android Keystore for OAEP use.
 * createRsaKey makes a pair whose private key can only be used after the user authenticates.
 * initCipher then sets up a cipher from createCipher, using the public key to encrypt and the
 * private key to decrypt. Most failures are logged and become false or null instead of being
 * thrown.
 */
package app.biometric

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import app.logging.Logger
import java.security.InvalidAlgorithmParameterException
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.PrivateKey
import java.security.spec.MGF1ParameterSpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

object RsaKeyManager {

    private fun createKeyPairGenerator(): KeyPairGenerator? {
        return try {
            // Naming the AndroidKeyStore provider makes the generated pair live in the keystore
            // under the alias given in the spec.
            KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore")
        } catch (throwable: Throwable) {
            Logger.log(throwable)

            null
        }
    }

    fun createRsaKey(): Boolean {
        try {
            val generator = createKeyPairGenerator() ?: return false
            // Only OAEP padding with SHA-256 or SHA-512 digests is allowed, and user
            // authentication guards the private key.
            val builder: KeyGenParameterSpec.Builder = KeyGenParameterSpec.Builder(
                    RSA_ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                    .setUserAuthenticationRequired(true)
            generator.initialize(builder.build())
            generator.generateKeyPair()
        } catch (e: InvalidAlgorithmParameterException) {
            Logger.log(e)

            return false
        }

        return true
    }

    fun initCipher(keyStore: KeyStore, cipher: Cipher, mode: Int): Boolean {
        try {
            // Reloads the keystore before each use so that it reflects entries added or deleted
            // since.
            keyStore.load(null)
            when (mode) {
                Cipher.ENCRYPT_MODE -> {
                    // If the alias is missing, getCertificate returns null and the resulting
                    // exception falls through to the generic catch, giving false.
                    val publicKey = keyStore.getCertificate(RSA_ALIAS).publicKey

                    // Explicit OAEP parameters: SHA-256 digest with MGF1 over SHA-1.
                    val unrestrictedPublicKey = KeyFactory.getInstance(publicKey.algorithm)
                            .generatePublic(X509EncodedKeySpec(publicKey.encoded))
                    // Re-encoding the key as X.509 and regenerating it gives a plain public key
                    // object instead of the keystore's own, and that key is what the cipher is set
                    // up with.
                    val spec = OAEPParameterSpec(
                            "SHA-256",
                            "MGF1",
                            MGF1ParameterSpec.SHA1,
                            PSource.PSpecified.DEFAULT)

                    cipher.init(mode, unrestrictedPublicKey, spec)
                }

                Cipher.DECRYPT_MODE -> {
                    // The cipher accepts this key now, but doFinal only succeeds after a
                    // fingerprint unlocks the CryptoObject that wraps it.
                    val key = keyStore.getKey(RSA_ALIAS, null) as PrivateKey

                    cipher.init(mode, key)
                }

                else -> return false
            }
        } catch (e: KeyPermanentlyInvalidatedException) {
            // Deleting the invalidated key makes hasRsaKey false, so getCryptoObject returns null
            // until a password is saved again. This catch must come before the generic one.
            try {
                keyStore.deleteEntry(RSA_ALIAS)
            } catch (e: KeyStoreException) {
                Logger.log(e)
            }

            return false
        } catch (exception: Exception) {
            Logger.log(exception)

            return false
        }

        return true
    }

    fun createCipher(): Cipher? {
        return try {
            // This transformation has to match the OAEP padding allowed when the key was
            // generated.
            Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
        } catch (e: Exception) {
            Logger.log(e)

            null
        }
    }

    private const val RSA_ALIAS = "com.torvero.tonote.RSA_KEY"
}
