package app.navigation

/**
 * What a screen tells its host: the title and how the toolbar and back press treat it.
 */
interface RequestInfo {
    val title: CharSequence
        get() = ""

    val isDismissible: Boolean
        get() = true

    fun hasCustomActionBar(): Boolean = false

    fun allowsBack(): Boolean = true

    fun isFullScreen(): Boolean = false

    fun isClosable(): Boolean = true

    fun shouldRecreate(): Boolean = false
}
