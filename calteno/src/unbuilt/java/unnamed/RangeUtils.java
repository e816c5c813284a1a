/*
 * Static int, long and float range helpers. They clamp a value to a lower bound, an upper bound or
 * both, and build descending progressions and half-open ranges.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public class RangeUtils extends BaseRangeUtils {
    public static final int coerceIn(int i, int i2, int i3) {
        // A minimum above the maximum throws. Otherwise, for bounds 0 and 10, -3 becomes 0, 15
        // becomes 10 and 7 stays 7.
        if (i2 > i3) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + i3 + " is less than minimum " + i2 + '.');
        } else if (i < i2) {
            return i2;
        } else {
            return i > i3 ? i3 : i;
        }
    }

    @NotNull
    public static final IntProgression downTo(int $this$downTo, int to) {
        // Passes step -1, so the closed range from the receiver to `to` is walked downward.
        return IntProgression.Companion.fromClosedRange($this$downTo, to, -1);
    }

    @NotNull
    public static final IntRange2 until(int $this$until, int to) {
        // At Integer.MIN_VALUE, to - 1 would overflow, so the empty range is returned instead.
        // Otherwise until(0, 5) is IntRange2(0, 4), which leaves out 5.
        if (to <= Integer.MIN_VALUE) {
            return IntRange2.Companion.getEMPTY();
        }
        return new IntRange2($this$until, to - 1);
    }

    public static final int coerceAtLeast(int $this$coerceAtLeast, int minimumValue) {
        // For example coerceAtLeast(3, 5) gives 5 and coerceAtLeast(8, 5) gives 8.
        return $this$coerceAtLeast < minimumValue ? minimumValue : $this$coerceAtLeast;
    }

    public static final long coerceAtLeastLong(long $this$coerceAtLeast, long minimumValue) {
        return $this$coerceAtLeast < minimumValue ? minimumValue : $this$coerceAtLeast;
    }

    public static final float coerceAtMostFloat(float $this$coerceAtMost, float maximumValue) {
        return $this$coerceAtMost > maximumValue ? maximumValue : $this$coerceAtMost;
    }

    public static final int coerceAtMost(int $this$coerceAtMost, int maximumValue) {
        return $this$coerceAtMost > maximumValue ? maximumValue : $this$coerceAtMost;
    }

    public static final long coerceAtMostLong(long $this$coerceAtMost, long maximumValue) {
        return $this$coerceAtMost > maximumValue ? maximumValue : $this$coerceAtMost;
    }
}
