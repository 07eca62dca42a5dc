package provider

import android.content.Context
import android.content.pm.PackageManager
import timber.log.Timber

/**
 * Checks at start that the content provider the app shares its files through is declared for the
 * given authority; a missing one is logged, since every later share would fail.
 */
class ProviderSetup private constructor(private val context: Context) {

    fun register(authority: String): Boolean {
        val info = context.packageManager.resolveContentProvider(authority, PackageManager.GET_META_DATA)
        if (info == null) {
            Timber.w("No content provider declared for %s", authority)
        }
        return info != null
    }

    companion object {
        fun from(context: Context) = ProviderSetup(context.applicationContext)
    }
}
