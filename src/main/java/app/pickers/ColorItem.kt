/*
 * Wraps one Color as a page entry whose icon is a shared page drawable tinted with that color and
 * whose title falls back to a generic string.
 */
package app.pickers

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.torvero.tonote.R.drawable as DrawableIds
import com.torvero.tonote.R.string as StringRes
import com.torvero.tonote.model.notes.Color

internal class ColorItem(val color: Color) : PageItem() {
    override fun getIcon(context: Context): Drawable? =
        ContextCompat.getDrawable(context, DrawableIds.ic_color_page)?.apply {
            // MULTIPLY blends the drawable with color.value, so the icon takes on the page color.
            colorFilter = PorterDuffColorFilter(color.value, PorterDuff.Mode.MULTIPLY)
        }

    /**
     * An empty theme name shows the untitled-color string instead.
     */
    override fun getTitle(context: Context): String = color.theme.ifEmpty { context.getString(StringRes.untitled_color) }

    /**
     * Any key that is not one of the fixed names reaches PageItems.fromKey's else branch, which
     * looks the color up by this id.
     */
    override fun toString(): String = color.id.toString()
}
