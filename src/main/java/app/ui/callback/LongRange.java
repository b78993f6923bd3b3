/*
 * Holds an immutable pair of non-negative longs with value equality. ZERO is the shared (0, 0)
 * instance.
 */
package app.ui.callback;

public final class LongRange {

    public static final LongRange ZERO;

    static {
        LongRange zero = new LongRange(0L, 0L);
        new LongRange(Long.MAX_VALUE, Long.MAX_VALUE);
        new LongRange(Long.MAX_VALUE, 0L);
        new LongRange(0L, Long.MAX_VALUE);
        ZERO = zero;
    }

    public final long max;
    public final long min;

    public LongRange(long min, long max) {
        // A negative min or max is rejected by checkArgument before any field is set.
        assertions.Checks.checkArgument(min >= 0L);
        assertions.Checks.checkArgument(max >= 0L);
        this.min = min;
        this.max = max;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && LongRange.class == other.getClass()) {
            LongRange range = (LongRange)other;
            return this.min == range.min && this.max == range.max;
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Each long is truncated to int before mixing: for example min 1 and max 2 give 31 + 2 =
        // 33, while Long.MAX_VALUE truncates to -1.
        return (int) this.min * 31 + (int) this.max;
    }

}
