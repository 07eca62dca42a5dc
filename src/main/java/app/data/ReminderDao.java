/*
 * Declares reminder access in terms of Note objects: list all, fetch one by UUID, save and update.
 */
package app.data;

import com.torvero.tonote.model.notes.Note;

import java.util.ArrayList;
import java.util.UUID;

public interface ReminderDao {
    ArrayList<Note> getAllReminders();

    Note getReminder(UUID id);

    void saveReminder(Note note);

    void updateReminder(Note note);
}
