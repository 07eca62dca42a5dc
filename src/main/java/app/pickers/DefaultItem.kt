/*
 * Fixed page entry for the default page, with an icon and a title taken from resources.
 */
package app.pickers

import android.content.Context
import androidx.core.content.ContextCompat
import com.torvero.tonote.R.drawable as DrawableIds
import com.torvero.tonote.R.string as StringRes

internal object DefaultItem : PageItem() {
    override fun getIcon(context: Context) = ContextCompat.getDrawable(context, DrawableIds.ic_default_page)
    override fun getTitle(context: Context) = context.getString(StringRes.default_page_title)
    /**
     * PageItems.fromKey maps null, empty and unresolvable keys back to this object.
     */
    override fun toString() = ""
}
