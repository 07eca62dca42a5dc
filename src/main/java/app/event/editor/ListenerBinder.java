/*
 * Static helpers that assign fields directly on an EventEditDialog: the editing preference, and
 * the listener stored as its callback.
 */
package app.event.editor;

import app.settings.EditingPreference;

public abstract class ListenerBinder {

    public static void bindCallback(EventEditDialog dialog, EditingPreference editingPreference) {
        dialog.editingPreference = editingPreference;
    }

    public static void bindListener(EventEditDialog dialog, NoteEventListener listener) {
        dialog.callback = listener;
    }
}
