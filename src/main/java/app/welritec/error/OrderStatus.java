/*
 * Order states, each carrying a lowercase text label returned by getLabel; every label is its
 * constant's name lowercased.
 */
package app.welritec.error;

public enum OrderStatus {
    EXECUTED("executed"),
    CANCELLED("cancelled"),
    PAID("paid"),
    CONFIRMED("confirmed"),
    REVERSED("reversed"),
    REFUNDED("refunded");

    private final String label;

    OrderStatus(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}
