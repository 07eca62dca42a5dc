/*
 * Attachment storage: the generic table operations plus lookup and deletion by owning note.
 */
package com.torvero.tonote.model.notes.db

import com.torvero.tonote.model.notes.Attachment
import java.util.UUID

interface IAttachmentGateway :
    ITableGateway<Attachment> {
    fun getItems(noteId: UUID): ArrayList<Attachment>

    fun deleteItems(noteId: UUID)

    fun deleteItem(noteId: UUID, attachmentId: UUID)
}
