/*
 * Animates between two ARGB colours. Each RGB channel is raised to the power 2.2, blended by the
 * factor, then raised to 1/2.2, while alpha is blended directly. The evaluator keeps no state, so
 * the shared instance can serve every animation.
 */
package unnamed;

import android.animation.TypeEvaluator;

import androidx.annotation.NonNull;

public class ColorEvaluator implements TypeEvaluator<Integer> {

    public static final ColorEvaluator instance = new ColorEvaluator();

    @NonNull
    public static ColorEvaluator getInstance() {
        return instance;
    }

    @Override
    @NonNull
    public Integer evaluate(float factor, Integer start, Integer end) {
        final float startA = ((start >>> 24) & 0xff) / 255f;
        final float startR = (float) Math.pow(((start >>> 16) & 0xff) / 255f, 2.2);
        final float startG = (float) Math.pow(((start >>> 8) & 0xff) / 255f, 2.2);
        final float startB = (float) Math.pow(((start) & 0xff) / 255f, 2.2);

        final float endA = ((end >>> 24) & 0xff) / 255f;
        final float endR = (float) Math.pow(((end >>> 16) & 0xff) / 255f, 2.2);
        final float endG = (float) Math.pow(((end >>> 8) & 0xff) / 255f, 2.2);
        final float endB = (float) Math.pow(((end) & 0xff) / 255f, 2.2);

        // Example: black to white at factor 0.5 gives 0.5 per channel here. Since 0.5 to the power
        // 1/2.2 is about 0.73, the result is 0xFFBABABA rather than 0xFF808080.
        final float currentR = startR + (endR - startR) * factor;
        final float currentG = startG + (endG - startG) * factor;
        final float currentB = startB + (endB - startB) * factor;
        final float currentA = startA + (endA - startA) * factor;

        // interpolate in linear space, then convert back with gamma 1/2.2
        return Math.round(currentA * 255) << 24 |
                Math.round((float) Math.pow(currentR, 1 / 2.2) * 255) << 16 |
                Math.round((float) Math.pow(currentG, 1 / 2.2) * 255) << 8 |
                Math.round((float) Math.pow(currentB, 1 / 2.2) * 255);

    }
}
