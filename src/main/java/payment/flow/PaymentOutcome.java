/*
 * Payment result categories; OutcomeMapper produces every constant except UNKNOWN_LINK.
 */
package payment.flow;

public enum PaymentOutcome {

	SUCCESS,

	CANCEL,

	FAILED,

	UNKNOWN_LINK,

	TIMEOUT
}
