/*
 * Once the Drive sign-in in DriveSignInActivity succeeds, builds a Drive-backed store for the
 * signed-in account and restores the backup from it through BackupRestorer. The activity closes on
 * success and on failure; a failure is also logged and shown as a toast.
 */
package com.torvero.tonote.services.sync.drive

import android.widget.Toast
import app.backup.drive.BackupRestorer
import app.drive.DriveBackupStore
import app.drive.GoogleDriveAuth.Companion.buildDrive
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.torvero.tonote.R
import com.torvero.tonote.services.Notifier
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

/**
 * Signs in to Google Drive, restores the backup kept there into the app's data, then closes.
 */
class ImportGoogleDriveActivity : DriveSignInActivity() {

    @Inject lateinit var backupRestorer: BackupRestorer

    @Inject lateinit var updateService: Notifier

    override fun onSignedIn(signedInAccount: GoogleSignInAccount) {
        // The restore runs on the io scheduler and its result is delivered on the main thread,
        // where the toast and finish are called.
        addDisposable(
            backupRestorer.restore(this, DriveBackupStore(buildDrive(signedInAccount)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    updateService.notifyNotes()
                    finish()
                }, { error ->
                    Timber.e(error)
                    Toast.makeText(this, R.string.import_from_gdrive_error, Toast.LENGTH_LONG).show()
                    finish()
                })
        )
    }
}
