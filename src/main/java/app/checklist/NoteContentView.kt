package app.checklist

/**
 * A note content fragment (text editor, checklist, read-only views) as the note screens see it.
 */
interface NoteContentView {
    val content: String

    fun getModel(): NoteContentViewModel
}
