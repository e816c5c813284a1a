/*
 * Represents a closed float interval from start to endInclusive for Kotlin's
 * ClosedFloatingPointRange, comparing plain floats after unboxing any Number argument.
 */
package unnamed;

import kotlin.ranges.ClosedFloatingPointRange;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FloatRange2 implements ClosedFloatingPointRange {
    public float start;
    public float endInclusive;

    public boolean containsValue(float value) {
        // Both ends are inclusive: with start 1 and end 2, both 1.0 and 2.0 are inside, and NaN is
        // never inside because every comparison with it is false.
        return value >= start && value <= endInclusive;
    }

    @NotNull
    @Override
                    public Float getEndInclusive() {
return this.endInclusive;
    }

    @NotNull
    @Override
                    public Float getStart() {
return this.start;
    }
    @Override
                    public boolean contains(Comparable item) {
// An item that is not a Number fails the cast with ClassCastException.
return containsValue(((Number) item).floatValue());
    }
    @Override

                        public boolean equals(@Nullable Object obj) {
        // All empty ranges are equal to each other whatever their ends, which matches hashCode's
        // fixed -1 for them.
        if (obj instanceof FloatRange2) {
            if (isEmpty() && ((FloatRange2) obj).isEmpty()) {
                return true;
            }
            FloatRange2 floatRange2 = (FloatRange2) obj;
            if (!(this.start == floatRange2.start && this.endInclusive == floatRange2.endInclusive)) {
                return false;
            }
            return true;
        }
        return false;
    }
    @Override
    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        return (Float.valueOf(this.start).hashCode() * 31) + Float.valueOf(this.endInclusive).hashCode();
    }

    @Override
                    public boolean isEmpty() {
        // Written as a negated <= so that a NaN at either end also makes the range empty; start 3
        // with end 2 is empty as well.
        return !(this.start <= this.endInclusive);
    }

    @Override
    public boolean lessThanOrEquals(Comparable first, Comparable second) {
        return isLessOrEqual(((Number) first).floatValue(), ((Number) second).floatValue());
    }

    @NotNull
    @Override
                    public String toString() {
        return this.start + ".." + this.endInclusive;
    }

    public boolean isLessOrEqual(float first, float second) {
        return first <= second;
    }
}
