/*
 * Adapts a nullable Logger to the Logger2 interface by forwarding each level's throwable and
 * message lambda unchanged. With a null delegate, every call does nothing.
 */
package app.logging

import log.Logger
import log.Logger2

class LoggerAdapter(private val delegate: Logger?) : Logger2 {
    override fun debug(e: Throwable?, message: () -> Any?) {
        delegate?.debug(e, message)
    }

    override fun info(e: Throwable?, message: () -> Any?) {
        delegate?.info(e, message)
    }

    override fun warn(e: Throwable?, message: () -> Any?) {
        delegate?.warn(e, message)
    }

    override fun error(e: Throwable?, message: () -> Any?) {
        delegate?.error(e, message)
    }

    override fun trace(e: Throwable?, message: () -> Any?) {
        delegate?.trace(e, message)
    }
}
