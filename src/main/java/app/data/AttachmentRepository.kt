/*
 * Keeps a note's attachment rows in the database gateway in step with the files held by
 * AttachmentStorage. Reads pair each row with its stored file. Deletes drop rows first, then
 * remove only files that no note still references. Saving compares the incoming list with the
 * note's current rows.
 */
package app.data

import android.content.Context
import com.torvero.tonote.model.notes.Attachment
import com.torvero.tonote.model.notes.AttachmentWithPath
import com.torvero.tonote.model.notes.db.IDatabaseContext
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.UUID

class AttachmentRepository(
    databaseContext: IDatabaseContext,
    private val storage: AttachmentStorage
) : AttachmentDatabase {

    private val attachmentGateway = databaseContext.attachmentGateway

    override fun observeAll(): Observable<AttachmentWithPath> {
        // getAllItems runs when observeAll is called, not on subscribe, and concatMapSingle
        // resolves the items one at a time in gateway order.
        return Observable.fromIterable(attachmentGateway.getAllItems()).concatMapSingle(::observeOne)
    }

    override fun observeOne(attachment: Attachment): Single<AttachmentWithPath> {
        return if (attachment is AttachmentWithPath) {
            Single.just(attachment)
        } else {
            // A missing file completes the Maybe empty, so the attachment still comes out, as an
            // empty placeholder, instead of being dropped.
            storage.observeAttachment(attachment).defaultIfEmpty(AttachmentWithPath.empty(attachment))
        }

    }

    override fun deleteById(noteId: UUID) {
        // This read must come before deleteItems, because the links are gone afterwards. The
        // existence check runs after the delete, so files still used by another note are kept.
        val attachments = attachmentGateway.getItems(noteId)
        attachmentGateway.deleteItems(noteId)
        attachments.filter { !attachmentGateway.isItemExist(it.id) }
            .forEach { storage.delete(it.id) }
    }

    override fun saveAttachments(
        noteId: UUID,
        attachments: List<AttachmentWithPath>,
        context: Context?
    ) {
        // remove those not in the attachments list
        val allAttachments = attachmentGateway.getItems(noteId)
        val withoutDeleted = attachments.filter { it.source == 0 }
        // Only source 0 entries count as kept. For example, current rows A and B with incoming
        // A(source 0) and C(source 1) unlink B, delete B's file if no note uses it, and insert C.
        val toDelete = allAttachments.filter { old ->
            withoutDeleted.none { newAttach -> newAttach.id == old.id }
        }
        toDelete.forEach { attachmentGateway.deleteItem(noteId, it.id) }
        // delete those not used by any note
        toDelete.filter { !attachmentGateway.isItemExist(it.id) }
            .forEach { storage.delete(it.id) }
        // insert new attachments
        val toInsert = attachments.filter { it.source != 0 }
        toInsert.forEach {
            attachmentGateway.insertItem(it)
            // storage.save moves the file into storage and resets source to 0.
            storage.save(it, context)
        }
    }

}
