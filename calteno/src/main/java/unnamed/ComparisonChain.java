package unnamed;

import com.google.common.annotations.GwtCompatible;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * A chained comparison. The active chain compares its arguments by their natural ordering and
 * moves to a settled chain once a comparison is nonzero; a settled chain ignores further
 * comparisons and keeps its fixed result.
 */
@GwtCompatible
public abstract class ComparisonChain {
    /**
     * The active chain. A zero comparison keeps this same instance, and a nonzero one switches to
     * a fixed-result chain, so later compare calls are skipped.
     */
    public static final ComparisonChain LESS = new ComparisonChain() {
        @Override
        public ComparisonChain compare(Comparable left, Comparable right) {
            // left must not be null, because compareTo is called on it.
            return resultOf(left.compareTo(right));
        }

        public ComparisonChain resultOf(int result) {
            // A negative result gives GREATER (-1), a positive one gives EQUAL (1), and zero stays
            // on this chain.
            return (result < 0) ? less() : ((result > 0) ? greater() : equal());
        }

        @Override
        public int getResult() {
            // Reached only when every comparison so far was zero.
            return 0;
        }
    };
    /**
     * Holds -1 and is what less() returns.
     */
    public static final ComparisonChain GREATER = new ComparisonResult(-1);
    /**
     * Holds 1 and is what greater() returns.
     */
    public static final ComparisonChain EQUAL = new ComparisonResult(1);

    private ComparisonChain() {
    }

    public static ComparisonChain less() {
        return GREATER;
    }

    public static ComparisonChain greater() {
        return EQUAL;
    }

    public static ComparisonChain equal() {
        return LESS;
    }

    /**
     * Begins a new chained comparison.
     */
    public static ComparisonChain equalResult() {
        return LESS;
    }

    /**
     * Compares two comparable objects as specified by {@link Comparable#compareTo}, <i>if</i> the
     * result of this comparison chain has not already been determined.
     */
    public abstract ComparisonChain compare(Comparable<?> left, Comparable<?> right);

    /**
     * Ends this comparison chain and returns its result: a value having the same sign as the first
     * nonzero comparison result in the chain, or zero if every result was zero.
     */
    public abstract int getResult();

    public static final class ComparisonResult extends ComparisonChain {
        public final int result;

        public ComparisonResult(int result) {
            this.result = result;
        }

        @Override
        public ComparisonChain compare(@NullableDecl Comparable left, @NullableDecl Comparable right) {
            // The result is already fixed, so both arguments are ignored and may be null.
            return this;
        }

        @Override
        public int getResult() {
            return result;
        }
    }
}
