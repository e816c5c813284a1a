/*
 * Models a closed interval of doubles usable as a Kotlin ClosedFloatingPointRange; the boxed
 * interface methods unbox their arguments and pass them to the primitive containsValue and
 * lessOrEqual.
 */
package unnamed;

import kotlin.ranges.ClosedFloatingPointRange;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DoubleClosedRange implements ClosedFloatingPointRange {
    public double start;
    public double endInclusive;

    /**
     * Both ends are inclusive, and a NaN value fails both comparisons, so it is never contained.
     */
    public boolean containsValue(double value) {
        return value >= this.start && value <= this.endInclusive;
    }

    @Override
    @NotNull
    public Double getEndInclusive() {
        return Double.valueOf(this.endInclusive);
    }

    @Override
    @NotNull
    public Double getStart() {
        return Double.valueOf(this.start);
    }

    @Override
    public boolean contains(Comparable comparable) {
        // The argument is cast to Number, so anything that is not a Number throws
        // ClassCastException.
        return containsValue(((Number) comparable).doubleValue());
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof DoubleClosedRange)) {
            return false;
        }
        // Any two empty ranges compare equal whatever their bounds, e.g. 5..1 equals 3..2;
        // otherwise both bounds must match exactly.
        if (!isEmpty() || !((DoubleClosedRange) obj).isEmpty()) {
            DoubleClosedRange closed = (DoubleClosedRange) obj;
            if (this.start != closed.start || this.endInclusive != closed.endInclusive) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Every empty range hashes to the same -1, which keeps hashCode consistent with equals.
        if (isEmpty()) {
            return -1;
        }
        return (Double.valueOf(this.start).hashCode() * 31) + Double.valueOf(this.endInclusive).hashCode();
    }

    @Override
    public boolean isEmpty() {
        // Written as a negated <= so that a NaN bound also makes the range empty.
        return !(this.start <= this.endInclusive);
    }

    @Override
    public boolean lessThanOrEquals(Comparable comparable, Comparable comparable2) {
        return lessOrEqual(((Number) comparable).doubleValue(), ((Number) comparable2).doubleValue());
    }

    @Override
    @NotNull
    public String toString() {
        return this.start + ".." + this.endInclusive;
    }

    public boolean lessOrEqual(double value, double other) {
        return value <= other;
    }
}
