/*
 * Builds a Logger2 per tag; a null factory yields adapters that discard everything.
 */
package app.logging

import log.Logger2
import log.LoggerFactory
import log.LoggerFactory2

class LoggerFactoryAdapter(
    private val factory: LoggerFactory?
) : LoggerFactory2 {

    override fun get(tag: String): Logger2 {
        return LoggerAdapter(factory?.get(tag))
    }
}
