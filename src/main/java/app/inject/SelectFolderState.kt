package app.inject

import com.torvero.tonote.model.notes.Note

import app.notes.list3.NoteItem

sealed interface SelectFolderState {

    val items: ArrayList<NoteItem>

    /**
     * Extends AtRoot, so any check for Loaded must come before AtRoot.
     */
    class Loaded(folders: ArrayList<NoteItem>) : AtRoot(folders)

    open class AtRoot(override val items: ArrayList<NoteItem>) : SelectFolderState

    class InFolder(val folder: Note, override val items: ArrayList<NoteItem>) : SelectFolderState
}
