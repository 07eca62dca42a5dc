/*
 * Wraps raw AES key bytes and encrypts or decrypts note text with AES/CBC/PKCS5Padding, passing
 * the ciphertext around as Base64. encryptNote and decryptNote change a note in place. They handle
 * its title and content and, for lists, its checkings, always with the note's own iv.
 */
package app.encryption

import android.util.Base64
import com.torvero.tonote.model.notes.Note
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class NoteCipher(val bytes: ByteArray) {

  /**
   * Clear all key bytes
   */
  fun wipe() {
    for (i in bytes.indices) {
      bytes[i] = 0
    }
  }

  /**
   * Copies the bytes, so wiping one key leaves the other usable.
   */
  fun copy(): NoteCipher {
    return NoteCipher(bytes.copyOf())
  }

  fun decrypt(iv: ByteArray, encryptedText: String): String {
    val data = Base64.decode(encryptedText, Base64.DEFAULT)
    // The byte length must be a valid AES key size, or init throws.
    val skey = SecretKeySpec(bytes, "AES")

    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    cipher.init(Cipher.DECRYPT_MODE, skey, IvParameterSpec(iv))

    return String(cipher.doFinal(data))
  }

  fun decryptNote(note: Note) {
    // Notes that are not flagged are left as they are. A flagged note with no iv throws.
    if (note.needDecrypt) {
      note.decrypt(decrypt(note.iv!!, note.title), decrypt(note.iv!!, note.content))
      if (note.isList) {
        note.checkings = decrypt(note.iv!!, note.checkings)
      }
    }
  }

  fun encrypt(iv: ByteArray, plainText: String): String {
    val skey = SecretKeySpec(bytes, "AES")

    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    cipher.init(Cipher.ENCRYPT_MODE, skey, IvParameterSpec(iv))

    val data = plainText.toByteArray()

    return Base64.encodeToString(cipher.doFinal(data), Base64.DEFAULT)
  }

  /**
   * Equality and hashCode compare key contents, so two separately built keys with the same bytes
   * match.
   */
  override fun equals(other: Any?): Boolean {
    return other is NoteCipher && bytes.contentEquals(other.bytes)
  }

  fun encryptNote(note: Note) {
    if (note.isEncrypted) {
      note.setEncrypted(encrypt(note.iv!!, note.title), encrypt(note.iv!!, note.content))
      if (note.isList) {
        note.checkings = encrypt(note.iv!!, note.checkings)
      }
    }
  }

  override fun hashCode(): Int {
    return bytes.contentHashCode()
  }

  override fun toString(): String {
    return "Key(bytes=${bytes.contentToString()})"
  }

}
