package app.encryption

/**
 * Salts, IVs, password-derived keys and password checkers. Implemented by
 * app.biometric.PasswordKeyDeriver.
 */
interface EncryptionProvider {
    fun generateSalt(): ByteArray
    /** 16 random bytes, used as a note's IV. */
    fun generateIv(): ByteArray
    fun deriveParameters(password: String, salt: ByteArray): EncryptionParameters
    fun verifyPassword(password: String, salt: ByteArray, checker: ByteArray): Boolean

    fun verify(password: String, salt: ByteArray, checker: ByteArray): Boolean = verifyPassword(password, salt, checker)
}
