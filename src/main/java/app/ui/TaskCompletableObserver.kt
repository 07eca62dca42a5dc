package app.ui

import q4.d_2
import q4.h_2
import qe.v_2

class TaskCompletableObserver(private val emitter: v_2<Unit>) : d_2<Any?> {
    override fun a(task: h_2<Any?>) {
        // The task's result is never read. Only m() and i() decide the outcome.
        if (task.m()) {
            emitter.onSuccess(Unit)
        } else {
            emitter.onError(task.i() ?: NullPointerException("Task failed with no exception"))
        }
    }
}
