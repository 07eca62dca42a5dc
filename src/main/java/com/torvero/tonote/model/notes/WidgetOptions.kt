/*
 * Derives a widget's text size in sp, its background color and its text color from stored
 * settings. The companion functions can also be used without an instance.
 */
package com.torvero.tonote.model.notes

import android.content.Context
import androidx.core.content.ContextCompat
import app.AppResources

abstract class WidgetOptions {
    abstract var textSize: Int

    abstract var widgetIsDark: Boolean

    abstract var backgroundAlpha: Int

    val textSizeSp: Float get() = WidgetOptions.getTextSizeSp(textSize)

    val backgroundColor: Int get() = WidgetOptions.getBackgroundColor(widgetIsDark, backgroundAlpha)

    companion object {

        fun getTextSizeSp(textSize: Int): Float {
            // Values up to 5 are steps that map onto 12 to 22 sp, so 3 gives 18. Larger values are
            // taken as sp directly.
            return if (textSize <= 5) textSize * 2 + 12f else textSize.toFloat()
        }

        fun getBackgroundColor(widgetIsDark: Boolean, backgroundAlpha: Int): Int {
            return if (widgetIsDark) {
                // backgroundAlpha is the alpha channel, from 0 (transparent) to 255 (opaque), over
                // dark grey.
                android.graphics.Color.argb(backgroundAlpha, 52, 51, 51)
            } else {
                android.graphics.Color.argb(backgroundAlpha, 255, 255, 255)
            }
        }

        fun getTextColor(context: Context, widgetIsDark: Boolean): Int {
            val textColorRes =
                if (widgetIsDark) AppResources.Colors.TEXT_DARK else AppResources.Colors.TEXT_LIGHT
            return ContextCompat.getColor(context, textColorRes)
        }
    }
}
