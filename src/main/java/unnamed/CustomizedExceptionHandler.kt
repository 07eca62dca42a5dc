package unnamed

import android.util.Log

/**
 * Default uncaught-exception handler: writes the crash's stack trace to the log under [tag], then
 * passes the exception on to the handler that was the default before, so the crash itself is
 * handled as usual.
 */
class CustomizedExceptionHandler(private val tag: String) : Thread.UncaughtExceptionHandler {

    private val previousHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        Log.e(tag, "Uncaught exception in thread ${thread.name}", throwable)
        previousHandler?.uncaughtException(thread, throwable)
    }
}
