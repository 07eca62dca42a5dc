package app.ui

import com.google.android.gms.tasks.Task
import io.reactivex.rxjava3.core.Single

/**
 * Wraps this task in a [Single] that emits the task's result, or its error.
 */
fun <T : Any> Task<T>.toSingle(): Single<T> {
    // T is non-null because a null result is turned into an error instead of being emitted.
    return Single.create(TaskSingleSource(this))
}

/**
 * Wraps this task in a [Single] that emits Unit when the task succeeds,
 * ignoring the task's result, or emits its error.
 */
fun Task<*>.toCompletable(): Single<Unit> {
    // Any result type is accepted because the result is discarded and Unit is emitted.
    return Single.create(TaskCompletableSource(this))
}
