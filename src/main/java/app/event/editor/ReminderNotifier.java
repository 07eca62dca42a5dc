/*
 * Contract for notifying about an event, by UUID or by Event, each with a dialogShown flag. The
 * nested helper fills in a default for that flag before delegating to notifyEvent.
 */
package app.event.editor;

import com.torvero.tonote.model.notes.Event;

import java.util.UUID;

public interface ReminderNotifier {
    abstract class ReminderNotifierDefaults {
        // Calls notifyEvent, using false for dialogShown when bit 2 of mask is set.
        public static void editDefault(ReminderNotifier reminderNotifier, Event event, boolean dialogShown, int mask, Object marker) {
            if ((mask & 2) != 0) {
                dialogShown = false;
            }
            // Any non-null marker aborts with UnsupportedOperationException before notifyEvent
            // runs; with mask 0 the caller's dialogShown passes through unchanged.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: notifyEvent");
            }

            reminderNotifier.notifyEvent(event, dialogShown);
        }
    }

    void notifyById(UUID id, boolean dialogShown);

    void notifyEvent(Event event, boolean dialogShown);
}
