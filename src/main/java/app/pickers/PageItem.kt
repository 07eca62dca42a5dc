/*
 * Sealed base for picker entries, each supplying an icon and a title from a Context.
 */
package app.pickers

import android.content.Context
import android.graphics.drawable.Drawable

sealed class PageItem {
    abstract fun getIcon(context: Context): Drawable?
    abstract fun getTitle(context: Context): String
}
