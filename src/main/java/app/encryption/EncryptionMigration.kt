/*
 * Changes the key that protects stored notes. reencryptNotes unlocks the current key through a
 * password dialog, asks for a new password, derives a new key from it and the stored salt, then
 * rewrites the notes read with the old key through a gateway bound to the new key and marks sync
 * data changed. Call withChecker and withPromptRes before subscribing, because the chain reads
 * those fields when it runs.
 */
package app.encryption

import android.app.Activity
import com.torvero.tonote.R
import app.data.NoteDao
import app.db.NotesSortOrder
import app.settings.SyncPreference
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.schedulers.Schedulers

class EncryptionMigration(
  private val activity: Activity,
  private val notesGateway: NoteDao,
  private val noteEncryption: NoteEncryption,
  private val syncPreference: SyncPreference,
  private val encryptionProvider: EncryptionProvider
) {

  private var salt: ByteArray? = null
  /**
   * Accepts any new password until withChecker replaces it.
   */
  private var passwordChecker: (String) -> Boolean = PasswordDialog.defaultChecker
  private var promptHintRes: Int = R.string.enter_current_password
  private var promptTextRes: Int = R.string.enter_new_password

  fun reencryptNotes(): Maybe<NoteCipher> {
    fun reencryptKey(oldKey: NoteCipher): Maybe<Pair<NoteCipher, NoteCipher>> =
      PasswordDialog(activity).withHintRes(promptTextRes)
        .prompt(passwordChecker, false)
        .flatMap { result ->
          noteEncryption.clearSession()
          // A null key ends the chain empty, so no notes are copied.
          val newKey = noteEncryption.deriveKey(result.password, result.needRemember, salt)
          if (newKey == null) Maybe.empty()
          else Maybe.just(oldKey to newKey)
        }

    // Reads the notes with the old key and stores them again with the new one
    fun copyNotes(pair: Pair<NoteCipher, NoteCipher>) {
      val toNoteGateway = notesGateway.sortedBy(pair.second)
      for (note in notesGateway.sortedBy(pair.first)
        .observeEncryptedNotes(NotesSortOrder.createDefault())
        .blockingGet()) {
        toNoteGateway.insertNote(note)
      }

      syncPreference.markChanged()
    }

    return noteEncryption.unlock(PasswordDialog(activity).withHintRes(promptHintRes), null)
      .flatMap(::reencryptKey)
      .observeOn(Schedulers.io())
      .doOnSuccess(::copyNotes)
      .map { it.second }
  }

  fun withChecker(checker: ByteArray, salt: ByteArray): EncryptionMigration {
    this.salt = salt
    this.passwordChecker = { encryptionProvider.verify(it, salt, checker) }
    return this
  }

  fun withPromptRes(hintRes: Int, textRes: Int): EncryptionMigration {
    promptHintRes = hintRes
    promptTextRes = textRes
    return this
  }

}
