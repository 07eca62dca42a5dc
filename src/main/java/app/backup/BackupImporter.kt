/*
 * Restores a backup by handing the JSON file and an encryption prompt dialog to the sync task
 * factory. Once that yields the backup's meta, matching attachment files from the same directory
 * are copied into attachment storage. Attachment files are found by their .attach extension and
 * keyed by base name, which pairs them with the Notes_<id> names the exporter writes. Sync state
 * is set to the backup's meta and source path only after every attachment copy finishes.
 */
package app.backup

import android.app.Activity
import app.backup.settings.EncryptionPromptDialog
import app.backup.settings.SyncTaskFactory
import app.data.AttachmentDatabase
import app.data.AttachmentStorage
import app.data.NoteDao
import app.encryption.EncryptionProvider
import app.encryption.NoteEncryption
import app.settings.SyncPreference
import com.torvero.tonote.model.notes.AttachmentWithPath
import com.torvero.tonote.services.sync.dto.BackupContentMeta
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream

class BackupImporter(
    private val backupServiceProvider: SyncTaskFactory,
    private val noteEncryption: NoteEncryption,
    private val noteGateway: NoteDao,
    private val syncPreference: SyncPreference,
    private val encryptionProvider: EncryptionProvider,
    private val attachmentStorage: AttachmentStorage,
    private val attachmentService: AttachmentDatabase,
) : BackupRestorer {

    override fun importFrom(activity: Activity, source: File): Completable {
        val backupFile = BackupFile(source.path)
        val confirmationDialog = EncryptionPromptDialog(
            activity = activity,
            encryption = noteEncryption,
            notesGateway = noteGateway,
            syncPreference = syncPreference,
            encryptionProvider = encryptionProvider,
        )
        // A missing parent directory or a failed listing gives an empty map, so no attachments are
        // copied.
        val attachmentFiles = findAttachmentFiles(dir = source.parentFile)

        val scheduler = Schedulers.io()

        // Going through a Maybe means that if no meta is emitted, attachments are not imported and
        // sync state stays unchanged.
        return backupServiceProvider(backupFile, confirmationDialog)
            .toMaybe()
            .subscribeOn(scheduler)
            .flatMapCompletable { meta: BackupContentMeta ->
                importAttachments(attachmentFiles)
                    .doOnComplete {
                        syncPreference.updateSyncState(meta.updated, meta.id, source.path)
                    }
            }
    }

    private fun findAttachmentFiles(dir: File?): Map<String, File> {
        return dir?.listFiles { file: File -> isAttachmentFile(file) }
            ?.map { file: File -> file.nameWithoutExtension to file }
            ?.toMap()
            ?: mapOf()
    }

    private fun isAttachmentFile(file: File): Boolean {
        return file.isFile && file.extension == "attach"
    }

    /**
     * An attachment with id 42 gets the key Notes_42 and is copied from Notes_42.attach only when
     * it has no stored path yet, so attachments that are already present are left alone.
     */
    private fun importAttachments(files: Map<String, File>): Completable {
        return attachmentService.observeAll()
            // key is the exported file's name without its extension
            .map { attachment: AttachmentWithPath -> attachment to "Notes_${attachment.id}" }
            .filter { (attachment: AttachmentWithPath, key: String) ->
                attachment.path == null && files.containsKey(key)
            }
            .flatMapCompletable { (attachment: AttachmentWithPath, key: String) ->
                val exportedAttachment = files[key] ?: return@flatMapCompletable Completable.complete()
                Completable.fromAction { copyAttachment(attachment, exportedAttachment) }
            }
    }

    private fun copyAttachment(attachment: AttachmentWithPath, file: File) {
        attachmentStorage.openOutput(attachment.id).use { out ->
            FileInputStream(file).use { input ->
                input.copyTo(out)
            }
        }
    }
}
