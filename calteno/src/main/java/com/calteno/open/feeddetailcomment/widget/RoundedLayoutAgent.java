/*
 * Rounds a ViewGroup's corners by erasing from an offscreen layer rather than by clipping. The
 * owning view calls needReturn to decide whether rounding applies, calls saveLayer before its
 * children draw, and calls dispatchDraw after. dispatchDraw paints each corner that has a positive
 * radius with a DST_OUT paint, which clears whatever lies under the shape, then restores the
 * canvas to merge the layer. The radii are kept as four ints in bottom-left, bottom-right,
 * top-left, top-right order, and setting them invalidates the parent view.
 */
package com.calteno.open.feeddetailcomment.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.ViewGroup;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 基于 PorterDuffXfermode 模式的圆角实现
 */
public class RoundedLayoutAgent {
    private static transient IpChange $ipChange;
    /**
     * Opaque white with DST_OUT, so wherever it paints, the alpha under it is removed; only the
     * shape's coverage matters, not its colour. Anti-aliasing softens the curved edge.
     */
    public Paint clipPaint;
    /**
     * Starts true. When false, needReturn reports that no rounding is needed whatever the radii
     * are.
     */
    public boolean radiusEnabled;
    public int radiusBottomLeft;
    public int radiusBottomRight;
    public int radiusTopLeft;
    public int radiusTopRight;
    /**
     * Paint for the saved layer. It has no transfer mode, so the layer composites onto the canvas
     * normally on restore.
     */
    public Paint layerPaint;
    /**
     * The view whose current width and height place the right and bottom corners.
     */
    public ViewGroup parentView;

    public RoundedLayoutAgent(ViewGroup viewGroup) {
        this.radiusEnabled = true;
        this.parentView = viewGroup;
        Paint paint = new Paint();
        this.clipPaint = paint;
        paint.setColor(-1);
        this.clipPaint.setAntiAlias(true);
        this.clipPaint.setStyle(Paint.Style.FILL);
        this.clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        Paint paint2 = new Paint();
        this.layerPaint = paint2;
        paint2.setXfermode(null);
    }

    /**
     * Builds the area between the corner and the quarter circle. The path runs from (0, height -
     * r) down to the corner, right to (r, height), then along a 90 degree arc from the circle's
     * bottom point back to the left edge. For a 100px tall view with r = 10, the arc's square is
     * (0, 80)-(20, 100). Nothing is drawn when r is 0 or negative.
     */
    public final void drawBottomLeftCorner(Canvas canvas) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28373")) {
            change.ipc$dispatch("28373", new Object[]{this, canvas});
        } else if (this.radiusBottomLeft <= 0) {
        } else {
            int height = this.parentView.getHeight();
            Path path = new Path();
            path.moveTo(0.0f, height - this.radiusBottomLeft);
            path.lineTo(0.0f, height);
            path.lineTo(this.radiusBottomLeft, height);
            path.arcTo(new RectF(0.0f, height - (this.radiusBottomLeft * 2), this.radiusBottomLeft * 2, height), 90.0f, 90.0f);
            path.close();
            canvas.drawPath(path, this.clipPaint);
        }
    }

    /**
     * The same shape mirrored to the bottom-right. The path runs along the bottom edge to the
     * corner, up to (width, height - r), then along an arc from 0 to 90 degrees, from the circle's
     * rightmost point to its bottom point.
     */
    public final void drawBottomRightCorner(Canvas canvas) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28387")) {
            change.ipc$dispatch("28387", new Object[]{this, canvas});
        } else if (this.radiusBottomRight <= 0) {
        } else {
            int height = this.parentView.getHeight();
            int width = this.parentView.getWidth();
            Path path = new Path();
            path.moveTo(width - this.radiusBottomRight, height);
            path.lineTo(width, height);
            path.lineTo(width, height - this.radiusBottomRight);
            path.arcTo(new RectF(width - (this.radiusBottomRight * 2), height - (this.radiusBottomRight * 2), width, height), 0.0f, 90.0f);
            path.close();
            canvas.drawPath(path, this.clipPaint);
        }
    }

    /**
     * Top-left piece: the path runs from (0, r) up to the origin and along to (r, 0). The arc then
     * starts at -90 degrees (the top point) and sweeps -90 to the left point, (0, r). It needs no
     * view size because this corner sits at the origin.
     */
    public final void drawTopLeftCorner(Canvas canvas) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28394")) {
            change.ipc$dispatch("28394", new Object[]{this, canvas});
        } else if (this.radiusTopLeft <= 0) {
        } else {
            Path path = new Path();
            path.moveTo(0.0f, this.radiusTopLeft);
            path.lineTo(0.0f, 0.0f);
            path.lineTo(this.radiusTopLeft, 0.0f);
            path.arcTo(new RectF(0.0f, 0.0f, this.radiusTopLeft * 2, this.radiusTopLeft * 2), -90.0f, -90.0f);
            path.close();
            canvas.drawPath(path, this.clipPaint);
        }
    }

    /**
     * Top-right piece: after the edges, the arc starts at 0 degrees, the point (width, r), and
     * sweeps -90 to the top point, (width - r, 0).
     */
    public final void drawTopRightCorner(Canvas canvas) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28421")) {
            change.ipc$dispatch("28421", new Object[]{this, canvas});
        } else if (this.radiusTopRight <= 0) {
        } else {
            int width = this.parentView.getWidth();
            Path path = new Path();
            path.moveTo(width - this.radiusTopRight, 0.0f);
            path.lineTo(width, 0.0f);
            path.lineTo(width, this.radiusTopRight);
            path.arcTo(new RectF(width - (this.radiusTopRight * 2), 0.0f, width, this.radiusTopRight * 2), 0.0f, -90.0f);
            path.close();
            canvas.drawPath(path, this.clipPaint);
        }
    }

    /**
     * Must follow saveLayer and the children's drawing. Each corner is erased from the saved
     * layer, then restore pairs with that saveLayer call and merges the layer. Calling this
     * without an earlier save would unbalance the canvas's save stack. Always returns true.
     */
    public boolean dispatchDraw(Canvas canvas) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28365")) {
            return ((Boolean) change.ipc$dispatch("28365", new Object[]{this, canvas})).booleanValue();
        }
        drawTopLeftCorner(canvas);
        drawTopRightCorner(canvas);
        drawBottomLeftCorner(canvas);
        drawBottomRightCorner(canvas);
        canvas.restore();
        return true;
    }

    public int[] getRadius() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28441")) {
            return (int[]) change.ipc$dispatch("28441", new Object[]{this});
        }
        // Returns a new array, so changing it does not change the radii.
        return new int[]{this.radiusBottomLeft, this.radiusBottomRight, this.radiusTopLeft, this.radiusTopRight};
    }

    /**
     * True means rounding is skipped: either rounding is disabled, or all four radii are exactly
     * 0. Any non-zero radius, even a negative one, makes this false.
     */
    public boolean needReturn() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28446")) {
            return ((Boolean) change.ipc$dispatch("28446", new Object[]{this})).booleanValue();
        } else if (this.radiusEnabled) {
            int i = this.radiusBottomLeft;
            return i == 0 && this.radiusBottomRight == 0 && this.radiusTopLeft == 0 && this.radiusTopRight == 0;
        } else {
            return true;
        }
    }

    /**
     * Opens an offscreen layer drawn with layerPaint; the matching restore happens in
     * dispatchDraw.
     */
    public void saveLayer(Canvas canvas) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28458")) {
            change.ipc$dispatch("28458", new Object[]{this, canvas});
        } else {
            // The layer covers the whole canvas so that every corner can be erased from it.
            canvas.saveLayer(new RectF(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight()), this.layerPaint, Canvas.ALL_SAVE_FLAG);
        }
    }

    public void setRadius(int radius) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28479")) {
            change.ipc$dispatch("28479", new Object[]{this, Integer.valueOf(radius)});
        } else {
            setRadius(radius, radius, radius, radius);
        }
    }

    public void setRadiusEnable(boolean enable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28525")) {
            change.ipc$dispatch("28525", new Object[]{this, Boolean.valueOf(enable)});
        } else {
            this.radiusEnabled = enable;
        }
    }

    /**
     * Rounds half up, so 3.5 becomes 4, then sets all four corners to that value.
     */
    public void setRadius(float radius) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28498")) {
            change.ipc$dispatch("28498", new Object[]{this, Float.valueOf(radius)});
        } else {
            setRadius((int) (radius + 0.5));
        }
    }

    /**
     * Radii are in canvas pixels. Invalidating the parent makes its next draw use the new values.
     */
    public void setRadius(int radiusBottomLeft, int radiusBottomRight, int radiusTopLeft, int radiusTopRight) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28513")) {
            change.ipc$dispatch("28513", new Object[]{this, Integer.valueOf(radiusBottomLeft), Integer.valueOf(radiusBottomRight), Integer.valueOf(radiusTopLeft), Integer.valueOf(radiusTopRight)});
            return;
        }
        this.radiusBottomLeft = radiusBottomLeft;
        this.radiusBottomRight = radiusBottomRight;
        this.radiusTopLeft = radiusTopLeft;
        this.radiusTopRight = radiusTopRight;
        this.parentView.invalidate();
    }
}
