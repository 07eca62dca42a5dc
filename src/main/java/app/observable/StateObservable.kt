/*
 * Observable base whose subscribers first get whatever the subclass's emitCurrent sends, then
 * value through onNext; nothing here signals completion.
 */
package app.observable

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

internal abstract class StateObservable : Observable<Any>() {

    override fun subscribeActual(observer: Observer<in Any>) {
        emitCurrent(observer)
        observer.onNext(value)
    }

    protected abstract val value: Any

    protected abstract fun emitCurrent(observer: Observer<in Any>)
}
