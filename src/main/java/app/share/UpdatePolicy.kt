package app.share

/**
 * Which extras the app shows (app.share.DefaultUpdatePolicy). [isAvailable] gates the paid
 * features (folders, moving notes) on the purchase state.
 */
interface UpdatePolicy {
    fun shouldShowUpdate(): Boolean

    fun shouldShowChangelog(): Boolean

    fun isAvailable(): Boolean

    fun isEnabled(): Boolean = isAvailable()
}
