/*
 * Draws a horizontal linear progress bar on a canvas from a LinearProgressIndicatorSpec.
 * drawIndicator must run first each frame: it centres the canvas on the clip bounds, applies
 * flips, clips to the track and stores trackWidth, indicatorHeight and cornerRadius. drawSegment
 * and drawIndicatorEnd then read those values, placing bars by track fraction with a rounded end
 * from drawCap on each side.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

public final class LinearDrawingDelegate extends IndicatorDrawer<LinearProgressIndicatorSpec> {
    public float cornerRadius;
    public float indicatorHeight;
    /**
     * Starts at 300 and is overwritten with the clip width by each drawIndicator.
     */
    public float trackWidth = 300.0f;

    public LinearDrawingDelegate(@NonNull LinearProgressIndicatorSpec linearProgressIndicatorSpec) {
        super(linearProgressIndicatorSpec);
    }

    @Override
    public void drawIndicator(@NonNull Canvas canvas, @FloatRange(from = 0.0d, to = 1.0d) float f) {
        Rect clipBounds = canvas.getClipBounds();
        this.trackWidth = (float) clipBounds.width();
        float f3 = (float) ((LinearProgressIndicatorSpec) this.spec).a;
        // The origin moves to the clip centre, then down by half of any height beyond spec.a. For
        // example, clip height 20 and spec.a 4 give centre plus 8, so the bar spans the bottom 4
        // pixels.
        canvas.translate(((float) clipBounds.left) + (((float) clipBounds.width()) / 2.0f), ((float) clipBounds.top) + (((float) clipBounds.height()) / 2.0f) + Math.max(0.0f, (((float) clipBounds.height()) - ((float) ((LinearProgressIndicatorSpec) this.spec).a)) / 2.0f));
        if (((LinearProgressIndicatorSpec) this.spec).i) {
            canvas.scale(-1.0f, 1.0f);
        }
        // A vertical flip while showing with spec.e 1, or while hiding with spec.f 2, turns the
        // growth below toward the other edge.
        if ((drawable.isShowing() && ((LinearProgressIndicatorSpec) this.spec).e == 1) || (drawable.isHiding() && ((LinearProgressIndicatorSpec) this.spec).f == 2)) {
            canvas.scale(1.0f, -1.0f);
        }
        if (drawable.isShowing() || drawable.isHiding()) {
            // With the height set to spec.a times f, this offset pins the bar's top edge at minus
            // spec.a/2. For example, spec.a 8 and f 0.5 give offset -2 and height 4, spanning -4
            // to 0.
            canvas.translate(0.0f, (((float) ((LinearProgressIndicatorSpec) this.spec).a) * (f - 1.0f)) / 2.0f);
        }
        float f4 = this.trackWidth;
        canvas.clipRect((-f4) / 2.0f, (-f3) / 2.0f, f4 / 2.0f, f3 / 2.0f);
        this.indicatorHeight = ((float) ((LinearProgressIndicatorSpec) this.spec).a) * f;
        this.cornerRadius = f * ((float) ((LinearProgressIndicatorSpec) this.spec).b);
    }

    @Override
    public void drawSegment(@NonNull Canvas canvas, @NonNull Paint paint, @FloatRange(from = 0.0d, to = 1.0d) float f, @FloatRange(from = 0.0d, to = 1.0d) float f2, @ColorInt int i) {
        if (f != f2) {
            float f3 = this.trackWidth;
            float f4 = this.cornerRadius;
            // Fractions map onto the span between the ends: x = -w/2 + r + (w - 2r)·f. For
            // example, with w 300 and r 4, f 0 gives -146 and f 1 gives 146, and the caps reaching
            // r further stay inside ±150.
            float f5 = ((-f3) / 2.0f) + f4 + ((f3 - (f4 * 2.0f)) * f);
            float f6 = ((-f3) / 2.0f) + f4 + ((f3 - (f4 * 2.0f)) * f2);
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            paint.setColor(i);
            float f7 = f6;
            canvas.drawRect(f5, (-this.indicatorHeight) / 2.0f, f6, this.indicatorHeight / 2.0f, paint);
            float f8 = f7;
            // One RectF of radius cornerRadius at the origin serves both caps, since drawCap moves
            // the canvas to each end first.
            RectF rectF = new RectF(-this.cornerRadius, -this.cornerRadius, this.cornerRadius, this.cornerRadius);
            drawCap(canvas, paint, this.indicatorHeight, this.cornerRadius, f5, true, rectF);
            drawCap(canvas, paint, this.indicatorHeight, this.cornerRadius, f8, false, rectF);
        }
    }

    @Override
    public void drawIndicatorEnd(@NonNull Canvas canvas, @NonNull Paint paint) {
        int color = ColorHelper.withAlpha(((LinearProgressIndicatorSpec) this.spec).d, drawable.getAlpha());
        float start = ((-this.trackWidth) / 2.0f) + this.cornerRadius;
        // The end mirrors the start about the centre, so the rect plus its caps fill the whole
        // track width.
        float end = -start;
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(color);
        canvas.drawRect(start, (-this.indicatorHeight) / 2.0f, end, this.indicatorHeight / 2.0f, paint);
        RectF rectF = new RectF(-this.cornerRadius, -this.cornerRadius, this.cornerRadius, this.cornerRadius);
        drawCap(canvas, paint, this.indicatorHeight, this.cornerRadius, start, true, rectF);
        drawCap(canvas, paint, this.indicatorHeight, this.cornerRadius, end, false, rectF);
    }

    @Override
    public int getPreferredWidth() {
        return -1;
    }

    @Override
    public int getPreferredHeight() {
        return ((LinearProgressIndicatorSpec) this.spec).a;
    }

    // Draws a rounded cap at x; the cap faces left when isStart is true, right otherwise.
    public static void drawCap(Canvas canvas, Paint paint, float height, float cornerRadius, float x, boolean isStart, RectF rectF) {
        // Save and restore keep the translation and rotation local. For example, with height 8 and
        // radius 2, the rect runs from y -2 to 2 and the quarter arcs centred at y -2 and 2 round
        // it out to -4 and 4.
        canvas.save();
        canvas.translate(x, 0.0f);
        if (!isStart) {
            canvas.rotate(180.0f);
        }
        float f4 = (-height) / 2.0f;
        float f5 = f4 + cornerRadius;
        float f6 = (height / 2.0f) - cornerRadius;
        canvas.drawRect(-cornerRadius, f5, 0.0f, f6, paint);
        canvas.save();
        canvas.translate(0.0f, f5);
        canvas.drawArc(rectF, 180.0f, 90.0f, true, paint);
        canvas.restore();
        canvas.translate(0.0f, f6);
        canvas.drawArc(rectF, 180.0f, -90.0f, true, paint);
        canvas.restore();
    }
}
