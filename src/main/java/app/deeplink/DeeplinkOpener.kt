/*
 * Checks whether some activity can open a deeplink string by building a view intent for it and
 * asking the app context which activities resolve it.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.domain.DeeplinkHandler
import app.util.resolveActivities

class DeeplinkOpener(private val appContext: Context) : DeeplinkHandler {
    override fun canHandleDeeplink(deeplink: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return appContext.resolveActivities(intent)
            .isNotEmpty()
    }
}
