package app.ui

import q4.h_2
import qe.v_2
import qe.x_2

class TaskCompletableSource(private val task: h_2<*>) : x_2<Unit> {
    override fun a(emitter: v_2<Unit>) {
        // The unchecked cast only matches d_2<Any?>. The observer never reads the result, so its
        // type is unused.
        @Suppress("UNCHECKED_CAST")
        (task as h_2<Any?>).c(TaskCompletableObserver(emitter))
    }
}
