/*
 * Immutable retry policy holding one TimeRange of constraints, built only through its Builder.
 * Unless setConstraints is called, constraints stay null, so getConstraints may return null.
 */
package app.work.retry;

public final class RetryPolicy {

    private static final RetryPolicy DEFAULT = builder().build();

    private final TimeRange constraints;

    RetryPolicy(TimeRange timeRange) {
        this.constraints = timeRange;
    }

    public static Builder builder() {
        return new Builder();
    }

    public TimeRange getConstraints() {
        return constraints;
    }

    public static final class Builder {
        private TimeRange constraints = null;

        Builder() {}

        public RetryPolicy build() {
            return new RetryPolicy(constraints);
        }

        public Builder setConstraints(TimeRange value) {
            constraints = value;
            return this;
        }

    }

}
