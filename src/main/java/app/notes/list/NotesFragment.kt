package app.notes.list

import app.binding.EmptyStateBinding
import app.data.NoteSource
import app.notes.list3.NoteItem
import app.res.DrawableIds
import app.res.StringRes
import app.util.Analytics

internal class NotesFragment : NotesListFragment() {
    /**
     * Lazy because getString needs the fragment attached, so the title is resolved on the first
     * getTitle call.
     */
    private val titleProvider by lazy { getString(StringRes.notes_title) }
    private var showHint = false
    private var hasSelection = false

    override fun onRemoveNotes(notes: List<NoteItem>) {
        for (noteItem in notes) {
            noteGateway.deleteNote(noteItem.id)
        }
        Analytics.logNotesAction(1, notes.size)
    }

    override fun getNotesSource(): NoteSource =
        noteGateway.getNoteSource()

    /**
     * showHint and hasSelection are never set in this class, so both methods return false.
     */
    override fun isEditable(): Boolean = showHint

    override fun bindViews(binding: EmptyStateBinding) {
        binding.titleView.setText(StringRes.notes_empty)
        binding.iconView.setImageResource(DrawableIds.ic_notes_empty)
    }

    override fun onNotesRemoved(notes: List<NoteItem>, haveRemovedParents: Collection<NoteItem>) {
        // Removed parents are restored first, in one call, and only when there are any.
        if (haveRemovedParents.isNotEmpty()) {
            noteGateway.restoreNotes(haveRemovedParents, null)
        }
        for (noteItem in notes) {
            noteGateway.restoreNote(noteItem.id)
        }
        Analytics.logNotesAction(10, notes.size)
    }

    override fun getTitle(): String = titleProvider

    override fun isSelectionEnabled(): Boolean = hasSelection
}
