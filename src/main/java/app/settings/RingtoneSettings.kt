/*
 * Declares a settable ringtone Uri and vibration flag; both companion helpers return the system
 * default notification sound Uri.
 */
package app.settings

import android.media.RingtoneManager
import android.net.Uri

interface RingtoneSettings {
    var ringtone: Uri?
    var isVibrationEnabled: Boolean

    companion object RingtoneDefaults {
        fun defaultUri(): Uri {
            return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        }

        fun defaultRingtoneUri(): Uri = defaultUri()
    }
}
