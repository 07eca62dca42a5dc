/*
 * Asks the user, in a modal dialog, what to do about a remote encryption checker and salt, and
 * reports the answer as a Single of Int. verifyRemote shows the dialog when subscribed, and a
 * button press goes to onDialogButtonClicked. The negative button emits 1 at once. The positive
 * button runs an EncryptionMigration with the remote checker and salt, and emits 2 only after
 * re-encryption finishes; a migration error is passed on as the Single's error.
 */
package app.backup.settings

import android.app.Activity
import android.content.DialogInterface
import app.data.NoteDao
import app.encryption.EncryptionMigration
import app.encryption.EncryptionProvider
import app.encryption.NoteEncryption
import com.torvero.tonote.R.string as StringRes
import app.settings.SyncPreference
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

class EncryptionPromptDialog(
    private val activity: Activity,
    private val encryption: NoteEncryption,
    private val notesGateway: NoteDao,
    private val syncPreference: SyncPreference,
    private val encryptionProvider: EncryptionProvider
) : EncryptionVerifier {

    private fun showConfirmDialog(remoteChecker: ByteArray, remoteSalt: ByteArray, callback: SingleEmitter<Int>) {
        // One listener serves both buttons, and the which argument tells them apart.
        val listener = DialogInterface.OnClickListener { dialog, which -> this.onDialogButtonClicked(callback, remoteChecker, remoteSalt, dialog, which) }
        MaterialAlertDialogBuilder(activity)
                .setTitle(StringRes.encryptionPromptTitle)
                .setMessage(StringRes.encryptionPromptMessage)
                .setPositiveButton(StringRes.encryptionPromptPositive, listener)
                .setNegativeButton(StringRes.encryptionPromptNegative, listener)
                .setCancelable(false)
                .create()
                .show()
    }

    private fun onDialogButtonClicked(callback: SingleEmitter<Int>, remoteChecker: ByteArray, remoteSalt: ByteArray, dialog: DialogInterface, which: Int) {
        when (which) {
            // Emits straight away without touching any notes.
            DialogInterface.BUTTON_NEGATIVE -> callback.onSuccess(1)
            DialogInterface.BUTTON_POSITIVE -> {
                EncryptionMigration(activity, notesGateway, encryption, syncPreference, encryptionProvider).withPromptRes(
                        StringRes.migrationPromptTitle, StringRes.migrationPromptMessage
                )
                        .withChecker(remoteChecker, remoteSalt)
                        .reencryptNotes()
                        .subscribe({
                            // Waits for reencryptNotes to succeed, so subscribers see 2 only after
                            // the notes are migrated.
                            callback.onSuccess(2)
                        }, { error -> callback.tryOnError(error) })
            }
        }
    }

    /**
     * The dialog is only created once someone subscribes, and subscribeOn makes that happen on the
     * Android main thread.
     */
    override fun verifyRemote(remoteChecker: ByteArray, remoteSalt: ByteArray): Single<Int> = Single.create<Int> {
        showConfirmDialog(remoteChecker, remoteSalt, it)
    }
            .subscribeOn(AndroidSchedulers.mainThread())
}
