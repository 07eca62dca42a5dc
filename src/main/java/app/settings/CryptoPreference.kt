package app.settings

/**
 * App lock (PIN, fingerprint) and the note-encryption password checker. Implemented by
 * app.prefs.LockPreferences; the functions with bodies are the other names callers use.
 */
interface CryptoPreference {
    fun hasPassword(): Boolean
    fun checkPassword(password: String): Boolean
    fun isFingerprintEnabled(): Boolean
    fun setFingerprintPassword(password: String?)
    fun getEncryptedPassword(): String?
    fun isCryptoEnabled(): Boolean
    fun setPinCode(pin: String)
    fun createPinChecker(): (pinToCheck: String) -> Boolean
    /** Fingerprint unlock on the PIN screen. */
    var isPinEnabled: Boolean
    fun disableCrypto()
    fun clear()
    fun save(salt: ByteArray, checker: ByteArray)
    fun loadSalt(): ByteArray?
    fun getCryptoChecker(): ByteArray?

    fun isEnabled(): Boolean = hasPassword()
    fun setEncryptedPassword(password: String?) = setFingerprintPassword(password)
    fun isEncryptionEnabled(): Boolean = isCryptoEnabled()
    fun isProtectionEnabled(): Boolean = isCryptoEnabled()
    fun setFingerprintEnabled(enabled: Boolean) { isPinEnabled = enabled }
}
