/*
 * Timber tree that discards every message, whatever its level, tag or throwable.
 */
package app.util

import timber.log.Timber

internal class LogTree : Timber.Tree() {
    override fun log(level: Int, tag: String?, message: String, throwable: Throwable?) = Unit

    companion object
}
