/*
 * Restores from a backup file for an activity; restore() just forwards to importFrom().
 */
package app.backup

import android.app.Activity
import io.reactivex.rxjava3.core.Completable
import java.io.File

/**
 * Restores a backup file (app.backup.BackupImporter).
 */
interface BackupRestorer {
    fun importFrom(activity: Activity, source: File): Completable

    fun restore(activity: Activity, file: File): Completable = importFrom(activity, file)
}
