/*
 * Converts a PaymentStatus into a PaymentOutcome through a fixed switch; UNKNOWN_LINK is never
 * produced here.
 */
package payment.flow;

import k7.PaymentStatus;

import kotlin.NoWhenBranchMatchedException;

public abstract class OutcomeMapper {

	public static final PaymentOutcome toOutcome(PaymentStatus status) {

		return mapResult(status);
	}

	private static final PaymentOutcome mapResult(PaymentStatus status) {

		// Any other status constant throws NoWhenBranchMatchedException, and a null status throws
		// NullPointerException at the switch.
		switch (status) {
			case SUCCESS:
				return PaymentOutcome.SUCCESS;
			case CANCELLED:
				return PaymentOutcome.CANCEL;
			case ERROR:
				return PaymentOutcome.FAILED;
			case TIMEOUT:
				return PaymentOutcome.TIMEOUT;
			default:
				throw new NoWhenBranchMatchedException();
		}
	}
}
