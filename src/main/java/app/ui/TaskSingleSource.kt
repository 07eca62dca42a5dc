/*
 * Adapts a typed Task into a Single by registering a TaskSingleObserver with the emitter each time
 * it is subscribed.
 */
package app.ui

import com.google.android.gms.tasks.Task
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

class TaskSingleSource<T : Any>(private val task: Task<T>) : SingleOnSubscribe<T> {
    override fun subscribe(emitter: SingleEmitter<T>) {
        task.addOnCompleteListener(TaskSingleObserver(emitter))
    }
}
