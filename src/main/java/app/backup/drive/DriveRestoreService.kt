/*
 * Restores notes from a Drive backup, then fetches attachment files that have no local copy.
 * restore checks that the backup files exist, then restores either the current content or a
 * revision the user picks. The restore runs on the IO scheduler, and downloadAttachments starts
 * only after it completes.
 */
package app.backup.drive

import android.app.Activity
import app.backup.settings.EncryptionPromptDialog
import app.backup.settings.SyncTaskFactory
import app.data.AttachmentDatabase
import app.data.AttachmentStorage
import app.data.NoteDao as NotesGateway
import app.drive.DriveStorage
import app.encryption.EncryptionProvider
import app.encryption.NoteEncryption
import app.settings.SyncPreference
import com.google.api.services.drive.model.File
import com.torvero.tonote.model.notes.AttachmentWithPath
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.schedulers.Schedulers

class DriveRestoreService(
    private val backupServiceProvider: SyncTaskFactory,
    private val noteEncryption: NoteEncryption,
    private val noteGateway: NotesGateway,
    private val syncPreference: SyncPreference,
    private val encryptionProvider: EncryptionProvider,
    private val attachmentStorage: AttachmentStorage,
    private val attachmentService: AttachmentDatabase,
) : BackupRestorer {
    override fun restore(activity: Activity, driveApi: DriveStorage): Completable {
        return driveApi.getAccountInfo().flatMapCompletable { result ->
            val headerBackup = result.headerFile
            val contentBackup = result.contentFile
            // Both the header file and the content file must exist. Otherwise the restore fails
            // before any revision is listed.
            if (headerBackup == null || contentBackup == null) {
                return@flatMapCompletable Completable.error(RuntimeException("No found files with backup"))
            }
            val prompt = EncryptionPromptDialog(activity, noteEncryption, noteGateway, syncPreference,
                encryptionProvider)

            val download = driveApi.listRevisions(contentBackup)
                .flatMapMaybe { revisions ->
                    if (revisions.isEmpty() || revisions.size == 1 && revisions[0].id == contentBackup.headRevisionId) {
                        return@flatMapMaybe Maybe.just(DriveBackupSource(driveApi, headerBackup, contentBackup))
                    }
                    // If the picker completes without a value, both the restore and the attachment
                    // download are skipped.
                    RevisionPicker(activity, revisions).pickRevision().map { revision ->
                        DriveRevisionSource(driveApi, contentBackup, revision)
                    }
                }
            download.flatMapCompletable { sources ->
                backupServiceProvider
                    .restore(sources, prompt)
                    .ignoreElement()
                    .subscribeOn(Schedulers.io())
                    .andThen(Completable.defer {
                        downloadAttachments(driveApi, result.attachments)
                    })
            }
        }
    }

    private fun downloadAttachments(driveApi: DriveStorage, map: Map<String, File>): Completable {
        // Keeps only attachments with a null path whose id, as a string, is a key of the Drive
        // map. For example, id 12 is fetched only if the map has the key "12", so the lookup below
        // is never null.
        return attachmentService.observeAll()
            .map { t: AttachmentWithPath -> t to t.id.toString() }
            .filter { (it, id) -> it.path == null && map.containsKey(id) }
            .flatMapCompletable { (it, id) ->
                val driveFile = map[id]
                // The download happens only on subscription. The use block closes the output even
                // if the download throws.
                Completable.fromAction {
                    attachmentStorage.openOutput(it.id)
                        .use { output ->
                            driveApi.download(driveFile!!, output)
                        }
                }
            }
    }
}
