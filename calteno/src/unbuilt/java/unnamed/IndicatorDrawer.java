/*
 * Base class for drawing a progress indicator onto a Canvas from a spec of type S. Subclasses
 * supply the indicator, its end drawing, coloured segments and a preferred size, and draw is the
 * entry point that runs them.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.DrawableWithAnimatedVisibilityChange;

public abstract class IndicatorDrawer<S extends IndicatorSpec> {

    /**
     * Null until setDrawable is called; nothing in this class checks it.
     */
    public DrawableWithAnimatedVisibilityChange drawable;

    public S spec;

    public IndicatorDrawer(S spec) {
        this.spec = spec;
    }

    public void setDrawable(@NonNull DrawableWithAnimatedVisibilityChange drawable) {
        this.drawable = drawable;
    }

    public abstract void drawIndicator(
            @NonNull Canvas canvas,
            @FloatRange(from = 0, to = 1) float indicatorFraction);

    public abstract void drawIndicatorEnd(@NonNull Canvas canvas, @NonNull Paint paint);

    /**
     * startFraction and endFraction lie between 0 and 1, per their FloatRange annotations.
     */
    public abstract void drawSegment(
            @NonNull Canvas canvas,
            @NonNull Paint paint,
            @FloatRange(from = 0, to = 1) float startFraction,
            @FloatRange(from = 0, to = 1) float endFraction,
            @ColorInt int color);

    public abstract int getPreferredWidth();

    public abstract int getPreferredHeight();

    /** Prepares the spec, then draws the indicator. */
    public void draw(
            @NonNull Canvas canvas, @FloatRange(from = 0, to = 1) float indicatorFraction) {
        spec.validate();
        drawIndicator(canvas, indicatorFraction);
    }
}
