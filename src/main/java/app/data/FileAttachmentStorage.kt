/*
 * Stores attachment files under filesDir/attachments, one file per attachment named by its UUID.
 * observeAttachment reports whether that file exists, save moves an incoming file into place, and
 * delete removes it. getUri hands out a location in a temp subfolder that is emptied on every
 * call. Failures while saving or deleting are logged rather than thrown.
 */
package app.data

import android.content.Context
import android.net.Uri
import android.widget.Toast
import com.torvero.tonote.model.notes.Attachment
import com.torvero.tonote.model.notes.AttachmentWithPath
import app.logging.Logger
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID
import com.torvero.tonote.R.string as StringRes
import io.reactivex.rxjava3.core.Maybe

class FileAttachmentStorage(
    private val context: Context
) : AttachmentStorage {

    /**
     * This is a getter, so a new File is built on every access; fileFor and getUri both resolve
     * through it.
     */
    private val storageDir
        get() = File(context.filesDir, "attachments")

    init {
        if (!storageDir.exists()) {
            storageDir.mkdir()
        }
    }

    override fun openInput(attachmentId: UUID): InputStream {
        return FileInputStream(fileFor(attachmentId))
    }

    override fun openOutput(attachmentId: UUID): OutputStream {
        // FileOutputStream truncates any existing file for the id, so writing replaces earlier
        // content.
        return FileOutputStream(fileFor(attachmentId))
    }

    override fun observeAttachment(attachment: Attachment): Maybe<AttachmentWithPath> {
        return Maybe.create { emitter ->
            val file = fileFor(attachment.id)
            if (file.exists()) {
                emitter.onSuccess(AttachmentWithPath.fromStorage(attachment, file))
            } else {
                // An absent file gives an empty Maybe rather than an error;
                // AttachmentRepository.observeOne maps that to an empty placeholder.
                emitter.onComplete()
            }
        }
    }

    override fun getUri(name: String): Uri {
        val tempDir = File(storageDir, "temp")
        if (tempDir.exists()) {
            // Emptying the folder on every call means a URI from an earlier call no longer points
            // at its file. The returned file itself is not created here.
            tempDir.deleteRecursively()
        }
        tempDir.mkdir()
        return Uri.fromFile(File(tempDir, name))
    }

    override fun save(attachment: AttachmentWithPath, context: Context?) {
        val path = attachment.path ?: return
        // source 0 means the file is already kept in the attachments directory
        if (path.exists() && attachment.source != 0) {
            try {
                val file = fileFor(attachment.id)
                // renameTo moves the file when it can. If it returns false, the content is copied
                // over any existing stored file and the original is removed.
                if (!path.renameTo(file)) {
                    path.copyTo(file, overwrite = true)
                    path.delete()
                }
                // Marks the attachment as stored, so a later saveAttachments keeps it instead of
                // inserting it again.
                attachment.source = 0
                attachment.path = file
            } catch (e: Throwable) {
                Logger.log(e)
                context?.let { Toast.makeText(it, StringRes.saveFailed, Toast.LENGTH_SHORT).show() }
                // The incoming file is removed even though it never reached storage; runCatching
                // stops a second failure from escaping.
                runCatching { if (path.exists()) path.delete() }
            }
        }
    }

    override fun delete(attachmentId: UUID) {
        try {
            // File.delete returns false for a missing file instead of throwing, so deleting an id
            // with no file does nothing.
            fileFor(attachmentId).delete()
        } catch (e: Throwable) {
            Logger.log(e)
        }
    }

    private fun fileFor(uuid: UUID): File {
        return File(storageDir, uuid.toString())
    }
}
