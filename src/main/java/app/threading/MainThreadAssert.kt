package app.threading

import android.os.Looper
import qe.s_2
import ue.c_2

object MainThreadAssert {
    @JvmStatic
    fun ensureMainThread(observer: s_2): Boolean {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The observer gets onSubscribe before onError.
            observer.onSubscribe(c_2.b())
            val currentThread = Thread.currentThread()
            observer.onError(IllegalStateException("Expected to be called on the main thread but was " + currentThread.name))
            return false
        }
        return true
    }
}
