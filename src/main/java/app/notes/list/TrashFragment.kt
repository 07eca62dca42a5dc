/*
 * Fills the NotesListFragment hooks for the trash. Its source re-reads trashed notes through
 * noteGateway, and its empty state shows the trash text and icon. Both selection actions work item
 * by item, sending FolderItem entries to the folder calls and every other item to the note calls.
 */
package app.notes.list

import app.binding.EmptyStateBinding
import app.data.NoteSource
import app.notes.list3.FolderItem
import app.notes.list3.NoteItem
import app.util.Analytics
import com.torvero.tonote.R.drawable as DrawableIds
import com.torvero.tonote.R.string as StringRes

/** The trash: removing deletes notes for good, restoring brings them (and folders with their contents) back. */
class TrashFragment : NotesListFragment() {

    /**
     * Resolved on the first read of title, so getString runs only when the title is first asked
     * for.
     */
    private val titleProvider by lazy { getString(StringRes.trash_title) }

    override val title: String get() = titleProvider

    override fun getNotesSource(): NoteSource = NoteSource { noteGateway.observeTrashedNotes() }

    override fun bindViews(binding: EmptyStateBinding) {
        binding.titleView.setText(StringRes.trash_empty)
        binding.iconView.setImageResource(DrawableIds.ic_trash_empty)
    }

    /**
     * Each item is deleted by id, one call at a time; analytics gets code 1 and the item count,
     * e.g. 3 for three selected items.
     */
    override fun onRemoveNotes(notes: List<NoteItem>) {
        for (noteItem in notes) {
            if (noteItem is FolderItem) noteGateway.deleteFolder(noteItem.id) else noteGateway.deleteNoteById(noteItem.id)
        }
        Analytics.logNotesAction(1, notes.size)
    }

    /**
     * The items in haveRemovedParents are first moved to the top level (folder null), so none
     * stays inside a folder that is gone or not open. Then each item is restored, and analytics
     * gets code 10.
     */
    override fun onNotesRemoved(notes: List<NoteItem>, haveRemovedParents: Collection<NoteItem>) {
        if (haveRemovedParents.isNotEmpty()) {
            noteGateway.addNotesToFolder(haveRemovedParents.map { it.id }, null)
        }
        for (noteItem in notes) {
            if (noteItem is FolderItem) noteGateway.restoreFolder(noteItem.id) else noteGateway.restoreNote(noteItem.id)
        }
        Analytics.logNotesAction(10, notes.size)
    }
}
