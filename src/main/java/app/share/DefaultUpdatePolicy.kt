package app.share

import app.settings.VersionPreference

class DefaultUpdatePolicy(
    private val versionPreference: VersionPreference
) : UpdatePolicy {

    /**
     * Both checks always return true and never consult versionPreference.
     */
    override fun shouldShowUpdate(): Boolean {
        return true
    }

    override fun shouldShowChangelog(): Boolean {
        return true
    }
}
