package app.ui

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.reactivex.rxjava3.core.SingleEmitter

class TaskCompletableObserver(private val emitter: SingleEmitter<Unit>) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        // The task's result is never read. Only isSuccessful and exception decide the outcome.
        if (task.isSuccessful) {
            emitter.onSuccess(Unit)
        } else {
            emitter.onError(task.exception ?: NullPointerException("Task failed with no exception"))
        }
    }
}
