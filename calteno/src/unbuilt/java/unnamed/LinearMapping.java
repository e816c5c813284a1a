/*
 * Builds simple linear mappings of three kinds: a line y = slope·x + intercept, a vertical line x
 * = value, or a single NaN instance. Factory methods check their inputs with
 * Preconditions.checkArgument, and twoPoints records one point (x, y) whose TwoPointBuilder then
 * turns a slope into the line through that point.
 */
package unnamed;


import com.google.common.base.Preconditions;
import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.concurrent.LazyInit;

@Beta
@GwtIncompatible
public abstract class LinearMapping {

    public static LinearMapping getNaN() {
        return NaNMapping.INSTANCE;
    }

    public static LinearMapping constant(double y) {
        Preconditions.checkArgument(DoubleChecks.isNormal(y));
        // A constant is a zero-slope line: constant(4) gives y = 0·x + 4.
        return new SlopeInterceptMapping(0.0, y);
    }

    public static TwoPointBuilder twoPoints(double v, double w) {
        Preconditions.checkArgument(DoubleChecks.isNormal(v) && DoubleChecks.isNormal(w));
        return new TwoPointBuilder(v, w);
    }

    public static LinearMapping vertical(double x) {
        Preconditions.checkArgument(DoubleChecks.isNormal(x));
        return new VerticalMapping(x);
    }

    public static final class TwoPointBuilder {
        private final double xValue;
        private final double yValue;

        private TwoPointBuilder(double xValue, double yValue) {
            this.xValue = xValue;
            this.yValue = yValue;
        }

        public LinearMapping mappingAt(double slope) {
            // NaN is rejected with IllegalArgumentException before the isNormal test could route
            // it to a vertical line.
            Preconditions.checkArgument(!Double.isNaN(slope));
            if (DoubleChecks.isNormal(slope)) {
                // The intercept makes the line pass through the stored point: point (2, 5) and
                // slope 3 give 5 − 2·3 = −1, so y = 3x − 1.
                double newY = yValue - xValue * slope;
                return new SlopeInterceptMapping(slope, newY);
            }
            // a slope that is not finite gives a vertical line through the point
            return new VerticalMapping(xValue);
        }
    }

    public static final class VerticalMapping extends LinearMapping {
        final double value;

        @LazyInit
        LinearMapping inverse;

        public VerticalMapping(double value) {
            this.value = value;
            this.inverse = null;
        }

        @Override
        public String toString() {
            return String.format("x = %g", value);
        }
    }

    public static final class SlopeInterceptMapping extends LinearMapping {
        final double slope;
        final double intercept;

        @LazyInit
        LinearMapping inverse;

        public SlopeInterceptMapping(double slope, double intercept) {
            this.slope = slope;
            this.intercept = intercept;
            this.inverse = null;
        }

        @Override
        public String toString() {
            // %g uses six significant digits, so slope 3 and intercept -1 print as "y = 3.00000 *
            // x + -1.00000".
            return String.format("y = %g * x + %g", slope, intercept);
        }
    }

    public static final class NaNMapping extends LinearMapping {
        public static final NaNMapping INSTANCE = new NaNMapping();

        /**
         * Private so INSTANCE, returned by getNaN, stays the only NaN mapping.
         */
        private NaNMapping() {
        }

        @Override
        public String toString() {
            return "NaN";
        }
    }
}
