package app.settings

import android.content.Context

/**
 * Consent to send logs, and the error reporting that follows it. Implemented by
 * app.prefs.LogConsentController; the functions with bodies are the other names callers use.
 */
interface LogConsent {
    var isLogEnabled: Boolean
    /** Runs onDone at once when consent is stored, else after the user allows it. */
    fun askConsent(context: Context, onDone: () -> Unit)
    /** Sets up logging and error reporting at app start. */
    fun start()

    fun isLoggingEnabled(): Boolean = isLogEnabled
    fun setLoggingEnabled(enabled: Boolean) { isLogEnabled = enabled }
}
