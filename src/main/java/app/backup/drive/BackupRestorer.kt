package app.backup.drive

import android.app.Activity
import app.drive.DriveStorage
import io.reactivex.rxjava3.core.Completable

/**
 * Restores the backup kept in the Drive backup folder (app.backup.drive.DriveRestoreService).
 */
interface BackupRestorer {
    fun restore(activity: Activity, driveApi: DriveStorage): Completable
}
