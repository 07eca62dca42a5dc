/*
 * Checks that the caller is on the Android main looper; otherwise it fails the given RxJava
 * observer and returns false.
 */
package app.threading

import android.os.Looper
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

object MainThreadAssert {
    @JvmStatic
    fun ensureMainThread(observer: Observer<*>): Boolean {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The observer gets an already disposed Disposable before onError, because RxJava's
            // Observer contract calls onSubscribe first.
            observer.onSubscribe(Disposable.disposed())
            val currentThread = Thread.currentThread()
            observer.onError(IllegalStateException("Expected to be called on the main thread but was " + currentThread.name))
            return false
        }
        return true
    }
}
