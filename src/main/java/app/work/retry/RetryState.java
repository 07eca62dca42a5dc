/*
 * Immutable record of a retry attempt: a time in milliseconds and a FailureReason, created through
 * a Builder whose setters return the builder for chaining. A builder with nothing set yields time
 * 0 and REASON_UNKNOWN.
 */
package app.work.retry;

import encoding.NumberedEnum;

public final class RetryState {

    private static final RetryState DEFAULT = builder().build();

    private final long timeMillis;
    private final FailureReason reason;

    RetryState(long value, FailureReason code) {
        timeMillis = value;
        reason = code;
    }

    public static Builder builder() {
        return new Builder();
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public FailureReason getReason() {
        return reason;
    }

    public static final class Builder {
        private long timeMillis = 0;
        private FailureReason reason = FailureReason.REASON_UNKNOWN;

        Builder() {}

        public RetryState build() {
            return new RetryState(timeMillis, reason);
        }

        public Builder setTimeMillis(long value) {
            timeMillis = value;
            return this;
        }

        public Builder setReason(FailureReason value) {
            reason = value;
            return this;
        }
    }

    /**
     * Each reason carries a fixed number returned by getNumber for NumberedEnum encoding. Codes 0
     * through 6 here equal the declaration order, but getNumber reads the stored code, not
     * ordinal(), so reordering constants keeps their numbers.
     */
    public enum FailureReason implements NumberedEnum {
        REASON_UNKNOWN(0),
        MESSAGE_TOO_OLD(1),
        CACHE_FULL(2),
        PAYLOAD_TOO_BIG(3),
        MAX_RETRIES_REACHED(4),
        INVALID_PAYLOD(5),
        SERVER_ERROR(6),
        ;
        private final int code;
        FailureReason(int code) {
            this.code = code;
        }

        @Override
        public int getNumber() {
            return code;
        }
    }
}
