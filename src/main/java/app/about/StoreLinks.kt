/*
 * Opens the app's store page by trying the subclass's market URI through a chooser, then the same
 * intent directly, and finally the web URL through openLink. Subclasses supply only the two link
 * strings, and getAppPackage feeds both of them.
 */
package app.about

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.ui.openLink
import com.torvero.tonote.R.string as StringRes

abstract class StoreLinks(private val context: Context) {

    abstract val webUrl : String

    abstract val marketUri : String

    fun getAppPackage() : String {
        // falls back to the default package name when none is reported
        return context.packageName ?: "com.example.app"
    }

    fun openStore()
    {
        val i = Intent(Intent.ACTION_VIEW, Uri.parse(marketUri))

        try
        {
            // With no handler installed, this throw jumps to the direct-start attempt, which then
            // fails as well and ends at the web URL.
            if (i.resolveActivity(context.packageManager) == null) throw ActivityNotFoundException()
            val chooser = android.content.Intent.createChooser(i, context.getString(StringRes.store_chooser_title))
            context.startActivity(chooser)
        }
        catch (e: android.content.ActivityNotFoundException)
        {
            try
            {
                // retry without a chooser
                context.startActivity(i)
            }
            catch (e1:ActivityNotFoundException)
            {
                // Last fallback; any exception from openLink leaves this method uncaught.
                context.openLink(webUrl)
            }
        }

    }

}
