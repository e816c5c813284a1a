/*
 * Returns (t - 1)^5 + 1, so t of 0.5 already gives 0.96875.
 */
package unnamed;

import android.view.animation.Interpolator;

public class EaseOutQuintInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float t) {
        t -= 1.0f;
        return t * t * t * t * t + 1;
    }
}
