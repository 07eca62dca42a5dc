package streams;

/**
 * A relationship between a {@link streams.Subscriber} and a {@link streams.Publisher}.
 * A {@link streams.Subscription} allows the Subscriber to control the flow of data being received.
 */
public interface Subscription {
	/**
	 * Signal demand for more data. The subscription passed to a {@link streams.Subscriber} via {@link streams.Subscriber#onSubscribe(streams.Subscription)}
	 * can be used to signal demand for more data using this method.
	 * @param n The number of elements being requested.
	 */
	public void request(long n);

	/**
	 * Tells the publisher to stop sending data.
	 */
	public void cancel();
}
