/*
 * Contract for cancelling notifications, either all at once or one by UUID.
 */
package app.notes.notifications;

import java.util.UUID;

public interface NotificationCanceller {
    public abstract void cancelAll();

    public abstract void cancelById(UUID uuid);
}
