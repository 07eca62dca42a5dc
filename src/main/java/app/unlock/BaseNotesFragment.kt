package app.unlock

/**
 * Base of the list pages with a FAB (notes, colour, folder, secured notes): the notes list of
 * NoteListFragment2 under the names these pages use.
 */
abstract class BaseNotesFragment : NoteListFragment2() {

    protected val notesMapper get() = mapper
}
