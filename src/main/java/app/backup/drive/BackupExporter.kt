package app.backup.drive

import app.drive.DriveStorage
import io.reactivex.rxjava3.core.Completable

/**
 * Uploads the app's data to the Drive backup folder (app.backup.drive.DriveBackupSync).
 */
interface BackupExporter {
    fun backupWithRetry(driveApi: DriveStorage): Completable

    /**
     * [backupWithRetry] for RxJava 2 callers (the daily backup job).
     */
    fun exportWith(driveApi: DriveStorage): io.reactivex.Completable =
        io.reactivex.Completable.create { emitter ->
            val disposable = backupWithRetry(driveApi).subscribe(emitter::onComplete, emitter::tryOnError)
            emitter.setCancellable(disposable::dispose)
        }
}
