package app.ui

import com.google.android.gms.tasks.Task as h_2
import io.reactivex.rxjava3.core.Single as u_2

/**
 * Wraps this task in a [u_2] that emits the task's result, or its error.
 */
fun <T : Any> h_2<T>.toSingle(): u_2<T> {
    // T is non-null because a null result is turned into an error instead of being emitted.
    return u_2.create(TaskSingleSource(this))
}

/**
 * Wraps this task in a [u_2] that emits Unit when the task succeeds,
 * ignoring the task's result, or emits its error.
 */
fun h_2<*>.toCompletable(): u_2<Unit> {
    // Any result type is accepted because the result is discarded and Unit is emitted.
    return u_2.create(TaskCompletableSource(this))
}
