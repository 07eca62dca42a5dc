/*
 * Adapts a Task of any result type into a Single<Unit> by attaching a TaskCompletableObserver on
 * each subscription.
 */
package app.ui

import com.google.android.gms.tasks.Task
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

class TaskCompletableSource(private val task: Task<*>) : SingleOnSubscribe<Unit> {
    override fun subscribe(emitter: SingleEmitter<Unit>) {
        @Suppress("UNCHECKED_CAST")
        (task as Task<Any?>).addOnCompleteListener(TaskCompletableObserver(emitter))
    }
}
