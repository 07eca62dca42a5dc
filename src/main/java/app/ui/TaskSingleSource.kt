package app.ui

import com.google.android.gms.tasks.Task as h_2
import io.reactivex.rxjava3.core.SingleEmitter as v_2
import io.reactivex.rxjava3.core.SingleOnSubscribe as x_2

class TaskSingleSource<T : Any>(private val task: h_2<T>) : x_2<T> {
    override fun subscribe(emitter: v_2<T>) {
        // Each call to a registers another observer on the same task.
        task.addOnCompleteListener(TaskSingleObserver(emitter))
    }
}
