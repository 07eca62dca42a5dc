/*
 * Models what the folder picker shows: the root, one folder, or Loaded, a root state that triggers
 * the exit prompt.
 */
package app.inject

import com.torvero.tonote.model.notes.Note

import app.notes.list3.TitleItem

sealed interface SelectFolderState {

    val items: ArrayList<TitleItem>

    /**
     * Because it subclasses AtRoot, matchers must check it first.
     */
    class Loaded(folders: ArrayList<TitleItem>) : AtRoot(folders)

    open class AtRoot(override val items: ArrayList<TitleItem>) : SelectFolderState

    class InFolder(val folder: Note, override val items: ArrayList<TitleItem>) : SelectFolderState
}
