/*
 * Bundles a salt, a note key and checker bytes as one value.
 */
package app.encryption

data class EncryptionParameters(
  val salt: ByteArray,
  val key: NoteCipher,
  val checker: ByteArray
)
