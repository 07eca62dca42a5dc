/*
 * Builds AppGallery links: a web page keyed by appId and a market URI keyed by the package name.
 */
package app.about

import android.content.Context

class AppGalleryLinks(context: Context): StoreLinks(context)
{

    // AppGallery application id
    private val appId : Int = 0

    override val webUrl: String
        get() = "https://appgallery.cloud.huawei.com/marketshare/app/C$appId"

    override val marketUri: String
        get() = "appmarket://details?id=" + getAppPackage()

}
