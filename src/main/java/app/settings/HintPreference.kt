package app.settings

/**
 * Hint counters and the log consent flag. Implemented by app.prefs.AppPreferences; the functions
 * with bodies are the other names callers use. A hint shows while its counter is below a limit.
 */
interface HintPreference {
    fun setTemporaryValue(value: Int)
    fun incrementHint(hint: Int, value: Int)
    fun shouldShowHint(hint: Int, times: Int): Boolean
    fun getPrimaryHintCount(): Int
    val hintLimit: Int
    val isSendLogs: Boolean
    fun setSendLogs(value: Boolean)

    fun shouldShow(hint: Int): Boolean = shouldShowHint(hint, hintLimit)
    fun markShown(hint: Int, value: Int = 1) = incrementHint(hint, value)
    fun markHintShown(hint: Int, value: Int = 1) = incrementHint(hint, value)
    fun markHintSeen(hint: Int) = incrementHint(hint, 1)
    fun setHint(hint: Int, value: Int) = incrementHint(hint, value)
}
