/*
 * Placeholder page entry with no icon and an empty title.
 */
package app.pickers

import android.content.Context
import android.graphics.drawable.Drawable

internal object BlankItem : PageItem() {
    override fun getIcon(context: Context): Drawable? = null
    override fun getTitle(context: Context) = ""
}
