package app.ui

import com.google.android.gms.tasks.OnCompleteListener as d_2
import com.google.android.gms.tasks.Task as h_2
import io.reactivex.rxjava3.core.SingleEmitter as v_2

class TaskCompletableObserver(private val emitter: v_2<Unit>) : d_2<Any?> {
    override fun onComplete(task: h_2<Any?>) {
        // The task's result is never read. Only isSuccessful and exception decide the outcome.
        if (task.isSuccessful) {
            emitter.onSuccess(Unit)
        } else {
            emitter.onError(task.exception ?: NullPointerException("Task failed with no exception"))
        }
    }
}
