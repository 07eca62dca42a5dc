package app.ui

import q4.h_2
import qe.v_2
import qe.x_2

class TaskSingleSource<T>(private val task: h_2<T>) : x_2<T> {
    override fun a(emitter: v_2<T>) {
        // Each call to a registers another observer on the same task.
        task.c(TaskSingleObserver(emitter))
    }
}
