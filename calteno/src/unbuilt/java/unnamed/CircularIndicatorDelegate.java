package unnamed;

import static java.lang.Math.abs;
import static java.lang.Math.max;
import static java.lang.Math.min;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.RectF;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.CircularProgressIndicatorSpec;

/**
 * Draws the circular indicator. drawIndicator sets the shared radius, width and direction fields,
 * so it must run before drawSegment, drawCap and drawIndicatorEnd in each frame.
 */
public final class CircularIndicatorDelegate
        extends IndicatorDrawer<CircularProgressIndicatorSpec> {
    /**
     * Always 1 or -1. Every angle is multiplied by it.
     */
    public int direction = 1;
    public float strokeWidth;
    public float arcRadius;
    public float capRadius;

    public CircularIndicatorDelegate(@NonNull CircularProgressIndicatorSpec spec) {
        super(spec);
    }

    @Override
    public void drawIndicator(@NonNull Canvas canvas, @FloatRange(from = 0.0f, to = 1.0f) float fraction) {
        // Move the origin to the center of the indicator.
        float midPointX = spec.indicatorSize / 2f + spec.indicatorInset;
        // With size 40 and inset 4, the centre is at (24, 24), inside a 48-pixel diameter.
        canvas.translate(midPointX, midPointX);
        // All the drawings will take place inside of these bounds, so clip the canvas to ensure
        // nothing is drawn outside of the bounds.
        canvas.rotate(-90.0f);
        canvas.clipRect(-midPointX, -midPointX, midPointX, midPointX);
        // Direction 0 gives positive angles, which are clockwise on Canvas. Any other value
        // reverses them.
        direction = spec.indicatorDirection == 0 ? 1 : -1;
        // Width and corner radius scale with fraction, so at fraction 0 nothing visible is
        // stroked.
        strokeWidth = fraction * spec.trackThickness;
        capRadius = fraction * spec.trackCornerRadius;
        // Keeps the stroke's outer edge at size / 2. For example, size 40 and thickness 4 give
        // radius 18 and an outer edge of 20.
        arcRadius = (spec.indicatorSize - spec.trackThickness) / 2f;

        // Grow or shrink the radius while the indicator is showing or hiding.
        if ((drawable.isShowing() && spec.showAnimationBehavior == 2)
                || (drawable.isHiding() && spec.hideAnimationBehavior == 1)) {
            // Pins the outer edge at size / 2 while the stroke widens. With thickness 4 and
            // fraction 0.5, the radius grows by 1 and the half-width is 1.
            arcRadius += ((1f - fraction) * spec.trackThickness) / 2f;
        } else if ((drawable.isShowing() && spec.showAnimationBehavior == 1)
                || (drawable.isHiding() && spec.hideAnimationBehavior == 2)) {
            // Pins the inner edge at size / 2 - thickness while the stroke widens.
            arcRadius -= ((1f - fraction) * spec.trackThickness) / 2f;
        }
    }

    @Override
    public void drawSegment(
            @NonNull Canvas canvas,
            @NonNull Paint paint,
            @FloatRange(from = 0.0f, to = 1.0f) float startFraction,
            @FloatRange(from = 0.0f, to = 1.0f) float endFraction,
            @ColorInt int color) {
        // A zero-length segment draws nothing, so equal fractions never give a full circle.
        if (startFraction == endFraction) {
            return;
        }
        paint.setStyle(Style.STROKE);
        paint.setStrokeCap(Cap.BUTT);
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);

        float sweepAngleStart = startFraction * 360f * direction;
        // Calculate the length of the sweep angle.
        float sweepAngle =
                (endFraction >= startFraction ? (endFraction - startFraction) : (endFraction + 1f - startFraction))
                        * 360.0f
                        * direction;

        // Draw the arc segment.
        canvas.drawArc(
                new RectF(-arcRadius, -arcRadius, arcRadius, arcRadius),
                sweepAngleStart,
                sweepAngle,
                false,
                paint);

        // Draw start and end cap if cap radius is positive and the arc is not a full circle.
        if (capRadius > 0 && abs(sweepAngle) < 360) {
            paint.setStyle(Style.FILL);
            RectF capBounds = new RectF(-capRadius, -capRadius, capRadius, capRadius);
            drawCap(canvas, paint, strokeWidth, capRadius, sweepAngleStart, true, capBounds);
            drawCap(canvas, paint, strokeWidth, capRadius, sweepAngleStart + sweepAngle, false, capBounds);
        }
    }

    /**
     * Draws one rounded end as a rectangle plus two quarter-circle fans of radius capLength. The
     * canvas rotation is restored before returning.
     */
    public final void drawCap(
            Canvas canvas, Paint paint, float segmentWidth, float capLength, float angle,
            boolean drawAtStart, RectF capBounds) {
        // The start cap is drawn mirrored relative to the end cap.
        float sign = drawAtStart ? -1.0f : 1.0f;
        canvas.save();
        canvas.rotate(angle);

        // Draw the rectangular part between the two rounded corners.
        canvas.drawRect(
                arcRadius - segmentWidth / 2.0f + capLength,
                min(0, direction * (sign * capLength)),
                arcRadius + segmentWidth / 2.0f - capLength,
                max(0, sign * capLength * direction),
                paint);

        // Draw the first/last rounded corner.
        // Draw rounded corner with a fan shape.
        canvas.translate(arcRadius - segmentWidth / 2.0f + capLength, 0);
        canvas.drawArc(capBounds, 180.0f, -sign * 90.0f * direction, true, paint);

        // Draw the last/first rounded corner.
        canvas.translate(segmentWidth - capLength * 2, 0);
        canvas.drawArc(capBounds, 0, sign * 90.0f * direction, true, paint);
        canvas.restore();
    }

    @Override
    public void drawIndicatorEnd(@NonNull Canvas canvas, @NonNull Paint paint) {
        // The track ring takes the drawable's alpha, then is stroked as a full 360-degree circle.
        int trackColor = ColorHelper.withAlpha(spec.trackColor, drawable.getAlpha());
        paint.setStyle(Style.STROKE);
        paint.setStrokeCap(Cap.BUTT);
        paint.setAntiAlias(true);
        paint.setColor(trackColor);
        paint.setStrokeWidth(strokeWidth);

        canvas.drawArc(
                new RectF(-arcRadius, -arcRadius, arcRadius, arcRadius), 0, 360, false, paint);
    }

    public final int getDiameter() {
        // With size 40 and inset 4, this gives 40 + 2 × 4 = 48.
        return spec.indicatorSize + spec.indicatorInset * 2;
    }

    @Override
    public int getPreferredWidth() {
        return getDiameter();
    }

    @Override
    public int getPreferredHeight() {
        return getDiameter();
    }
}
