/*
 * Builds the three notification channels the app uses: alarms, notified notes and background
 * services. Each call returns a new NotificationChannel that is not yet registered; a caller must
 * pass it to NotificationManager for it to take effect, which needs API 26 or later.
 */
package app.notes.notifications;

import android.app.NotificationChannel;
import android.graphics.Color;

public final class NotificationChannels {
    public static final NotificationChannels INSTANCE = new NotificationChannels();

    private NotificationChannels() {
    }

    public static NotificationChannel createAlarmChannel() {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH and lockscreen visibility 1 is
        // Notification.VISIBILITY_PUBLIC; the light colour is opaque orange.
        NotificationChannel channel = new NotificationChannel("com.torvero.tonote.alarm", "Channel for alarms", 4);
        channel.enableLights(true);
        channel.enableVibration(true);
        channel.setLightColor(Color.argb(255, 255, 165, 0));
        channel.setShowBadge(true);
        channel.setLockscreenVisibility(1);
        return channel;
    }

    public static NotificationChannel createNotifiedChannel() {
        // Importance 2 is IMPORTANCE_LOW; vibration is left at the channel default.
        NotificationChannel channel = new NotificationChannel("com.torvero.tonote.all", "Channel for notified notes", 2);
        channel.enableLights(false);
        channel.setShowBadge(false);
        channel.setLockscreenVisibility(1);
        return channel;
    }

    public static NotificationChannel createServicesChannel() {
        NotificationChannel channel = new NotificationChannel("com.torvero.tonote.services", "Channel for background services info", 2);
        channel.enableLights(false);
        channel.enableVibration(false);
        channel.setShowBadge(false);
        channel.setLockscreenVisibility(1);
        return channel;
    }
}
