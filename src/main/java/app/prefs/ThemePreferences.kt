/*
 * Saves the selected app theme as its enum ordinal, and maps the stored index back to an AppTheme.
 */
package app.prefs

import android.content.Context
import app.settings.ThemeManager
import app.ui.putInt2

/**
 * Preferences for app theme
 */
internal class ThemePreferences(context: Context) : BasePreferences(context), ThemeManager {

    override fun applyTheme(theme: ThemeManager.AppTheme) {
        // Storing the ordinal ties saved values to the enum order, so reordering AppTheme changes
        // what existing indexes mean.
        p.putInt2(THEME_INDEX, theme.ordinal)
    }

    override val currentTheme: ThemeManager.AppTheme get() {
        val values = ThemeManager.AppTheme.values()
        val index = p.getInt(THEME_INDEX, 0)
        // A missing key gives index 0, the first AppTheme. An out-of-range index falls back to
        // Light.
        return if (index in 0..values.lastIndex) values[index] else ThemeManager.AppTheme.Light
    }

    companion object {
        private const val THEME_INDEX = "theme_index"
    }
}
