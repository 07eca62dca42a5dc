/*
 * fail always throws IllegalStateException. Its Nothing type lets it stand wherever a value is
 * expected.
 */
package app.util2

import java.util.concurrent.ConcurrentHashMap

private val cache = ConcurrentHashMap<Any, Any>()

fun fail(message: String = "should not be called"): Nothing {
    throw IllegalStateException(message.toString())
}
