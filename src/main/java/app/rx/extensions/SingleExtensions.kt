/*
 * Zips two Any-typed singles into one Pair of both results.
 */
package app.rx.extensions

import io.reactivex.Single
import io.reactivex.SingleSource

fun Single<Any>.zipWith(other: SingleSource<Any>): Single<Pair<Any, Any>> {
    return zipWith(other, ZipToPairFunction)
}
