/*
 * Writes a backup of the local notes content as a JSON file, plus one file per attachment, into a
 * directory chosen through publishDir. Each directory pushed into the subject starts the export
 * pipeline again. The pipeline saves the content and copies the attachments concurrently on the IO
 * scheduler, then emits the JSON file's path. Sync state is recorded only after the content file
 * has been written.
 */
package app.backup

import android.net.Uri
import app.content.LocalContentProvider
import app.data.AttachmentStorage
import app.settings.SyncPreference
import app.ui.formatDayMonth
import app.ui.now
import files.UriFiles
import com.torvero.tonote.model.notes.AttachmentWithPath
import com.torvero.tonote.services.sync.dto.BackupContent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.File
import java.io.FileOutputStream

class BackupExporter(
    private val localContentProvider: LocalContentProvider,
    private val attachmentStorage: AttachmentStorage,
    private val syncPreference: SyncPreference,
) :
    BackupSource {

    /**
     * A PublishSubject does not replay, so a directory published before export() is subscribed is
     * dropped.
     */
    private val dirSubject = PublishSubject.create<String>()

    override fun export(): Observable<String> {
        // switchMapSingle disposes an unfinished export when a new directory arrives, and an error
        // in either branch ends the whole stream.
        return dirSubject.switchMapSingle { backupDir: String ->
            val backupPath = resolveBackupPath(backupDir)
            val backupFile = BackupFile(backupPath)
            val scheduler = Schedulers.io()

            val backupComplete = localContentProvider.content
                .flatMapCompletable { content: BackupContent ->
                    Completable.fromAction { backupFile.saveContent(content) }
                        .doOnComplete {
                            syncPreference.updateSyncState(content.updated, content.id, backupPath)
                        }
                        .subscribeOn(scheduler)
                }
                .subscribeOn(scheduler)

            val attachmentsComplete = localContentProvider.observeAttachments()
                .flatMapCompletable { attachment: AttachmentWithPath ->
                    Completable.fromAction {
                        // Named Notes_<id>.attach so the importer can match the file back to its
                        // attachment id by the file's base name.
                        val attachmentFile = File(backupDir, "Notes_${attachment.id}.attach")
                        attachmentStorage.openInput(attachment.id).use { input ->
                            FileOutputStream(attachmentFile, false).use { output ->
                                input.copyTo(output)
                            }
                        }
                    }.subscribeOn(scheduler)
                }
                .subscribeOn(scheduler)

            Completable.mergeArray(
                backupComplete,
                attachmentsComplete,
            ).toSingleDefault(backupPath)
        }
    }

    override fun publishDir(dir: Uri) {
        dirSubject.onNext(UriFiles.toFile(dir).path)
    }

    /**
     * Exports with the same formatted day and month resolve to the same path, so a later export
     * overwrites the earlier file.
     */
    private fun resolveBackupPath(backupDir: String) = File(backupDir, backupFileName()).path

    private fun backupFileName() = "Notes_${now().formatDayMonth()}.json"
}
