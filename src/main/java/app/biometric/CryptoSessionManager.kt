/*
 * Manages the lifetime of a note encryption key. A password plus a salt is turned into a key,
 * checked against a stored checker, and can be kept in memory as the current session. unlock
 * returns the caller's key or the session if either is present, and otherwise prompts for a
 * password and derives a key. login derives and saves parameters directly. logout and remove end
 * the session, and remove also clears the stored settings. getState reports which of its three
 * states applies.
 */
package app.biometric

import android.content.Context
import com.torvero.tonote.R
import app.encryption.EncryptionKey
import app.encryption.EncryptionProvider
import app.encryption.NoteEncryption
import app.encryption.PasswordPrompt
import app.settings.CryptoPreference
import app.logging.Logger
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.rxjava3.core.Maybe
import java.io.UnsupportedEncodingException
import java.security.NoSuchAlgorithmException

class CryptoSessionManager(
    private val context: Context,
    private val encryptionProvider: EncryptionProvider,
    private val cryptoPreference: CryptoPreference
) : NoteEncryption {

    private var session: EncryptionKey? = null

    /**
     * If encryption is already set up, the password must pass the stored checker and the stored
     * salt is reused. Otherwise a fresh salt is generated, and the new salt and checker are saved
     * for later calls.
     */
    private fun openSession(password: String): EncryptionKey {
        return if (cryptoPreference.isEnabled()) {
            if (cryptoPreference.checkPassword(password)) {
                val saltFromStorage = cryptoPreference.loadSalt()!!
                encryptionProvider.deriveParameters(password, saltFromStorage).key
            } else {
                throw SecurityException("bad password")
            }
        } else {
            val randomSalt = encryptionProvider.generateSalt()
            val params = encryptionProvider.deriveParameters(password, randomSalt)
            cryptoPreference.save(params.salt, params.checker)
            params.key
        }
    }

    private fun showErrorDialog() {
        MaterialAlertDialogBuilder(context)
            .setMessage(R.string.encryption_error)
            .setPositiveButton(android.R.string.ok) { di, _ -> di.dismiss() }
            .create()
            .show()
    }

    override fun unlock(passwordProvider: PasswordPrompt, key: EncryptionKey?): Maybe<EncryptionKey> {
        val activeSession = key ?: session
        return if (activeSession != null) {
            // A key passed in by the caller takes priority over the stored session.
            Maybe.just(activeSession.copy())
        } else {
            passwordProvider.prompt(
                passwordChecker = { password -> cryptoPreference.checkPassword(password) },
                showRemember = !cryptoPreference.isEnabled()
            ).map { result ->
                openSession(result.password).also {
                    if (result.needRemember) session = it.copy()
                }
            }
        }
    }

    override fun getSession(): EncryptionKey? {
        return session
    }

    override fun login(password: String, remember: Boolean, salt: ByteArray?): EncryptionKey? {
        return try {
            // The salt is taken from the argument first, then from storage, and only then newly
            // generated.
            val usedSalt = salt ?: cryptoPreference.loadSalt() ?: encryptionProvider.generateSalt()
            val params = encryptionProvider.deriveParameters(password, usedSalt)

            // Salt and checker are saved even when remember is false; only the in-memory session
            // depends on that flag.
            cryptoPreference.save(params.salt, params.checker)
            if (remember) {
                session = params.key.copy()
            }
            params.key
        } catch (e: UnsupportedEncodingException) {
            Logger.logError(e)
            showErrorDialog()
            null
        } catch (e: NoSuchAlgorithmException) {
            Logger.logError(e)
            showErrorDialog()
            null
        }
    }

    override fun logout() {
        session?.wipe()
        session = null
    }

    // 2 = session open, 1 = encryption set up but locked, 0 = no encryption
    override fun getState(): Int {
        return if (session != null) 2
        else if (cryptoPreference.isEnabled()) 1
        else 0
    }

    override fun remove() {
        cryptoPreference.clear()
        // Stored settings are cleared first, then the session is wiped and dropped.
        logout()
    }
}
