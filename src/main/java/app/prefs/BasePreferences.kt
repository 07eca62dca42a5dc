/*
 * Gives each preferences subclass one handle to the app's default SharedPreferences, reachable as
 * p or preferences.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

abstract class BasePreferences(context: Context) {
    val p: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    val preferences: SharedPreferences get() = p
}
