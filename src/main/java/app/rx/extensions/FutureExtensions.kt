/*
 * Wraps any Future as an RxJava Completable that finishes with it.
 */
package app.rx.extensions

import java.util.concurrent.Future
import io.reactivex.Completable

fun Future<*>.toCompletable() : Completable {
    return Completable.fromFuture(this)
}
