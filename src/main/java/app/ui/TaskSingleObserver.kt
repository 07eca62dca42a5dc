package app.ui

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.reactivex.rxjava3.core.SingleEmitter

// Forwards a task's result, or its error, to the emitter.
class TaskSingleObserver<T : Any>(private val emitter: SingleEmitter<T>) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        if (task.isSuccessful) {
            // A successful task with a null result is reported through onError, using the exception when it
            // is non-null and a NullPointerException otherwise.
            task.result?.let { emitter.onSuccess(it) } ?: emitter.onError(task.exception ?: NullPointerException("Task result is null"))
        } else {
            emitter.onError(task.exception ?: NullPointerException("Task failed with no exception"))
        }
    }
}
