package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Helpers for saturated math on longs.
 */
public final class SaturatedMath {
    private SaturatedMath() {
        super();
        throw new IllegalStateException("No instances!");
    }

    /**
     * Adds {@code value} to {@code counter}, capping the result at {@link Long#MAX_VALUE}.
     * A counter already at {@link Long#MAX_VALUE} is left unchanged.
     *
     * @param counter the counter to add to
     * @param value is some value to add to {@code counter}
     * @return the previous value of {@code counter}
     */
    public static long getAndAddSaturated(AtomicLong counter, long value) {
        // Retries when another thread changed the counter between get and compareAndSet.
        while (true) {
            long curValue = counter.get();
            // Once saturated the counter is never written again.
            if (curValue == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }

            long newValue = addSaturated(curValue, value);
            if (counter.compareAndSet(curValue, newValue)) {
                return curValue;
            }
        }
    }

    /**
     * Returns {@code x + y}, or {@link Long#MAX_VALUE} if the sum is negative.
     */
    public static long addSaturated(long x, long y) {
        long sum = x + y;
        // Any negative sum maps to Long.MAX_VALUE; e.g. Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE
        // and yields Long.MAX_VALUE.
        if (sum < 0) {
            return Long.MAX_VALUE;
        }

        return sum;
    }
}
