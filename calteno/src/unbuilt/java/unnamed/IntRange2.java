/*
 * A closed integer range with step 1, built on IntProgression and exposed as a Kotlin ClosedRange.
 * Its bounds come from getFirst and getLast, and a range whose start is greater than its end is
 * empty. The shared EMPTY instance is 1..0 and can also be reached through the Companion.
 */
package unnamed;

import kotlin.ranges.ClosedRange;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IntRange2 extends IntProgression implements ClosedRange {
    @NotNull
    public static final IntRange2 EMPTY = new IntRange2(1, 0);
    @NotNull
    public static final IntRange2.Companion Companion = new IntRange2.Companion((DefaultConstructorMarker)null);

    public IntRange2(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    @Override
    @NotNull
    public Integer getStart() {
        return this.getFirst();
    }

    @Override
    @NotNull
    public Integer getEndInclusive() {
        return this.getLast();
    }

    @Override
    public boolean isEmpty() {
        // Example: 5..2 is empty, and 3..3 holds one value.
        return this.getFirst() > this.getLast();
    }

    public boolean contains(int value) {
        return this.getFirst() <= value && value <= this.getLast();
    }

    public boolean equals(@Nullable Object other) {
        // All empty ranges are equal whatever their bounds, so 5..2 equals EMPTY.
        return other instanceof IntRange2 && (this.isEmpty() && ((IntRange2)other).isEmpty() || this.getFirst() == ((IntRange2)other).getFirst() && this.getLast() == ((IntRange2)other).getLast());
    }

    public int hashCode() {
        // Every empty range hashes to -1, which agrees with equals. 3..5 hashes to 31*3+5 = 98.
        return this.isEmpty() ? -1 : 31 * this.getFirst() + this.getLast();
    }

    @NotNull
    public String toString() {
        return this.getFirst() + ".." + this.getLast();
    }

    @Override
    public boolean contains(Comparable value) {
        // The value is read as a Number and narrowed with intValue before the bounds check.
        return this.contains(((Number)value).intValue());
    }

    public static final IntRange2 getEmpty() {
        return EMPTY;
    }

    public static final class Companion {
        @NotNull
        public final IntRange2 getEmpty() {
            return IntRange2.getEmpty();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
