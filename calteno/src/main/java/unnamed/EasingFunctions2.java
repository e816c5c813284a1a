/*
 * Holds a fixed set of easing curves as shared EasingFunction constants, each mapping an animation
 * progress value to an eased value with no state kept between calls. Most curves take 0 to 0 and 1
 * to 1, while the elastic and back families swing outside [0, 1] on the way. The in-out variants
 * double the input, run an in-curve on the first half and an out-curve on the second, and halve
 * the result so the halves meet at 0.5. The bounce curves are built on BOUNCE_OUT: BOUNCE_IN
 * mirrors it and BOUNCE_IN_OUT joins the two.
 */
package unnamed;

import com.calteno.open.framework.ui.animation.ease.EasingFunction;

public class EasingFunctions2 {
    /**
     * 线性插值器
     */
    public static final EasingFunction LINEAR = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            return input;
        }
    };
    /**
     * 开始速度为0的加速曲线
     */
    public static final EasingFunction QUAD_IN = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            return input * input;
        }
    };
    /**
     * 结尾速度为0的减速曲线
     */
    public static final EasingFunction QUAD_OUT = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            // Expands to 2t - t², whose slope 2 - 2t falls to zero at t = 1; e.g. t = 0.5 gives
            // 0.75.
            return -input * (input - 2);
        }
    };
    /**
     * 开始、结束速度都为0的曲线
     */
    public static final EasingFunction QUAD_IN_OUT = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            // Dividing by 0.5 maps the first half of progress onto [0, 1); e.g. t = 0.25 becomes
            // 0.5 and returns 0.5 · 0.25 = 0.125.
            input = input / 0.5f;

            if (input < 1) {
                return (0.5f * input * input);
            }

            // The second half is shifted to u = 2t - 1, so u = 0 gives 0.5 and u = 1 gives -0.5 ·
            // (1 · -1 - 1) = 1.
            input--;

            return -0.5f * ((input) * (input - 2) - 1);
        }
    };

    public static final EasingFunction CUBIC_IN = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            return input * input * input;
        }
    };

    public static final EasingFunction CUBIC_OUT = input -> {
        // Shifting to t - 1 makes the result (t - 1)³ + 1; e.g. t = 0.5 gives 0.875.
        input--;
        return ((input) * (input) * (input) + 1);
    };

    public static final EasingFunction CUBIC_IN_OUT = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            input = input / 0.5f;
            if (input < 1) {
                return 0.5f * input * input * input;
            } else {
                // Here u = 2t - 2 runs from -1 to 0, so 0.5 · (u³ + 2) climbs from 0.5 to 1; e.g.
                // t = 0.75 gives u = -0.5 and 0.9375.
                input = input - 2;
                return 0.5f * (input * input * input + 2);
            }
        }
    };

    public static final EasingFunction QUART_IN = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            return input * input * input * input;
        }
    };

    public static final EasingFunction QUART_OUT = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            input--;
            // Equals 1 - (t - 1)⁴, the mirror image of QUART_IN.
            return -((input) * (input) * (input) * (input) - 1);
        }
    };

    public static final EasingFunction QUART_IN_OUT = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            input = input / 0.5f;
            if (input < 1) {
                return 0.5f * input * input * input * input;
            } else {
                input = input - 2;
                return -0.5f * (input * input * input * input - 2);
            }
        }
    };

    public static final EasingFunction SINE_OUT = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            return (float) Math.sin(input * (Math.PI / 2));
        }
    };

    public static final EasingFunction SINE_IN = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            return -(float) Math.cos(input * (Math.PI / 2)) + 1;
        }
    };

    public static final EasingFunction SINE_IN_OUT = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            // Half a cosine period, 0.5 · (1 - cos πt), so t = 0.5 gives exactly 0.5.
            return -0.5f * ((float) Math.cos(Math.PI * input) - 1);
        }
    };

    public static final EasingFunction EXPO_IN = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            // The formula alone yields 2^-10 at t = 0, not 0, so zero input is pinned to 0.
            return (input != 0) ? (float) Math.pow(2, 10 * (input - 1)) : 0;
        }
    };

    public static final EasingFunction EXPO_OUT = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            // The formula alone yields 1 - 2^-10 at t = 1, so that input is pinned to 1.
            return (input != 1) ? -(float) Math.pow(2, -10 * input) + 1 : 1;
        }
    };

    public static final EasingFunction EXPO_IN_OUT = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            // Endpoints are tested before the input is doubled, since each half's formula misses
            // its end by 0.5 · 2^-10.
            if (input == 0)
                return 0;
            if (input == 1)
                return 1;

            input /= 0.5f;

            if (input < 1) {
                return 0.5f * (float) Math.pow(2, 10 * (input - 1));
            } else {
                return 0.5f * (-(float) Math.pow(2, -10 * (input - 1)) + 2);
            }
        }
    };

    public static final EasingFunction CIRC_IN = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            // Gives 1 - √(1 - t²), a quarter circle; input outside [-1, 1] makes the square root
            // NaN.
            return -((float) Math.sqrt(1 - input * input) - 1);
        }
    };

    public static final EasingFunction CIRC_OUT = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            input--;

            return (float) Math.sqrt(1 - (input) * (input));
        }
    };

    public static final EasingFunction CIRC_IN_OUT = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            // The double 0.5 is narrowed back to float by the compound assignment. In the second
            // half u = 2t - 2; e.g. t = 0.75 gives u = -0.5 and about 0.933.
            input /= 0.5;

            if (input < 1) {
                return -0.5f * ((float) Math.sqrt(1 - input * input) - 1);
            } else {
                input -= 2;

                return 0.5f * ((float) Math.sqrt(1 - (input) * (input)) + 1);
            }
        }
    };

    public static final EasingFunction ELASTIC_IN = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            // p is the oscillation period in input units; with asin(1) = π/2 the shift s works out
            // to p/4 = 0.075, so at input 1 the sine term is sin(-π/2) = -1 and the formula
            // reaches 1.
            float s, p = 0.3f;
            // At t = 0 the formula gives a small non-zero value, so both ends are returned
            // directly.
            if (input == 0)
                return 0;
            if (input == 1)
                return 1;

            // phase shift: p / (2 * PI) * asin(1)
            s = 0.047746483f * (float) Math.asin(1);

            input = input - 1;

            return -((float) Math.pow(2, 10 * (input)) * (float) Math.sin((input - s) * (2 * Math.PI)
                    / p));
        }
    };

    public static final EasingFunction ELASTIC_OUT = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            float s, p = 0.3f;
            if (input == 0)
                return 0;
            if (input == 1)
                return 1;

            // phase shift: p / (2 * PI) * asin(1)
            s = 0.047746483f * (float) Math.asin(1);

            // The decaying 2^(-10t) envelope shrinks the oscillation so the curve settles around
            // 1.
            return (float) Math.pow(2, -10 * input) * (float) Math.sin((input - s) * (2 * Math.PI) / p) + 1;
        }
    };

    public static final EasingFunction ELASTIC_IN_OUT = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            float s, p;
            if (input == 0)
                return 0;

            input = input / 0.5f;

            if (input == 2)
                return 1;

            // The in-out curve uses a period 1.5 times longer, p = 0.45, with shift p/4 = 0.1125;
            // the end check above compares the doubled input with 2.
            p = 0.3f * 1.5f;
            // phase shift: p / (2 * PI) * asin(1)
            s = 0.07161973f * (float) Math.asin(1);

            if (input < 1) {
                input = input - 1;

                // The first half is negated and halved so it rises toward 0.5; the second half
                // below is halved and lifted by 1.
                return (float) Math.pow(2, 10 * (input)) * (float) Math.sin((input * 1 - s) * (2 * Math.PI) / p) * -0.5f;
            }

            input = input - 1;

            return (float) Math.pow(2, -10 * (input)) * (float) Math.sin((input * 1 - s) * (2 * Math.PI) / p) * 0.5f + 1;
        }
    };

    public static final EasingFunction BACK_IN = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            final float s = 1.70158f;
            // With s = 1.70158 the curve first dips below 0; e.g. t = 0.5 gives 0.25 · (1.35079 -
            // 1.70158) ≈ -0.088.
            return input * input * ((s + 1) * input - s);
        }
    };

    public static final EasingFunction BACK_OUT = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            final float s = 1.20158f;
            input--;
            // With u = t - 1 the curve overshoots 1 before settling; e.g. t = 0.8 gives about
            // 1.030.
            return ((input) * (input) * ((s + 1) * (input) + s) + 1);
        }
    };

    public static final EasingFunction BACK_IN_OUT = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            float s = 1.70158f;
            // Scaling s by 1.525 to about 2.595 makes each halved curve dip to about -0.1, the
            // same depth as BACK_IN; the assignment inside the if doubles the input for both
            // branches.
            s *= (1.525f);
            if ((input = input / 0.5f) < 1) {
                return 0.5f * (input * input * ((s + 1) * input - s));
            }
            input -= 2;
            return 0.5f * ((input) * (input) * ((s + 1) * (input) + s) + 2);
        }
    };

    public static final EasingFunction BOUNCE_IN = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            // BOUNCE_OUT is read when this method runs, by which time class initialisation has
            // assigned it; mirroring both axes moves the bounces to the start.
            return 1.0f - BOUNCE_OUT.getInterpolation(1.0f - input);
        }
    };

    public static final EasingFunction BOUNCE_OUT = input -> {
        // Four parabolas of the form 7.5625 · (t - c)² + h with 7.5625 = 2.75²; the first reaches
        // exactly 1 at t = 1/2.75, and later arcs bottom out at 0.75, 0.9375 and 0.984375.
        if (input < (1 / 2.75f)) {
            return (7.5625f * input * input);
        }
        if (input < (2 / 2.75f)) {
            // Java evaluates the left operand first, so the subtraction happens before the second
            // read and both factors use the shifted value.
            return (7.5625f * (input -= (1.5f / 2.75f)) * input + .75f);
        }
        if (input < (2.5f / 2.75f)) {
            return (7.5625f * (input -= (2.25f / 2.75f)) * input + .9375f);
        }
        return (7.5625f * (input -= (2.625f / 2.75f)) * input + .984375f);
    };

    public static final EasingFunction BOUNCE_IN_OUT = input -> {
        // The first half runs BOUNCE_IN at double speed scaled into [0, 0.5]; e.g. t = 0.25
        // returns BOUNCE_IN(0.5) · 0.5.
        if (input < 0.5) {
            return BOUNCE_IN.getInterpolation(input * 2) * 0.5f;
        }
        return BOUNCE_OUT.getInterpolation(input * 2 - 1) * 0.5f + 0.5f;
    };

    public static final EasingFunction QUINT_IN_OUT = input -> {
        input *= 2;
        if ((input) < 1) {
            return 0.5f * (input) * (input) * (input) * (input) * (input);
        }
        // The compound subtraction is evaluated first, so all five factors use 2t - 2.
        return 0.5f * ((input -= 2) * (input) * (input) * (input) * (input) + 2);
    };

    public static final EasingFunction QUINT_OUT = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            // The same left-first evaluation gives (t - 1)⁵ + 1.
            return ((input = input - 1) * input * input * input * input + 1);
        }
    };
}
