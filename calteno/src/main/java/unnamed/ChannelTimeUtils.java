/*
 * Holds two shared kotlinx Symbol markers, exposed through static getters, and converts times
 * between nanoseconds and milliseconds without overflowing.
 */
package unnamed;

import kotlinx.coroutines.internal.Symbol;

public final class ChannelTimeUtils {
    public static final Symbol closedEmpty = new Symbol("CLOSED_EMPTY");
    public static final Symbol removedTask = new Symbol("REMOVED_TASK");

    public static final Symbol getClosedEmpty() {
        return closedEmpty;
    }

    public static final Symbol getRemovedTask() {
        return removedTask;
    }

    /**
     * Integer division truncates toward zero, so 1999999 ns gives 1 ms and a negative input stays
     * negative.
     */
    public static final long nanosToMillis(long nanos) {
        return nanos / 1000000;
    }

    /**
     * Zero or negative input gives 0; for example 5 ms gives 5000000 ns, while inputs at or past
     * the guard clamp to Long.MAX_VALUE.
     */
    public static final long millisToNanos(long millis) {
        if (millis <= 0) {
            return 0;
        }
        // 超过此值相乘会溢出，直接返回最大值
        if (millis < Long.MAX_VALUE / 1000000) {
            return 1000000 * millis;
        }
        return Long.MAX_VALUE;
    }
}
