package streams;

/**
 * Receives the signals of a {@link streams.Publisher} it was passed to via
 * {@link streams.Publisher#subscribe(streams.Subscriber)}.
 */
public interface Subscriber {
	/**
	 * Successfully completed state of {@link streams.Publisher}.
	 */
	public void onComplete();

	/**
	 * Callback for subscriptions. Use the passed {@link streams.Subscription} to signal demand for data and to cancel the {@link streams.Subscription}
	 * @param s the {@link streams.Subscription} representing this Subscriber's relationship to the {@link streams.Publisher}.
	 */
	public void onSubscribe(Subscription s);

	/**
	 * Next element that has been published
	 * @param item an item published by the {@link streams.Publisher}
	 */
	public void onNext(Object item);

	/**
	 * Failed terminal state.
	 * @param error the throwable from the publisher that caused the failure.
	 */
	public void onError(Throwable error);
}
