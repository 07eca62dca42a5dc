package app.rx

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

/**
 * For retryWhen: resubscribes up to [maxRetries] times, [delayMillis] after each failure, then
 * passes the last error on.
 */
class RetryWithDelay(
    private val maxRetries: Int,
    private val delayMillis: Long
) : Function<Flowable<Throwable>, Publisher<*>> {

    override fun apply(errors: Flowable<Throwable>): Publisher<*> {
        var retryCount = 0
        return errors.flatMap { error ->
            if (++retryCount <= maxRetries) Flowable.timer(delayMillis, TimeUnit.MILLISECONDS)
            else Flowable.error<Long>(error)
        }
    }
}
