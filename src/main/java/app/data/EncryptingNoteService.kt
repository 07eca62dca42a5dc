/*
 * Wraps another NoteDao so that notes are encrypted before they are written and decrypted when
 * read back. Writes of whole notes (save, update, insert) pass through tryEncrypt before reaching
 * the wrapped service, and getNote decrypts what that service returns. Searches and the
 * encrypted-note list bypass the wrapped service: they query the note gateway of the database
 * context directly and decrypt each row on an IO thread. Every other call is forwarded unchanged.
 */
package app.data

import app.db.NotesSortOrder
import app.db.SearchPattern
import app.encryption.EncryptionKey
import com.torvero.tonote.model.notes.Note
import com.torvero.tonote.model.notes.OneNoteWidgetOption
import com.torvero.tonote.model.notes.db.IDatabaseContext
import com.torvero.tonote.model.notes.db.INoteGateway
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.UUID

/**
 * databaseContext is used only by the two query methods that decrypt row by row, while encryption
 * serves both directions.
 */
class EncryptingNoteService(private val service: NoteDao,
                            private val databaseContext: IDatabaseContext,
                            private val encryption: EncryptionKey)
    : NoteDao
{
    override fun saveNote(note: Note) {
        // If encryption throws, the exception propagates and the wrapped service is never called.
        service.saveNote(tryEncrypt(note))
    }

    override fun moveToTrash(id: UUID) {
        service.moveToTrash(id)
    }

    override fun removeWidget(widgetId: Int) {
        service.removeWidget(widgetId)
    }

    // Results of this and the other forwarded queries are returned as the wrapped service produces
    // them, without going through tryDecrypt.
    override fun observeNotesByFolderFilter(
        order: NotesSortOrder,
        id: UUID?): Single<ArrayList<Note>>
    {
        return service.observeNotesByFolderFilter(order, id)
    }

    override fun observeOpenNotes(order: NotesSortOrder): Single<ArrayList<Note>> {
        return service.observeOpenNotes(order)
    }

    override fun countArchivedNotes(): Int {
        return service.countArchivedNotes()
    }

    override fun restoreNote(id: UUID) {
        service.restoreNote(id)
    }

    override fun forOwnWidget(): ArrayList<Pair<Note, OneNoteWidgetOption>> {
        return service.forOwnWidget()
    }

    override fun updateNote(note: Note) {
        service.updateNote(tryEncrypt(note))
    }

    override fun observeNotesByFilterAndSort(
        order: NotesSortOrder,
        pattern: SearchPattern): Single<ArrayList<Note>>
    {
        // With no search text, every note the gateway returns for this order and pattern is
        // decrypted and collected, with no text filter applied.
        if (pattern.text.isEmpty())
            // The gateway query runs only when the Single is subscribed, on the IO scheduler.
            // collectInto gathers the stream into one list, and the 50 is an initial capacity, not
            // a limit.
            return Observable.create<Note> { emitter ->
                val items = databaseContext.noteGateway.getItems(order, pattern)
                for (note in items)
                    emitter.onNext(note)
                emitter.onComplete()
            }.subscribeOn(Schedulers.io())
                .map { note -> tryDecrypt(note) }
                .collectInto(ArrayList<Note>(50)) { notes, note -> notes += note }

        // Notes are decrypted before the text is matched, so the filter runs in memory
        return Observable.create<Note> { emitter ->
            val items = databaseContext.noteGateway.getItems(order, pattern)
            for (note in items)
                emitter.onNext(note)
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .map { note -> tryDecrypt(note) }
            .filter { note -> note.title.contains(pattern.text, true) ||
                    note.content.contains(pattern.text, true) }
            .collectInto(ArrayList<Note>(50)) { notes, note -> notes += note }
    }

    override fun changeChecks(id: UUID, checks: String) {
        service.changeChecks(id, checks)
    }

    // The inner service's result is returned as is, so the NoteDao obtained here is not wrapped by
    // this class.
    override fun sortedBy(key: EncryptionKey): NoteDao {
        return service.sortedBy(key)
    }

    override fun deleteOldTrashedNotes(): Single<List<INoteGateway.Child>> {
        return service.deleteOldTrashedNotes()
    }

    override fun observeTrashedNotes(): Single<ArrayList<Note>> {
        return service.observeTrashedNotes()
    }

    override fun observeArchivedNotes(): Single<ArrayList<Note>> {
        return service.observeArchivedNotes()
    }

    override fun observeNotesByColor(colorId: UUID, order: NotesSortOrder): Single<ArrayList<Note>> {
        return service.observeNotesByColor(colorId, order)
    }

    override fun setPinned(id: UUID, pinned: Boolean) {
        service.setPinned(id, pinned)
    }

    override fun changeColor(id: UUID, colorId: UUID) {
        service.changeColor(id, colorId)
    }

    override fun deleteFolder(id: UUID) {
        service.deleteFolder(id)
    }

    override fun saveInfo(id: UUID, info: OneNoteWidgetOption) {
        service.saveInfo(id, info)
    }

    override fun observeFolders(
        order: NotesSortOrder,
        id: UUID?): Single<ArrayList<Note>>
    {
        return service.observeFolders(order, id)
    }

    override fun deleteNoteById(id: UUID) {
        service.deleteNoteById(id)
    }

    override fun restoreFolder(id: UUID) {
        service.restoreFolder(id)
    }

    override fun countEncryptedNotes(): Int {
        return service.countEncryptedNotes()
    }

    override fun insertNote(note: Note) {
        service.insertNote(tryEncrypt(note))
    }

    override fun addNotesToFolder(ids: Collection<UUID>, folderId: UUID?) {
        service.addNotesToFolder(ids, folderId)
    }

    // The widget's note comes back from the wrapped service without decryption.
    override fun forOwnWidget(widgetId: Int): Pair<Note, OneNoteWidgetOption?>? {
        return service.forOwnWidget(widgetId)
    }

    override fun trashFolder(id: UUID) {
        service.trashFolder(id)
    }

    override fun archiveNote(id: UUID) {
        service.archiveNote(id)
    }

    override fun hasNote(id: UUID): Boolean {
        return service.hasNote(id)
    }

    override fun reorder(id: UUID, order: Double) {
        service.reorder(id, order)
    }

    override fun deleteEncryptedNotes(): Single<List<INoteGateway.Child>> {
        return service.deleteEncryptedNotes()
    }

    override fun deleteTrashedNotes(): Single<List<INoteGateway.Child>> {
        return service.deleteTrashedNotes()
    }

    override fun getNotifiedNotes(): ArrayList<Note> {
        return service.getNotifiedNotes()
    }

    override fun getWidgetNotes(order: NotesSortOrder): ArrayList<Note> {
        return service.getWidgetNotes(order)
    }

    override fun observeEncryptedNotes(order: NotesSortOrder): Single<ArrayList<Note>> {
        // Encrypted notes are read directly from the gateway so that each one can be decrypted
        // before it reaches the list.
        return Observable.create<Note> { emitter ->
            val items = databaseContext.noteGateway.getEncryptedItems(order)
            for (note in items)
                emitter.onNext(note)
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .map { note -> tryDecrypt(note) }
            .collectInto(ArrayList<Note>(50)) { notes, note -> notes += note }
    }

    override fun getNote(id: UUID): Note? {
        val note = service.getNote(id)
        // A missing note stays null instead of being passed to tryDecrypt.
        return if (note == null) null else tryDecrypt(note)
    }

    // Failures are logged and the note is returned unchanged
    private fun tryDecrypt(note: Note): Note {
        try {
            encryption.decryptNote(note)
        } catch (ex: Throwable) {
            Timber.e(ex)
        }
        // The caller receives the object it passed in, so any decrypted state must have been
        // written into that object by decryptNote.
        return note
    }

    // Failures are logged and rethrown, so the note is never stored unencrypted
    private fun tryEncrypt(note: Note): Note {
        try {
            // The returned note is the same object, so the caller sees whatever encryptNote did to
            // it.
            encryption.encryptNote(note)
        } catch (ex: Throwable) {
            Timber.e(ex)
            throw ex
        }
        return note
    }
}
