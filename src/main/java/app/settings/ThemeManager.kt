/*
 * Defines a theme store and its four AppTheme choices, each bundling a title resource with
 * background, status bar and navigation bar colour resources. The enum also styles an activity's
 * system bars: Light and Purple ask for light bar appearance, Dark for dark, and System follows
 * whether the activity currently reports a dark theme. applyNavBarStyle goes through
 * Window.setNavBarStyle, which also recolours the navigation bar, while applyBarAppearance only
 * switches the light or dark bar appearance.
 */
package app.settings

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import app.res.ThemeColors
import com.torvero.tonote.R.id as ViewIds
import app.ui.isDarkTheme
import app.ui.setBarAppearance
import app.ui.setNavBarStyle

interface ThemeManager {
    val currentTheme: AppTheme

    /** Stores the theme; it takes effect when an activity is created again. */
    fun applyTheme(theme: AppTheme)

    enum class AppTheme(
        @StringRes val titleRes: Int,
        @ColorRes val backgroundColor: Int,
        @ColorRes val statusBarColor: Int,
        @ColorRes val navBarColor: Int
    ) {
        Light(
            titleRes = ViewIds.themeLight,
            backgroundColor = ThemeColors.lightBackground,
            statusBarColor = ThemeColors.lightStatusBar,
            navBarColor = ThemeColors.lightNavBar
        ),
        Dark(
            titleRes = ViewIds.themeDark,
            backgroundColor = ThemeColors.darkBackground,
            statusBarColor = ThemeColors.darkStatusBar,
            navBarColor = ThemeColors.darkNavBar
        ),
        System(
            titleRes = ViewIds.themeSystem,
            backgroundColor = ThemeColors.systemBackground,
            statusBarColor = ThemeColors.systemStatusBar,
            navBarColor = ThemeColors.systemNavBar
        ),
        Purple(
            titleRes = ViewIds.themePurple,
            backgroundColor = ThemeColors.purpleBackground,
            statusBarColor = ThemeColors.purpleStatusBar,
            navBarColor = ThemeColors.purpleNavBar
        );

        /** The style resource of this theme, for setTheme. */
        val styleRes: Int get() = backgroundColor

        fun toTheme(): Int = styleRes

        fun applyNavBarStyle(activity: FragmentActivity) {
            // A new AppTheme constant needs a matching branch here and in applyBarAppearance.
            when (this) {
                Light -> activity.window.setNavBarStyle(lightStyle = true)
                Dark -> activity.window.setNavBarStyle(lightStyle = false)
                // Evaluated on each call, so calling again after the activity's dark mode changes
                // picks the new appearance; a dark activity gives lightStyle false.
                System -> activity.window.setNavBarStyle(lightStyle = !activity.isDarkTheme())
                Purple -> activity.window.setNavBarStyle(lightStyle = true)
            }
        }

        fun applyBarAppearance(activity: FragmentActivity) {
            when (this) {
                Light -> activity.window.setBarAppearance(lightStyle = true)
                Dark -> activity.window.setBarAppearance(lightStyle = false)
                System -> activity.window.setBarAppearance(lightStyle = !activity.isDarkTheme())
                Purple -> activity.window.setBarAppearance(lightStyle = true)
            }
        }
    }
}
