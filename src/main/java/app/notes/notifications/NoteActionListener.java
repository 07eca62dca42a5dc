/*
 * Callback contract reporting either cancellation or an event for a given note.
 */
package app.notes.notifications;

import com.torvero.tonote.model.notes.Event;
import com.torvero.tonote.model.notes.Note;

public interface NoteActionListener {
    public abstract void onCancelled();

    public abstract void onNoteEvent(Note note, Event event);
}
