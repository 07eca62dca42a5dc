/*
 * Persists notes together with their events and attachments through the gateways of one database
 * context. Saving inserts the note row and then each of its events and attachments. Updating
 * rewrites the note row, reconciles its events against those already stored for that note id, and
 * hands the attachments to the attachment service instead of the gateway. Reads go straight to the
 * note gateway.
 */
package app.data

import com.torvero.tonote.model.notes.Attachment
import com.torvero.tonote.model.notes.AttachmentWithPath
import com.torvero.tonote.model.notes.Event
import com.torvero.tonote.model.notes.Note
import com.torvero.tonote.model.notes.db.IAttachmentGateway
import com.torvero.tonote.model.notes.db.IDatabaseContext
import com.torvero.tonote.model.notes.db.IEventGateway
import java.util.Hashtable
import java.util.UUID

class DefaultNoteRepository(
    private val databaseContext: IDatabaseContext,
    private val attachmentsService: AttachmentDatabase
) : ReminderDao
{
    override fun getReminder(id: UUID): Note? {
        return databaseContext.noteGateway.getItemById(id)
    }

    override fun saveReminder(note: Note) {
        databaseContext.noteGateway.insertItem(note)

        val events = note.events
        // Empty arrays skip the helper call entirely; the same holds for attachments below.
        if (events.isNotEmpty())
            insertEvents(databaseContext.eventGateway, events)

        val attachments: Array<Attachment> = note.attachments
        if (attachments.isNotEmpty())
            insertAttachments(databaseContext.attachmentGateway, attachments)
    }

    override fun getAllReminders(): ArrayList<Note> {
        return databaseContext.noteGateway.getAllItems()
    }

    override fun updateReminder(note: Note) {
        databaseContext.noteGateway.updateItem(note.id, note)
        // Events are reconciled rather than inserted, so events dropped from the note are deleted
        // and unchanged ones cause no write.
        syncEvents(databaseContext.eventGateway, note.id, note.events)

        val attachments: Array<Attachment> = note.attachments
        val list: ArrayList<AttachmentWithPath> = ArrayList(attachments.size)

        for (attachment in attachments)
            // Each attachment is wrapped with CREATOR.empty, and the whole list is then saved by
            // the attachment service under the note id.
            list.add(AttachmentWithPath.CREATOR.empty(attachment))

        val attachmentsList: List<AttachmentWithPath> = list.toList()

        attachmentsService.saveAttachments(note.id, attachmentsList, null)
    }

    private fun insertAttachments(gateway: IAttachmentGateway, attachments: Array<Attachment>) {
        for (attachment in attachments) {
            gateway.insertItem(attachment)
        }
    }

    private fun insertEvents(gateway: IEventGateway, events: Array<Event>) {
        for (event in events)
            gateway.insertItem(event)
    }

    // Example: stored events A, B, C and note events A (edited), B (unchanged), D give an update
    // of A, no write for B, an insert of D and a delete of C.
    private fun syncEvents(gateway: IEventGateway, noteId: UUID, events: Array<Event>) {
        // Creating table containing all note`s event
        val eventsInRepository = Hashtable<UUID, Event>()
        run {
            val eventsInDb = gateway.getItems(noteId)
            for (event in eventsInDb)
                eventsInRepository[(event as Event).id] = event
        }

        // Syncing database to made changes
        for (event in events)
            if (eventsInRepository.containsKey(event.id)) {
                // Removing the matched entry is what leaves only vanished events in the table; if
                // the note lists the same id twice, the second copy no longer finds it and is
                // inserted.
                val dbEvent = eventsInRepository.remove(event.id)
                if (dbEvent == null || !dbEvent.equals(event))
                    gateway.updateItem(event.id, event)
            } else
                gateway.insertItem(event)

        // deleting all remaining events in database
        for (event in eventsInRepository.values)
            gateway.deleteItem(event.id)
    }
}
