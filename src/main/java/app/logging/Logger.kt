package app.logging

import timber.log.Timber

/**
 * The app's error log: hands everything to Timber, whose trees LogConsentController plants or
 * uproots after the user's log consent. Callers name it app.logging.Logger, logging.Logger and
 * bo.Logger.
 */
object Logger {
    val instance: Logger get() = this

    val tree: Timber.Forest get() = Timber.Forest

    fun log(t: Throwable) = Timber.e(t)

    fun logError(t: Throwable) = Timber.e(t)

    fun error(t: Throwable) = Timber.e(t)

    fun e(t: Throwable) = Timber.e(t)

    fun e(message: String) = Timber.e(message)

    /** An error callback target, as in ErrorReporter. */
    object LogTree {
        fun e(t: Throwable) = Timber.e(t)
    }
}
