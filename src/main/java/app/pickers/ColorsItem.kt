/*
 * Fixed page entry for the colors page, with an icon and a title taken from resources.
 */
package app.pickers

import android.content.Context
import androidx.core.content.ContextCompat
import com.torvero.tonote.R.drawable as DrawableIds
import com.torvero.tonote.R.string as StringRes

internal object ColorsItem : PageItem() {
    override fun getIcon(context: Context) = ContextCompat.getDrawable(context, DrawableIds.ic_colors_page)
    override fun getTitle(context: Context) = context.getString(StringRes.colors_page_title)
    /**
     * PageItems.fromKey maps this exact key back to this object.
     */
    override fun toString() = "colors"
}
