/*
 * Configures the list screen for notes: it supplies the data source, the empty-state views and the
 * title, plus the two actions the adapter's callback flow ends in. Remove moves each note to the
 * trash, and repair restores each note after giving the found parents a null folder.
 */
package app.notes.list

import app.binding.EmptyStateBinding
import app.data.NoteSource
import app.notes.list3.NoteItem
import com.torvero.tonote.R.drawable as DrawableIds
import com.torvero.tonote.R.string as StringRes
import app.util.Analytics

internal class NotesFragment : NotesListFragment() {
    /**
     * The lazy delegate defers getString until the title is first read.
     */
    private val titleProvider by lazy { getString(StringRes.notes_title) }
    private var showHint = false
    private var hasSelection = false

    override fun onRemoveNotes(notes: List<NoteItem>) {
        for (noteItem in notes) {
            noteGateway.moveToTrash(noteItem.id)
        }
        Analytics.logNotesAction(1, notes.size)
    }

    override fun getNotesSource(): NoteSource =
        NoteSource { noteGateway.observeArchivedNotes() }

    override fun isEditable(): Boolean = showHint

    override fun bindViews(binding: EmptyStateBinding) {
        binding.titleView.setText(StringRes.notes_empty)
        binding.iconView.setImageResource(DrawableIds.ic_notes_empty)
    }

    /**
     * The parents are updated before the notes are restored, each by id.
     */
    override fun onNotesRemoved(notes: List<NoteItem>, haveRemovedParents: Collection<NoteItem>) {
        if (haveRemovedParents.isNotEmpty()) {
            noteGateway.addNotesToFolder(haveRemovedParents.map { it.id }, null)
        }
        for (noteItem in notes) {
            noteGateway.restoreNote(noteItem.id)
        }
        Analytics.logNotesAction(10, notes.size)
    }

    override val title: String get() = titleProvider

    override fun isSelectionEnabled(): Boolean = hasSelection
}
