/*
 * Supplies four stateless evaluators that turn transition progress into a pair of alpha values
 * wrapped in a LayerSpec, and getFadeModeEvaluator picks one by an int mode. Each evaluator
 * linearly interpolates alpha between 0 and 255 with TransitionUtils.lerp over the progress range
 * f2 to f3, with f as the current fraction.
 */
package unnamed;

import com.google.android.material.transition.FadeModeEvaluator;
import com.google.android.material.transition.TransitionUtils;

public class FadeModeEvaluators {
    public static final FadeModeEvaluator FADE_OUT = new FadeModeEvaluator() {
        @Override
        public LayerSpec evaluate(float f, float f2, float f3, float f4) {
            return LayerSpec.withoutFlag(TransitionUtils.lerp(255, 0, f2, f3, f), 255);
        }
    };
    public static final FadeModeEvaluator FADE_IN = new FadeModeEvaluator() {
        @Override
        public LayerSpec evaluate(float f, float f2, float f3, float f4) {
            return LayerSpec.withFlag(255, TransitionUtils.lerp(0, 255, f2, f3, f));
        }
    };
    public static final FadeModeEvaluator CROSSFADE = new FadeModeEvaluator() {
        @Override
        public LayerSpec evaluate(float f, float f2, float f3, float f4) {
            return LayerSpec.withoutFlag(TransitionUtils.lerp(255, 0, f2, f3, f), TransitionUtils.lerp(0, 255, f2, f3, f));
        }
    };
    public static final FadeModeEvaluator FADE_OUT_THEN_IN = new FadeModeEvaluator() {
        @Override
        public LayerSpec evaluate(float f, float f2, float f3, float f4) {
            // The switch point sits a fraction f4 of the way through the range. With f2 = 0, f3 =
            // 1 and f4 = 0.3, the first alpha falls from 255 to 0 over 0 to 0.3, and the second
            // rises from 0 to 255 over 0.3 to 1.
            float f5 = ((f3 - f2) * f4) + f2;
            return LayerSpec.withoutFlag(TransitionUtils.lerp(255, 0, f2, f5, f), TransitionUtils.lerp(0, 255, f5, f3, f));
        }
    };

    private FadeModeEvaluators() {
    }

    /**
     * Modes 0 and 1 are mirror images chosen by isEntering. Modes 2 and 3 ignore it, and any other
     * value throws.
     */
    public static FadeModeEvaluator getFadeModeEvaluator(int fadeMode, boolean isEntering) {
        if (fadeMode == 0) {
            return isEntering ? FADE_IN : FADE_OUT;
        } else if (fadeMode != 1) {
            if (fadeMode == 2) {
                return CROSSFADE;
            }
            if (fadeMode == 3) {
                return FADE_OUT_THEN_IN;
            }
            throw new IllegalArgumentException("Invalid fade mode: " + fadeMode);
        } else {
            return isEntering ? FADE_OUT : FADE_IN;
        }
    }
}
