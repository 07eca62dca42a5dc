/*
 * Reads the light and dark text and background colors from resources once per instance and picks
 * one by a flag. The companion instead picks a text color for any background by its luminance.
 */
package app.util

import android.content.Context
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.torvero.tonote.R.color as ColorRes

internal class ThemeColors(context: Context) {
    @ColorInt
    private val backgroundLight = ContextCompat.getColor(context, ColorRes.background_light)

    @ColorInt
    private val backgroundDark = ContextCompat.getColor(context, ColorRes.background_dark)

    @ColorInt
    private val textLight = ContextCompat.getColor(context, ColorRes.text_light)

    @ColorInt
    private val textDark = ContextCompat.getColor(context, ColorRes.text_dark)

    /**
     * The caller decides which scheme is active and passes it as isDark.
     */
    @ColorInt
    fun getTextColor(isDark: Boolean): Int = if (isDark) textDark else textLight

    @ColorInt
    fun getBackgroundColor(isDark: Boolean): Int = if (isDark) backgroundDark else backgroundLight

    companion object {
        /**
         * Alpha is ignored. Pure red 0xFFFF0000 gives 255 × 0.2126 ≈ 54.2, below 128, so it counts
         * as dark and text_dark is used. Pure green gives about 182.4, so text_light is used.
         */
        @ColorInt
        fun getTextColorFor(context: Context, @ColorInt backgroundColor: Int): Int =
            ContextCompat.getColor(context, if (isDarkColor(backgroundColor)) ColorRes.text_dark else ColorRes.text_light)

        // A colour counts as dark when its weighted luminance is below the middle of the 0..255 range.
        fun isDarkColor(@ColorInt color: Int): Boolean =
            (color ushr 16 and 0xff).toFloat() * 0.2126 +
                (color ushr 8 and 0xff).toFloat() * 0.7152 +
                (color and 0xff).toFloat() * 0.0722 < 128.0
    }
}
