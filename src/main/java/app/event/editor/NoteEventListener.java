/*
 * Callback contract for an event editor: dismissal, or a produced Event.
 */
package app.event.editor;

import com.torvero.tonote.model.notes.Event;

public interface NoteEventListener {
    public abstract void onDismissed();

    public abstract void onEvent(Event event);
}
