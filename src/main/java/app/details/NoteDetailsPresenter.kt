/*
 * Auto-saving variant: saveIfDirty saves the current note while autoSaveEnabled holds. Every
 * leaving path (confirmLeave, onHome, delete, trash) turns auto-save off first, so no background
 * save follows the user's choice to go.
 */
package app.details

import app.data.AttachmentDatabase
import app.data.NoteDao
import app.dialog.NoteDetailsView
import com.torvero.tonote.services.Notifier
import java.util.UUID

internal class NoteDetailsPresenter(
  attachmentsService: AttachmentDatabase,
  noteGateway: NoteDao,
  noteDetailsView: NoteDetailsView,
  updateService: Notifier,
) : BaseNoteDetailsPresenter(attachmentsService, noteGateway, noteDetailsView, updateService) {
  private var autoSaveEnabled = true

  /**
   * Does nothing here, since saving happens in saveIfDirty and in the other leave paths.
   */
  override fun onLeave() = Unit

  override fun confirmLeave(onDone: () -> Unit) {
    autoSaveEnabled = false
    // With no current note, onDone runs at once and nothing is saved.
    val note = noteDetailsView.currentNote() ?: run {
      onDone()
      return
    }
    trackAndSave(note) { onDone() }
  }

  override fun saveIfDirty() {
    if (autoSaveEnabled) {
      // Saving before super means a synchronous save sets dirty and is notified in the same call.
      noteDetailsView.currentNote()?.let { saveNote(it) { } }
    }
    super.saveIfDirty()
  }

  override fun deleteNote(id: UUID) {
    autoSaveEnabled = false
    // The note is saved before archiving. Super then clears dirty, so a synchronous save produces
    // one notification.
    noteDetailsView.currentNote()?.let { saveNote(it) { } }
    super.deleteNote(id)
  }

  override fun setNoteTrashed(id: UUID, permanently: Boolean) {
    autoSaveEnabled = false
    // A permanent delete skips the save, since the note is removed anyway.
    if (!permanently) {
      noteDetailsView.currentNote()?.let { saveNote(it) { } }
    }
    super.setNoteTrashed(id, permanently)
  }

  override fun onHome() {
    autoSaveEnabled = false
    val note = noteDetailsView.currentNote() ?: run {
      noteDetailsView.finish()
      return
    }
    trackAndSave(note) { noteDetailsView.finish() }
  }
}
