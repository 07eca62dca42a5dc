package adapter

import app.notes.list3.NoteItem

/**
 * The notes list's controller, as NotesAdapter and SelectionActionMode ask it: which action codes
 * are enabled (0 share, 1 delete, 2 archive, 3 pin, 5 colour, 6 drag, 7 move), whether notes may be
 * reordered, a reordered note's new priority, and the start and end of the selection mode.
 */
interface NotesAdapterListener {
    fun isActionEnabled(action: Int): Boolean
    fun canMove(): Boolean
    fun updatePriority(note: NoteItem, newPriority: Double): Boolean
    fun onActionModeStarted()
    fun onActionModeFinished()
}
