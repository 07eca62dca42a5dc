/*
 * Eight order status constants; their declaration order sets each ordinal and the order returned
 * by values().
 */
package app.order;

public enum OrderStatus {

	CREATED,
	INVOICE_CREATED,
	CONFIRMED,
	PAID,
	CANCELLED,
	CONSUMED,
	CLOSED,
	TERMINATED;

}
