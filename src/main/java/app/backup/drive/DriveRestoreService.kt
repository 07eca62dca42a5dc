package app.backup.drive

import android.app.Activity
import app.backup.settings.EncryptionPromptDialog
import app.backup.settings.SyncTaskFactory
import app.data.AttachmentDatabase
import app.data.AttachmentStorage
import app.data.NotesGateway
import app.drive.DriveStorage
import app.encryption.EncryptionProvider
import app.encryption.NoteEncryption
import app.settings.SyncPreference
import com.google.api.services.drive.model.File
import qe.a_2
import qe.i_2
import rf.a_2 as rfScheduler

class DriveRestoreService(
    private val backupServiceProvider: SyncTaskFactory,
    private val noteEncryption: NoteEncryption,
    private val noteGateway: NotesGateway,
    private val syncPreference: SyncPreference,
    private val encryptionProvider: EncryptionProvider,
    private val attachmentStorage: AttachmentStorage,
    private val attachmentService: AttachmentDatabase,
) : BackupRestorer {
    override fun restore(activity: Activity, driveApi: DriveStorage): a_2 {
        return driveApi.getAccountInfo().l { result ->
            val headerBackup = result.headerBackup
            val contentBackup = result.contentBackup
            // Both backup files must exist. If either is missing, the restore fails with an error
            // instead of a partial restore.
            if (headerBackup == null || contentBackup == null) {
                return@l a_2.o(RuntimeException("No found files with backup"))
            }
            val prompt = EncryptionPromptDialog(activity, noteEncryption, noteGateway, syncPreference,
                encryptionProvider)

            val download = driveApi.listRevisions(contentBackup)
                .m { revisions ->
                    if (revisions.isEmpty() || revisions.size == 1 && revisions[0].id == contentBackup.headRevisionId) {
                        return@m i_2.m(DriveBackupSource(driveApi, headerBackup, contentBackup))
                    }
                    RevisionPicker(activity, revisions).pick().n { revision ->
                        DriveRevisionSource(driveApi, contentBackup, revision)
                    }
                }
            download.i { sources ->
                backupServiceProvider
                    .restore(sources, prompt)
                    .n()
                    .x(rfScheduler.c())
                    .i {
                        // Runs only after the restore completes.
                        downloadAttachments(driveApi, result.attachments)
                    }
            }
        }
    }

    /**
     * Fetches only attachments that have no local path and whose id string is a key in map, which
     * is why map[id] is non-null below.
     */
    private fun downloadAttachments(driveApi: DriveStorage, map: Map<String, File>): a_2 {
        return attachmentService.observeAll()
            .g0 { t -> t to t.id.toString() }
            .O { (it, id) -> it.path == null && map.containsKey(id) }
            .U { (it, id) ->
                val driveFile = map[id]
                a_2.p {
                    // use closes the output stream even if the download throws.
                    attachmentStorage.openOutputStream(it.id)
                        .use { output ->
                            driveApi.download(driveFile!!, output)
                        }
                }
            }
    }
}
