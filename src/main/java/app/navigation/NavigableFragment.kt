package app.navigation

/**
 * A screen with a title that tells whether its content is ready.
 */
interface NavigableFragment : RequestInfo {
    fun isReady(): Boolean
}
