/*
 * Forwards each throwable it receives to the logger's error level.
 */
package app.details

import app.logging.Logger

internal class ErrorReporter(private val receiver: Logger.LogTree = Logger.LogTree) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        receiver.e(e)
    }

}
