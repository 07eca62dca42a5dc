/*
 * Backs up local notes to a Drive folder by fetching the folder index, uploading the content JSON,
 * uploading attachments not yet on Drive and deleting remote attachments that are no longer local.
 * If the index already has a header and a content file, the remote meta id is compared with the
 * local one, and nothing is uploaded when they match. The header JSON goes up last, after which
 * the sync preference records its meta and the last backup time.
 */
package app.backup.drive

import app.backup.LocalContentProvider
import app.data.AttachmentStorage
import app.drive.DriveFolderIndex
import app.drive.DriveStorage
import app.rx.RetryWithDelay
import app.settings.SyncPreference
import app.ui.now
import com.torvero.tonote.model.notes.AttachmentWithPath
import com.torvero.tonote.services.sync.dto.BackupContent
import com.torvero.tonote.services.sync.dto.BackupContentMeta
import com.google.api.services.drive.model.File
import com.google.gson.stream.JsonWriter
import data.json.GsonHolder
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.OutputStreamWriter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.schedulers.Schedulers

class DriveBackupSync(
  private val localContentProvider: LocalContentProvider,
  private val attachmentStorage: AttachmentStorage,
  private val syncPreference: SyncPreference
) : GsonHolder(), BackupExporter {
  private fun uploadAttachment(
    folder: File,
    attachment: Pair<AttachmentWithPath, String>,
    driveApi: DriveStorage
  ): Completable =
    Completable.fromAction { writeAttachment(attachment, driveApi, folder) }
      .subscribeOn(Schedulers.io())

  /**
   * Opens the stored attachment by id and streams it to Drive, named by the pair's second value;
   * use closes the stream even when the upload throws.
   */
  private fun writeAttachment(
    attachment: Pair<AttachmentWithPath, String>,
    driveApi: DriveStorage,
    folder: File
  ) = attachmentStorage.openInput(attachment.first.id).use { stream ->
    val mime = when (attachment.first.type) {
      0 -> "image/*"
      2 -> "audio/*"
      else -> ""
    }
    driveApi.uploadFile(folder, attachment.second, null, mime, stream)
  }

  private fun deleteStaleRemote(
    remote: Map<String, File>,
    local: Set<String>,
    driveApi: DriveStorage
  ): Completable =
    Completable.fromAction { deleteStaleFiles(remote, local, driveApi) }
      .subscribeOn(Schedulers.io())

  private fun deleteStaleFiles(
    remote: Map<String, File>,
    local: Set<String>,
    driveApi: DriveStorage
  ) {
    // Deletes every remote entry whose key is missing from the local set; with remote keys 5 and 7
    // and local {5}, only file 7 is deleted.
    val toUpdate = remote.filter { !local.contains(it.key) }
    for ((_, file) in toUpdate) {
      driveApi.deleteFile(file)
    }
  }

  private fun performSync(driveApi: DriveStorage, index: DriveFolderIndex): Completable {
    // Cached so the remote comparison and the header upload share one read of the local meta.
    val localMeta = localContentProvider.getBackupMeta().cache()
    // check is reupload needed
    val update =
      if (index.headerFile != null && index.contentFile != null) {
        // Emits 0 only when the ids differ; a match leaves the Maybe empty, so the final
        // flatMapCompletable skips every upload, yet doOnComplete still stamps lastBackup.
        DriveBackupSource(
          driveApi,
          index.headerFile!!,
          index.contentFile!!
        )
          .getMeta()
          .zipWith(localMeta) { old, new -> old to new }
          .filter { (old, new) -> old.id != new.id }
          .map { 0 }
      } else Maybe.just(0)

    // upload header
    val meta = localMeta
      .flatMap { m ->
        Completable.fromAction {
          val out = ByteArrayOutputStream()

          val writer = JsonWriter(OutputStreamWriter(out, Charsets.UTF_8))
          gson.toJson(m, BackupContentMeta::class.java, writer)
          // Closing flushes the writer's buffer into out; reading the bytes before this could give
          // truncated JSON.
          writer.close()
          val bytes = out.toByteArray()
          val stream = ByteArrayInputStream(bytes)
          driveApi.uploadFile(
            index.folder,
            "notes_backup_header.json",
            index.headerFile,
            "application/json",
            stream
          )
        }
          .subscribeOn(Schedulers.io())
          .toSingleDefault(m)
      }

    val content = localContentProvider.getContent()
      .flatMapCompletable { c ->
        Completable.fromAction {
          val out = ByteArrayOutputStream()

          val writer = JsonWriter(OutputStreamWriter(out, Charsets.UTF_8))
          gson.toJson(c, BackupContent::class.java, writer)
          writer.close()
          val bytes = out.toByteArray()
          val stream = ByteArrayInputStream(bytes)
          driveApi.uploadFile(
            index.folder,
            "notes_backup.json",
            index.contentFile,
            "application/json",
            stream
          )
        }
          .subscribeOn(Schedulers.io())
      }


    // names of attachments already on Drive; remote files missing here get deleted
    val usedFileNames = LinkedHashSet<String>()
    // Attachments whose ids are already in the index are recorded and skipped, the rest are
    // uploaded, and stale remote files are deleted only after all of them complete.
    val attachments = localContentProvider.getAttachments()
      .map { it to it.id.toString() }
      .flatMapCompletable { a ->
        if (index.attachments.containsKey(a.second)) {
          usedFileNames.add(a.second)
          Completable.complete()
        } else
          uploadAttachment(index.folder, a, driveApi)
      }
      .andThen(
        deleteStaleRemote(index.attachments, usedFileNames, driveApi)
      )
      .subscribeOn(Schedulers.io())
    return update.flatMapCompletable {
      // Content and attachments upload concurrently, and the header follows, so the remote header
      // carries the new id only after both succeed.
      Completable.mergeArray(content, attachments)
        .andThen(
          meta.doOnSuccess { meta -> syncPreference.setBackupMeta(meta.updated, meta.id) }
        )
        .ignoreElement()
    }
      .doOnComplete { syncPreference.lastBackup = now() }
      .subscribeOn(Schedulers.io())
  }


  /**
   * When RetryWithDelay allows a retry, the whole chain is resubscribed, including the folder
   * index fetch, so performSync starts again from a fresh index.
   */
  override fun backupWithRetry(driveApi: DriveStorage): Completable {
    return driveApi
      .getFolderIndex()
      .flatMapCompletable { index ->
        performSync(driveApi, index)
      }
      .retryWhen(RetryWithDelay(3, 2000L))
  }
}
