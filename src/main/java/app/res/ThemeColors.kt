/*
 * Maps each theme to its style id. All three values of a theme (background, status bar, navigation
 * bar) hold the same style, so whichever of them is handed to setTheme applies that theme's whole
 * style.
 */
package app.res

import com.torvero.tonote.R

/**
 * The style resources ThemeManager.AppTheme hands to setTheme (SettingsFragment, BaseNoteActivity,
 * MyApp), one style per theme.
 */
object ThemeColors {
    val lightBackground = R.style.AppTheme_Light
    val lightStatusBar = R.style.AppTheme_Light
    val lightNavBar = R.style.AppTheme_Light
    val darkBackground = R.style.AppTheme_Dark
    val darkStatusBar = R.style.AppTheme_Dark
    val darkNavBar = R.style.AppTheme_Dark
    val systemBackground = R.style.AppTheme_System
    val systemStatusBar = R.style.AppTheme_System
    val systemNavBar = R.style.AppTheme_System
    val purpleBackground = R.style.AppTheme_Purple
    val purpleStatusBar = R.style.AppTheme_Purple
    val purpleNavBar = R.style.AppTheme_Purple
}
