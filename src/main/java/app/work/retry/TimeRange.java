/*
 * Immutable pair of start and end times in milliseconds, built through a chaining Builder; both
 * default to 0 when unset.
 */
package app.work.retry;

public final class TimeRange {

    private static final TimeRange DEFAULT = builder().build();

    private final long startMillis;

    private final long endMillis;

    TimeRange(long startMillis, long endMillis) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    public static Builder builder() {
        return new Builder();
    }

    public long getStartMillis() {
        return startMillis;
    }

    public long getEndMillis() {
        return endMillis;
    }

    public static final class Builder {
        private long startMillis = 0;
        private long endMillis = 0;

        Builder() {}

        /**
         * build copies the two values as given, and no ordering between start and end is enforced
         * here.
         */
        public TimeRange build() {
            return new TimeRange(startMillis, endMillis);
        }

        public Builder setStartMillis(long value) {
            startMillis = value;
            return this;
        }

        public Builder setEndMillis(long value) {
            endMillis = value;
            return this;
        }

    }

}
