package streams;

/**
 * A source of signals for every Subscriber passed to subscribe.
 */
public interface Publisher {
	/**
	 * Subscribes a {@link streams.Subscriber} to this {@link streams.Publisher}.
	 *
	 * @param s the {@link streams.Subscriber} that will receive signals from this {@link streams.Publisher}.
	 */
	public void subscribe(Subscriber s);

}
