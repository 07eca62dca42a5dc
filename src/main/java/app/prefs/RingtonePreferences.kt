/*
 * Stores the reminder ringtone URI and the vibration switch in the default shared preferences. The
 * ringtone getter has three outcomes: a missing key gives RingtoneSettings.defaultUri(), a stored
 * empty string gives null, and any other string is parsed with Uri.parse.
 */
package app.prefs

import android.content.Context
import android.net.Uri
import app.settings.RingtoneSettings
import app.ui.putBoolean2
import app.ui.putString2

internal class RingtonePreferences(context: Context)
    : BasePreferences(context), RingtoneSettings {

    override var ringtone: Uri?
        get() {
            // Setting null writes "", so the key exists from then on. It reads back as null, not
            // as the default URI.
            return if (p.contains(REMINDER_RINGTONE)) {
                val s = p.getString(REMINDER_RINGTONE, "")
                if (s.isNullOrEmpty()) null else Uri.parse(s)
            } else RingtoneSettings.defaultUri()
        }
        set(value) = p.putString2(REMINDER_RINGTONE, value?.toString() ?: "")

    override var isVibrationEnabled: Boolean
        get() = p.getBoolean(VIBRATION_ENABLED, true)
        set(value) = p.putBoolean2(VIBRATION_ENABLED, value)

    companion object {
        const val REMINDER_RINGTONE = "notification_ringtone_uri"
        // Vibration is kept under this key and defaults to true.
        const val VIBRATION_ENABLED = "notification_only_alert_once"
    }
}
