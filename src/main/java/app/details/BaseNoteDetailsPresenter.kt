/*
 * Base for note-detail presenters: it saves the view's current note and its attachments, and
 * remembers that a save happened so that subscribers are notified once rather than on every save.
 * Subclasses call trackAndSave or saveNote, and both run onDone only after the save. Encrypted
 * notes first wait for a key from the view through an RxJava subscription, and onDestroy releases
 * any that are still pending. Delete and trash paths notify at once, clear the flag, log and close
 * the view.
 */
package app.details

import app.data.AttachmentDatabase
import app.data.NoteDao
import app.dialog.NoteDetailsView
import app.util.Analytics
import com.torvero.tonote.model.notes.Note
import com.torvero.tonote.services.Notifier
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber
import java.util.UUID

internal abstract class BaseNoteDetailsPresenter(
  protected val attachmentsService: AttachmentDatabase,
  protected val noteGateway: NoteDao,
  protected val noteDetailsView: NoteDetailsView,
  private val updateService: Notifier,
) : NotePresenter {
  /**
   * Set by each completed save and cleared after notifying, so saveIfDirty sends at most one
   * notification per run of saves.
   */
  private var dirty = false
  /**
   * Holds key-request subscriptions so that onDestroy can dispose any that are still waiting.
   */
  private val disposables = CompositeDisposable()

  /**
   * Notifies only if a save happened since the last notification; otherwise it does nothing.
   */
  override fun saveIfDirty() {
    if (dirty) {
      updateService.notifyNotes()
      dirty = false
    }
  }

  override fun deleteNote(id: UUID) {
    noteGateway.archiveNote(id)
    updateService.notifyNotes()
    // Cleared so that a later saveIfDirty does not notify a second time for a note already
    // reported.
    dirty = false
    Analytics.logNotesAction(2, 1)
    noteDetailsView.finish()
  }

  override fun setNoteTrashed(id: UUID, permanently: Boolean) {
    if (permanently) {
      noteGateway.deleteNoteById(id)
    } else {
      noteGateway.moveToTrash(id)
    }
    updateService.notifyNotes()
    dirty = false
    Analytics.logNotesAction(1, 1)
    noteDetailsView.finish()
  }

  override fun onDestroy() {
    disposables.dispose()
  }

  /**
   * Encrypted notes save asynchronously: the key is set on the view, the note is saved against
   * noteGateway.sortedBy(key), the attachments are stored and then onDone runs. On error the
   * failure is only logged, so dirty stays unchanged and onDone is not called. Plain notes follow
   * the same steps synchronously.
   */
  protected fun saveNote(note: Note, onDone: () -> Unit) {
    if (note.isEncrypted) {
      val disposable = noteDetailsView.requestEncryptionKey()
        .subscribe(
          { key ->
            noteDetailsView.setEncryptionKey(key)
            noteDetailsView.saveNote(note, noteGateway.sortedBy(key))
            attachmentsService.saveAttachments(note.id, noteDetailsView.attachments(), noteDetailsView.getPListener())
            dirty = true
            onDone()
          },
          { Timber.e(it) }
        )
      disposables.add(disposable)
    } else {
      noteDetailsView.saveNote(note, noteGateway)
      attachmentsService.saveAttachments(note.id, noteDetailsView.attachments(), noteDetailsView.getPListener())
      dirty = true
      onDone()
    }
  }

  protected fun trackAndSave(note: Note, onDone: () -> Unit) {
    // Note type codes reported to analytics: 0 simple, 1 list, 2 rich, 999 other
    val type: Int = when {
      note.isSimple -> 0
      note.isList -> 1
      note.isRich -> 2
      else -> 999
    }

    // Only list notes are counted: boxes is the length of checkings and texts the number of '2'
    // characters, so "122" gives 3 to 2.
    val checks: Pair<Int, Int> = if (type == 1) {
      val boxes = note.checkings.length
      val texts = note.checkings.count { it == '2' }
      boxes to texts
    } else {
      0 to 0
    }

    // The first match wins: showInAnyWidget gives 0 even with a null widgetId, a null widgetId
    // gives 1, and otherwise showInWidget picks 2 or 3.
    val widget: Int = when {
      note.showInAnyWidget -> 0
      note.widgetId == null -> 1
      !note.showInWidget -> 2
      else -> 3
    }

    Analytics.logSaveNote(
      "length" to note.content.length,
      "type" to type,
      "check_boxes" to checks.first,
      "check_texts" to checks.second,
      "notify" to note.notify,
      "widget" to widget,
      "pinned" to note.pinned,
      "events" to note.events.size,
      "remind" to note.events.any { it.isNotified },
      "images" to note.attachments.size,
      "crypto" to note.isEncrypted
    )

    // Analytics is logged before saving, so it is recorded even if an encrypted save later fails.
    saveNote(note, onDone)
  }
}
