/*
 * Builds Google Play links for this app's package: a web page URL and a market URI.
 */
package app.about

import android.content.Context

class PlayStoreLinks(context: Context): StoreLinks(context) {

    override val webUrl: String
        get() = "https://play.google.com/store/apps/details?id=" + getAppPackage()

    override val marketUri: String
        get() = "market://details?id=" + getAppPackage()
}
