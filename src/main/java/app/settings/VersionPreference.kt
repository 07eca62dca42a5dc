package app.settings

import java.util.Calendar

/**
 * App version, store and purchase state. Implemented by app.prefs.AppPreferences; the members
 * with bodies are the other names callers use.
 */
interface VersionPreference {
    val lastAppVersion: Int
    fun setLastAppVersion(versionCode: Int)
    fun isBillingEnabled(): Boolean
    fun isPlayStoreVersion(): Boolean
    fun getSubscriptionUntil(): Calendar?
    fun setSubscriptionUntil(value: Calendar?)
    val currentVersion: Int
    /** The highest one-time purchase level bought. */
    var frankVersion: Int

    var lastSeenVersion: Int
        get() = lastAppVersion
        set(value) = setLastAppVersion(value)

    /** The end of the paid subscription, or null. */
    var cutoff: Calendar?
        get() = getSubscriptionUntil()
        set(value) = setSubscriptionUntil(value)

    fun hasPreviousVersion(): Boolean = lastAppVersion > 0
    fun isDriveSupported(): Boolean = isPlayStoreVersion()
    fun isFullVersion(): Boolean = frankVersion > 0 || cutoff?.after(Calendar.getInstance()) == true
}
