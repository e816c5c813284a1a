package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.math.Stats;
import com.google.common.primitives.Doubles;

import java.util.Iterator;

/**
 * Accumulates count, mean, sum of squared deviations, minimum and maximum of a series of values.
 */
@Beta
@GwtIncompatible
public final class RunningStats {
    /** Number of values added. */
    public long count = 0;

    /** Running mean of the values. */
    public double mean = 0.0;

    /** Running sum of squared deviations from the mean. */
    public double sumOfSquaresOfDeltas = 0.0;

    /** Smallest value added so far. */
    public double min = Double.NaN;

    /** Largest value added so far. */
    public double max = Double.NaN;

    /** Merges a mean with a new value when at least one of them is not finite. */
    public static double mergeNonFinite(final double x, final double y) {
        // Each branch assumes at least one argument is infinite or NaN; with two finite arguments
        // it would return y rather than a mean.
        if (Doubles.isFinite(x)) {
            return y; // x is finite, so y is infinite or NaN: return y
        } else if (Doubles.isFinite(y)) {
            return x; // x is infinite or NaN and y is finite: return x
        } else if (x == y) {
            return x; // x and y are the same infinity: return it
        } else {
            return Double.NaN; // opposite infinities or NaN present: return NaN
        }
    }

    /** Adds a single value. */
    public void add(double value) {
        // The first value has nothing to average against, so it sets mean, min and max directly.
        if (count == 0) {
            count = 1;
            mean = value;
            min = value;
            max = value;
            // A non-finite first value leaves no finite deviation, so the spread becomes NaN.
            if (!Doubles.isFinite(value)) {
                sumOfSquaresOfDeltas = Double.NaN;
            }
        } else {
            count++;
            // Once mean is infinite or NaN this branch is never taken again, so
            // sumOfSquaresOfDeltas stays NaN.
            if (Doubles.isFinite(value) && Doubles.isFinite(mean)) {
                // Online update of the mean and the sum of squared deviations
                double delta = value - mean;
                mean += delta / count;
                // Uses the updated mean. Adding 2 then 4 gives delta 2, mean 3, and a sum of 2 *
                // (4 - 3) = 2.
                sumOfSquaresOfDeltas += delta * (value - mean);
            } else {
                mean = mergeNonFinite(mean, value);
                sumOfSquaresOfDeltas = Double.NaN;
            }
            // Math.min and Math.max return NaN if either argument is NaN, so one NaN value keeps
            // min and max at NaN.
            min = Math.min(min, value);
            max = Math.max(max, value);
        }
    }

    /**
     * Adds the given values to the data set.
     *
     * @param values the values to be added
     */
    public void addAll(Iterable<? extends Number> values) {
        for (Number value : values) {
            add(value.doubleValue());
        }
    }

    /**
     * Adds the given values to the data set.
     *
     * @param values the values to be added
     */
    public void addAll(Iterator<? extends Number> values) {
        while (values.hasNext()) {
            add(values.next().doubleValue());
        }
    }

    /**
     * Adds the given values to the data set.
     *
     * @param values the values to be added
     */
    public void addAll(double... values) {
        for (double value : values) {
            add(value);
        }
    }

    /**
     * Adds the given values to the data set.
     *
     * @param values the values to be added
     */
    public void addAll(int... values) {
        for (int value : values) {
            add(value);
        }
    }

    /**
     * Adds the given values to the data set.
     *
     * @param values the values to be added
     */
    public void addAll(long... values) {
        // A long above 2^53 in magnitude is rounded when widened to double.
        for (long value : values) {
            add(value);
        }
    }

    /** Returns the statistics accumulated so far. */
    public Stats snapshot() {
        // With count 0 this passes mean 0.0 and NaN for min and max.
        return new Stats(count, mean, sumOfSquaresOfDeltas, min, max);
    }

}
