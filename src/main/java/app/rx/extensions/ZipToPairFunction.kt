/*
 * Stateless BiFunction used by zipWith, pairing the first value with the second.
 */
package app.rx.extensions

import io.reactivex.functions.BiFunction

internal object ZipToPairFunction : BiFunction<Any, Any, Pair<Any, Any>> {
    override fun apply(t: Any, u: Any): Pair<Any, Any> {
        return Pair(t, u)
    }
}
