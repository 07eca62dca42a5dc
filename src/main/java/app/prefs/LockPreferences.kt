/*
 * Stores the lock state: a salt and checker bytes for password verification, a fingerprint-held
 * password string, a PIN, and a PIN-enabled flag. save writes the salt and checker. checkPassword
 * loads them and hands the candidate password to EncryptionProvider.verifyPassword. clear removes
 * them together with the fingerprint password. The PIN keys form a separate set: setPinCode,
 * createPinChecker and disableCrypto manage them and never touch the password keys.
 */
package app.prefs

import android.content.Context
import androidx.core.content.edit
import app.encryption.EncryptionProvider
import app.settings.CryptoPreference
import app.ui.getBytes
import app.ui.putBoolean2
import app.ui.putBytes
import app.ui.putString2
import app.ui.remove2

/**
 * Preferences for locking app, storing password checker and pin
 */
internal class LockPreferences(context: Context,
                               private val encryptionProvider: EncryptionProvider
) : BasePreferences(context), CryptoPreference {
    override fun hasPassword(): Boolean {
        // Only the checker key decides this; a salt stored alone does not count.
        return p.contains(CRYPTO_CHECKER)
    }

    override fun checkPassword(password: String): Boolean {
        // With no checker stored, every password is accepted. With a checker key present but
        // either salt or checker failing to load as bytes, the result is false.
        return if (hasPassword()) {
            val salt = loadSalt()
            val cryptoChecker = getCryptoChecker()
            if (salt != null && cryptoChecker != null) {
                // The salt and checker must come from the same save call, which writes them in one
                // edit.
                encryptionProvider.verifyPassword(password, salt, cryptoChecker)
            } else false
        } else true
    }

    override fun isFingerprintEnabled(): Boolean {
        return p.contains(PASSWORD_UNDER_FINGERPRINT)
    }

    override fun setFingerprintPassword(password: String?) {
        if (password != null) {
            p.putString2(PASSWORD_UNDER_FINGERPRINT, password)
        } else {
            p.remove2(PASSWORD_UNDER_FINGERPRINT)
        }
    }

    override fun getEncryptedPassword(): String? {
        return p.getString(PASSWORD_UNDER_FINGERPRINT, null)
    }

    override fun isCryptoEnabled(): Boolean {
        return p.contains(BLOCK_WITH_PIN)
    }

    override fun setPinCode(pin: String) {
        p.putString2(BLOCK_WITH_PIN, pin)
    }

    /**
     * Reads the PIN once, when the checker is created. The returned function compares against that
     * copy, so a later setPinCode does not change a checker that already exists.
     */
    override fun createPinChecker(): (pinToCheck: String) -> Boolean {
        val pin = p.getString(BLOCK_WITH_PIN, null)
        val defaultPinAcceptor: (String) -> Boolean = { true }
        // With no PIN stored, the fallback function returns true for any input.
        return pin?.let { { inputPin: String -> it == inputPin } } ?: defaultPinAcceptor
    }

    override var isPinEnabled: Boolean
        get() = p.getBoolean(BLOCK_WITH_FINGERPRINT, false)
        set(value) = p.putBoolean2(BLOCK_WITH_FINGERPRINT, value)

    override fun disableCrypto() {
        // Only the PIN and its flag are removed; the salt, checker and fingerprint password stay,
        // so hasPassword is unchanged.
        p.remove2(BLOCK_WITH_PIN)
        p.remove2(BLOCK_WITH_FINGERPRINT)
    }

    /**
     * The fingerprint password is cleared along with the checker, so isFingerprintEnabled
     * turns false at the same time as hasPassword.
     */
    override fun clear() {
        p.edit {
            remove(CRYPTO_SALT)
            remove(CRYPTO_CHECKER)
            remove(PASSWORD_UNDER_FINGERPRINT)
        }
    }

    override fun save(salt: ByteArray, checker: ByteArray) {
        // Both arrays are written in one edit, so loadSalt and getCryptoChecker see them together.
        p.edit {
            putBytes(CRYPTO_SALT, salt)
            putBytes(CRYPTO_CHECKER, checker)
        }
    }

    override fun loadSalt(): ByteArray? = p.getBytes(CRYPTO_SALT, null)

    override fun getCryptoChecker(): ByteArray? = p.getBytes(CRYPTO_CHECKER, null)

    companion object {
        private const val BLOCK_WITH_PIN = "block_with_pin"
        private const val BLOCK_WITH_FINGERPRINT = "block_with_fingerprint"
        private const val PASSWORD_UNDER_FINGERPRINT = "password_under_fingerprint"
        private const val CRYPTO_CHECKER = "crypto_checker"
        private const val CRYPTO_SALT = "crypto_salt"
    }
}
