package app.data

import com.torvero.tonote.model.notes.Note
import io.reactivex.Single

/** The notes one list page shows (archive, trash), read anew on every change. */
fun interface NoteSource {
    fun observeNotes(): Single<ArrayList<Note>>
}
