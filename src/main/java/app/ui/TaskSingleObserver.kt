package app.ui

import com.google.android.gms.tasks.OnCompleteListener as d_2
import com.google.android.gms.tasks.Task as h_2
import io.reactivex.rxjava3.core.SingleEmitter as v_2

// Forwards a task's result, or its error, to the emitter.
class TaskSingleObserver<T : Any>(private val emitter: v_2<T>) : d_2<T> {
    override fun onComplete(task: h_2<T>) {
        if (task.isSuccessful) {
            // A successful task with a null result is reported through onError, using the exception when it
            // is non-null and a NullPointerException otherwise.
            task.result?.let { emitter.onSuccess(it) } ?: emitter.onError(task.exception ?: NullPointerException("Task result is null"))
        } else {
            emitter.onError(task.exception ?: NullPointerException("Task failed with no exception"))
        }
    }
}
