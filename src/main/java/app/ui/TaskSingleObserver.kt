package app.ui

import q4.d_2
import q4.h_2
import qe.v_2

// Forwards a task's result, or its error, to the emitter.
class TaskSingleObserver<T>(private val emitter: v_2<T>) : d_2<T> {
    override fun a(task: h_2<T>) {
        if (task.m()) {
            // A successful task with a null result is reported through onError, using i() when it
            // is non-null and a NullPointerException otherwise.
            task.j()?.let { emitter.onSuccess(it) } ?: emitter.onError(task.i() ?: NullPointerException("Task result is null"))
        } else {
            emitter.onError(task.i() ?: NullPointerException("Task failed with no exception"))
        }
    }
}
