/*
 * Bundles the color and icon resource ids that set how a button looks. Two preset styles, primary
 * and secondary, are kept in the companion, and both leave the icon unset.
 */
package welritec.button

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import res.Colors

/**
 * Button styles
 */
data class WelritecButtonStyle(
    /**
     * background color resource id
     */
    @ColorRes val backgroundColorRes: Int,
    /**
     * text color resource id
     */
    @ColorRes val textColorRes: Int,
    /**
     * icon resource id
     */
    @DrawableRes val iconRes: Int? = null,
) {
    /**
     * Each getter returns the same shared instance every time, so changed variants come from the
     * data class copy() method.
     */
    companion object {
        /**
         * primary action style
         */
        val primary: WelritecButtonStyle
            get() = PRIMARY_STYLE

        /**
         * secondary action style
         */
        val secondary: WelritecButtonStyle
            get() = SECONDARY_STYLE

        /**
         * Leaves iconRes at its null default, so this style has no icon unless it is copied with
         * one.
         */
        private val PRIMARY_STYLE =
            WelritecButtonStyle(
                backgroundColorRes = Colors.primaryBackground,
                textColorRes = Colors.primaryText,
            )

        private val SECONDARY_STYLE =
            WelritecButtonStyle(
                backgroundColorRes = Colors.secondaryBackground,
                textColorRes = Colors.secondaryText,
            )
    }
}
