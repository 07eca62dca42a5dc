package app.backup

import android.net.Uri
import io.reactivex.rxjava3.core.Observable

/**
 * Writes backups into the directories handed to [publishDir] (app.backup.BackupExporter); the
 * observable emits the path of each finished backup file.
 */
interface BackupSource {
    fun export(): Observable<String>

    fun publishDir(dir: Uri)

    fun export(dir: Uri) = publishDir(dir)

    fun savedFiles(): Observable<String> = export()
}
