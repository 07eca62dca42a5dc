/*
 * Verifies a purchase in three steps: it decodes the Base64 X.509 public key, decodes the Base64
 * signature, then checks the signature over the signed data's bytes with SHA1withRSA. Empty inputs
 * and an undecodable signature give false; a key that cannot be decoded or parsed throws
 * IOException.
 */
package app.billing

import android.util.Base64
import java.io.IOException
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

/** Checks a purchase's signature against the app's Base64 public key (RSA, SHA1withRSA). */
object SelectFolderQuery {

    @Throws(IOException::class)
    fun verifyPurchase(base64PublicKey: String, signedData: String, signature: String): Boolean {
        // Any empty argument rejects the purchase before the key is parsed.
        if (signedData.isEmpty() || base64PublicKey.isEmpty() || signature.isEmpty()) return false
        return verify(generatePublicKey(base64PublicKey), signedData, signature)
    }

    private fun generatePublicKey(encodedPublicKey: String): PublicKey = try {
        val decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT)
        KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(decodedKey))
    } catch (e: IllegalArgumentException) {
        // Bad Base64 in the key and an unparsable key spec both reach the caller as IOException.
        throw IOException("Invalid key: $e")
    } catch (e: InvalidKeySpecException) {
        throw IOException("Invalid key specification: $e")
    }

    private fun verify(publicKey: PublicKey, signedData: String, signature: String): Boolean {
        val signatureBytes = try {
            Base64.decode(signature, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            // An undecodable signature counts as a failed check, not as an error.
            return false
        }
        return Signature.getInstance("SHA1withRSA").run {
            initVerify(publicKey)
            // toByteArray uses UTF-8, so the check only passes if these are the exact bytes that
            // were signed.
            update(signedData.toByteArray())
            verify(signatureBytes)
        }
    }
}
