/*
 * Moves the indicator between two tabs by easing its left and right edges with different sine
 * curves. The edge on the side of travel uses the fast-starting curve and the other edge uses the
 * slow-starting one, so the indicator stretches first and then shrinks onto the target tab.
 */
package unnamed;

import com.google.android.material.animation.AnimationUtils;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

/**
 * An indicator that uses a sine easing function to animate its position.
 */
public class SineEasingTabIndicator extends TabIndicatorHelper {

    /**
     * Computes 1 − cos(fraction·π/2): 0 at 0, about 0.293 at 0.5 and 1 at 1, so it starts slowly.
     */
    public static float easeInSine(@FloatRange(from = 0.0, to = 1.0) float fraction) {
        return (float) (1.0D - Math.cos(fraction * 3.141592653589793D / 2.0D));
    }

    /**
     * Computes sin(fraction·π/2): 0 at 0, about 0.707 at 0.5 and 1 at 1, so it starts quickly.
     */
    public static float easeOutSine(@FloatRange(from = 0.0, to = 1.0) float fraction) {
        return (float) Math.sin(fraction * 3.141592653589793D / 2.0D);
    }

    @Override
    public void setIndicatorBetween(TabLayout tabLayout, View startTab, View endTab, float fraction, @NonNull Drawable indicator) {
        RectF startRect = computeIndicatorRect(tabLayout, startTab);
        RectF endRect = computeIndicatorRect(tabLayout, endTab);
        float leftFraction;
        float rightFraction;
        // When moving right, the left edge trails with easeInSine and the right edge leads with
        // easeOutSine. At fraction 0.5 this places the left edge about 29% and the right edge
        // about 71% of the way. When the left edges are equal or the indicator moves left, the
        // else branch swaps the curves.
        if (startRect.left < endRect.left) {
            leftFraction = easeInSine(fraction);
            rightFraction = easeOutSine(fraction);
        } else {
            leftFraction = easeOutSine(fraction);
            rightFraction = easeInSine(fraction);
        }

        // Only left and right are interpolated, from rectangle values cut down to int; top and
        // bottom are copied from the indicator's current bounds.
        indicator.setBounds(AnimationUtils.lerp((int)startRect.left, (int)endRect.left, leftFraction), indicator.getBounds().top, AnimationUtils.lerp((int)startRect.right, (int)endRect.right, rightFraction), indicator.getBounds().bottom);
    }
}
