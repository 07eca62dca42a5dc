package app.ui

import com.google.android.gms.tasks.Task as h_2
import io.reactivex.rxjava3.core.SingleEmitter as v_2
import io.reactivex.rxjava3.core.SingleOnSubscribe as x_2

class TaskCompletableSource(private val task: h_2<*>) : x_2<Unit> {
    override fun subscribe(emitter: v_2<Unit>) {
        // The unchecked cast only matches d_2<Any?>. The observer never reads the result, so its
        // type is unused.
        @Suppress("UNCHECKED_CAST")
        (task as h_2<Any?>).addOnCompleteListener(TaskCompletableObserver(emitter))
    }
}
