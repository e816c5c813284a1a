package unnamed;

import kotlin.PublishedApi;

public final class ProgressionUtilsKt {
    /**
     * <p>Returns a positive difference of two given integers modulo the given step.</p>
     */
    public static final int differenceModulo(int a, int b, int c) {
        // Both operands are reduced first, so the subtraction stays within plus or minus c. For
        // example, a=2, b=4, c=3 gives 2-1=1, and the result is 1.
        return positiveMod(positiveMod(a, c) - positiveMod(b, c), c);
    }

    /**
     * <p>Returns a positive difference of two given long values modulo the given step.</p>
     */
    public static final long differenceModuloLong(long a, long b, long c) {
        return positiveModLong(positiveModLong(a, c) - positiveModLong(b, c), c);
    }

    /**
     * <p>Calculates the final element of a possibly empty integer progression that starts with the given {@code start} value,
     * ends in the given inclusive {@code end} value.</p>
     */
    @PublishedApi
    public static final int progressionLastElement(int start, int end, int step) {
        // Worked example: start=1, end=9, step=3 gives 9-2=7, the last element of 1,4,7. With
        // start >= end, end comes back unchanged.
        if (step > 0) {
            if (start < end) {
                end -= differenceModulo(end, start, step);
            }
        } else {
            // Reaching this branch with step >= 0 means the step is exactly zero.
            if (step >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }
            if (start > end) {
                // For example, start=10, end=1, step=-4 gives 1+1=2, the last element of 10,6,2.
                end += differenceModulo(start, end, -step);
            }
        }
        return end;
    }

    /**
     * <p>Calculates the final element of a possibly empty long progression that starts with the given {@code start} value,
     * ends in the given inclusive {@code end} value.</p>
     */
    @PublishedApi
    public static final long progressionLastElementLong(long start, long end, long step) {
        if (step > 0L) {
            if (start < end) {
                end -= differenceModuloLong(end, start, step);
            }
        } else {
            if (step >= 0L) {
                throw new IllegalArgumentException("Step is zero.");
            }
            if (start > end) {
                end += differenceModuloLong(start, end, -step);
            }
        }
        return end;
    }

    /**
     * Returns {@code a} modulo {@code b}, shifted into the non-negative range for a positive {@code b}.
     */
    public static final int positiveMod(int a, int b) {
        int mod = a % b;
        // Needs b > 0. For example, -7 % 5 = -2, shifted to 3.
        return mod + (mod >= 0 ? 0 : b);
    }

    public static final long positiveModLong(long a, long b) {
        long mod = a % b;
        return mod + (mod >= 0L ? 0L : b);
    }
}
