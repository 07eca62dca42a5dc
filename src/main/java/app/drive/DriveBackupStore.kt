/*
 * Implements DriveStorage on top of a Drive client: it finds one backup folder by name, lists that
 * folder's children page by page and sorts them into a DriveFolderIndex, and it uploads, downloads
 * or deletes single files and revisions. The lookups return Rx types that run the blocking Drive
 * requests on the io scheduler. uploadFile, downloadFile, downloadRevision and deleteFile block
 * the calling thread. getRemoteState and getAccountInfo both start from findBackupFolder and
 * differ only when no folder exists: the first creates one, the second fails.
 */
package app.drive

import com.google.api.client.http.AbstractInputStreamContent
import com.google.api.client.http.InputStreamContent
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import com.google.api.services.drive.model.Revision
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.InputStream
import java.io.OutputStream

class DriveBackupStore(private val driveService: Drive) : DriveStorage {

    /**
     * Wraps the stream once in InputStreamContent with the given MIME type. A null file creates a
     * new file named targetFileName inside folder. Otherwise the existing file's content is
     * overwritten, and folder and targetFileName are not used.
     */
    override fun uploadFile(
        folder: File,
        targetFileName: String,
        file: File?,
        type: String,
        sourceStream: InputStream
    ) {
        val content = InputStreamContent(type, sourceStream)
        if (file == null) {
            createFile(folder, targetFileName, content)
        } else {
            updateFile(file, content)
        }
    }

    /**
     * Blocks until the file's current media has been copied into targetStream.
     */
    override fun downloadFile(file: File, targetStream: OutputStream) {
        driveService.files().get(file.id).executeMediaAndDownloadTo(targetStream)
    }

    /**
     * Fetches the content of one specific revision rather than the head, addressed by both the
     * file id and the revision id.
     */
    override fun downloadRevision(file: File, revision: Revision, targetStream: OutputStream) {
        driveService.revisions().get(file.id, revision.id).executeMediaAndDownloadTo(targetStream)
    }

    /**
     * Only the file's id is read; the call blocks until Drive answers.
     */
    override fun deleteFile(file: File) {
        driveService.files().delete(file.id).execute()
    }

    /**
     * Despite its name, this lists the file's revisions and asks only for id, size and
     * modifiedTime of each.
     */
    override fun fetchFile(file: File): Single<List<Revision>> =
            Single.fromCallable {
                driveService.revisions().list(file.id)
                        .setFields("revisions(id, size, modifiedTime)")
                        .execute()
                        .revisions
            }
                    .subscribeOn(Schedulers.io())

    /**
     * When no backup folder exists, this fails with a RuntimeException instead of creating one,
     * unlike getRemoteState.
     */
    override fun getAccountInfo(): Single<DriveFolderIndex> =
            findBackupFolder()
                    .flatMapSingle { folder: File -> loadFolderIndex(folder) }
                    .switchIfEmpty(Single.error(RuntimeException("no found folder with backup")))


    /**
     * Single.fromCallable defers the work, so the folder is created only if findBackupFolder
     * completes empty and switchIfEmpty subscribes; the result is an empty index for the new
     * folder.
     */
    override fun getRemoteState(): Single<DriveFolderIndex> = findBackupFolder()
            .flatMapSingle { folder -> loadFolderIndex(folder) }
            .switchIfEmpty(
                    getOrCreateBackupFolder()
                            .map { folder -> DriveFolderIndex(folder) }
            )

    /**
     * Searches all of Drive, with no parent filter and no MIME filter, for a non-trashed item with
     * the backup name, fetching ids only. With several matches the first one returned is used.
     */
    private fun findBackupFolder(): Maybe<File> {
        return Maybe.create { emitter: MaybeEmitter<File> ->
            val query = "name = \"Notes Backup (com.example.tonote)\" and trashed = false"
            val result = driveService.files().list()
                    .setQ(query)
                    .setFields("files(id)")
                    .execute()
                    .files

            // isNullOrEmpty treats a missing files list the same as an empty one, and both make
            // the Maybe complete empty.
            if (result.isNullOrEmpty()) emitter.onComplete()
            else emitter.onSuccess(result.first())
        }
                .subscribeOn(Schedulers.io())
    }

    /**
     * This calls createBackupFolder directly; any lookup happens earlier, in findBackupFolder.
     */
    private fun getOrCreateBackupFolder(): Single<File> {
        return Single.fromCallable { createBackupFolder() }
                .subscribeOn(Schedulers.io())
    }

    /**
     * No parents are set, so the folder lands in the Drive root. Only the id is requested, so the
     * returned File carries no name or other fields.
     */
    private fun createBackupFolder(): File {
        val folder = File()
        folder.name = "Notes Backup (com.example.tonote)"
        folder.mimeType = "application/vnd.google-apps.folder"

        return driveService.files().create(folder)
                .setFields("id")
                .execute()
    }

    private fun loadFolderIndex(folder: File): Single<DriveFolderIndex> {
        return Single.fromCallable { listFolderFiles(folder) }
                .subscribeOn(Schedulers.io())
                .map { files: List<File> ->
                    val index = DriveFolderIndex(folder)
                    // Each child fills one slot. The two fixed backup names come first, then JSON
                    // files by prefix, and everything else goes to attachments keyed by full name.
                    // A later file with the same name overwrites an earlier one.
                    files.forEach { file ->
                        when (val name = file.name) {
                            "notes_backup.json" -> {
                                index.contentFile = file
                            }
                            "notes_backup_header.json" -> {
                                index.headerFile = file
                            }
                            else -> {
                                // Only application/json files can become the index or notes, so a
                                // non-JSON file named tonote.x ends up in attachments.
                                if (file.mimeType == "application/json") {
                                    when {
                                        name == "tonote.index" ->
                                            index.index = file
                                        // drop(7) strips the seven characters of the tonote.
                                        // prefix, so tonote.abc123 is stored under abc123.
                                        name.startsWith("tonote.") ->
                                            index.notes[name.drop(7)] = file // note id
                                        else ->
                                            index.attachments[name] = file // file name
                                    }
                                } else {
                                    index.attachments[name] = file // file name
                                }
                            }
                        }
                    }
                    index
                }
                .subscribeOn(Schedulers.computation())
    }

    /**
     * Follows nextPageToken until Drive returns none, collecting direct non-trashed children. The
     * first request sends a null token to start at the first page. Name and mimeType drive the
     * sorting in loadFolderIndex; size, headRevisionId and modifiedTime are carried along on each
     * File.
     */
    private fun listFolderFiles(folder: File): List<File> {
        val files = mutableListOf<File>()
        var pageToken: String? = null
        do {
            val result = driveService.files().list()
                    .setQ("'${folder.id}' in parents and trashed = false")
                    .setFields("nextPageToken, files(id, name, mimeType, size, headRevisionId, modifiedTime)")
                    .setPageToken(pageToken)
                    .execute()
            // A page without a files list adds nothing instead of failing.
            result.files?.let { files.addAll(it) }
            pageToken = result.nextPageToken
        } while (pageToken != null)
        return files
    }

    /**
     * The metadata sets only the name and a single parent. Each call creates a new file, even if a
     * file with this name already exists in the folder.
     */
    private fun createFile(remoteFolder: File, fileName: String, content: AbstractInputStreamContent) {
        // Create the file metadata
        val fileMetadata = File()
        fileMetadata.name = fileName
        fileMetadata.parents = listOf(remoteFolder.id)

        // Create the file on Google Drive
        driveService.files().create(fileMetadata, content).execute()
    }

    /**
     * Passing null metadata leaves the name, parents and other properties unchanged, so only the
     * content is replaced.
     */
    private fun updateFile(existedFile: File,
                           content: AbstractInputStreamContent) {
        // Update the existing file's contents
        driveService.files().update(existedFile.id, null, content).execute()
    }
}
