/*
 * Presenter that saves only when the user leaves explicitly. onLeave saves and then closes the
 * view, confirmLeave asks in a dialog whether to save, discard or cancel, and onHome may show an
 * exit hint dialog before closing. Nothing is saved automatically, and discarding clears the
 * attachments adapter.
 */
package app.details

import app.attachments.AttachmentsAdapter
import app.data.AttachmentDatabase
import app.data.NoteDao
import app.dialog.NoteDetailsView
import app.dialog.PermissionDialogs
import com.torvero.tonote.R.string as StringRes
import app.settings.HintPreference
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.torvero.tonote.services.Notifier

internal class UnsavedChangesPresenter(
  attachmentsService: AttachmentDatabase,
  noteGateway: NoteDao,
  noteDetailsView: NoteDetailsView,
  updateService: Notifier,
  private val attachmentsAdapter: AttachmentsAdapter,
  private val hintPreference: HintPreference,
) : BaseNoteDetailsPresenter(attachmentsService, noteGateway, noteDetailsView, updateService) {

  override fun onLeave() {
    // With no current note the view closes without saving.
    val note = noteDetailsView.currentNote() ?: run {
      noteDetailsView.finish()
      return
    }
    trackAndSave(note) { noteDetailsView.finish() }
  }

  override fun confirmLeave(onDone: () -> Unit) {
    val note = noteDetailsView.currentNote() ?: run {
      onDone()
      return
    }
    // Save runs trackAndSave and then onDone. Discard clears the adapter's attachments and
    // continues without saving. Cancel only dismisses the dialog, so onDone is never called and
    // the user stays.
    MaterialAlertDialogBuilder(noteDetailsView.getPListener())
      .setMessage(StringRes.unsavedChanges)
      .setPositiveButton(StringRes.save) { _, _ -> trackAndSave(note) { onDone() } }
      .setNegativeButton(StringRes.discard) { _, _ ->
        attachmentsAdapter.clear()
        onDone()
      }
      .setNeutralButton(StringRes.cancel) { _, _ -> }
      .show()
  }

  override fun onHome() {
    // The hint dialog appears only when shouldShowHint(6, 2) is true and a note is open, and its
    // callback closes the view. Otherwise the view closes directly, and onHome never saves in
    // either case.
    if (hintPreference.shouldShowHint(6, 2) && noteDetailsView.currentNote() != null) {
      PermissionDialogs.showExitDialog(
        noteDetailsView.getPListener(),
        hintPreference
      ) { noteDetailsView.finish() }
    } else {
      noteDetailsView.finish()
    }
  }
}
