package navigation

/**
 * A fragment that may consume the activity's back press.
 */
interface KeyHandlingFragment {
    fun handleBackPress(): Boolean
}
