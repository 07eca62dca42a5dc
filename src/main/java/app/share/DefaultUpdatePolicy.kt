package app.share

import app.settings.VersionPreference

class DefaultUpdatePolicy(
    private val versionPreference: VersionPreference
) : UpdatePolicy {

    /**
     * Both display checks always return true; only isAvailable consults versionPreference.
     */
    override fun shouldShowUpdate(): Boolean {
        return true
    }

    override fun shouldShowChangelog(): Boolean {
        return true
    }

    /**
     * Paid features are open once a purchase or a running subscription is recorded.
     */
    override fun isAvailable(): Boolean {
        return versionPreference.isFullVersion()
    }
}
