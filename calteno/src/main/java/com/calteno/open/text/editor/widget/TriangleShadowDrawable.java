/*
 * Draws a rounded rectangle with a triangular pointer centered on its top or bottom edge, with a
 * shadow layer behind it. setBounds computes the whole outline into path, insetting the rectangle
 * by the shadow offset and radius plus triangleHeight so the shadow and pointer fit inside the
 * bounds. draw only paints that stored path twice, first with the shadow paint and then with the
 * fill paint. The path is rebuilt only in setBounds, so after setEdge the bounds must be set again
 * for the new edge to appear.
 */
package com.calteno.open.text.editor.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.DimenResources2;
import unnamed.ResHelper;

public class TriangleShadowDrawable extends Drawable {
    // 热修复补丁分发入口
    private static transient IpChange $ipChange;

    /**
     * Read once at class initialization. The pointer's base is twice its height, so a 6px height
     * gives a 12px base whose sides slope at 45 degrees.
     */
    public static final int triangleHeight = ResHelper.getDimenAsInt(DimenResources2.editor_triangle_height);
    public static final int triangleWidth = TriangleShadowDrawable.triangleHeight * 2;

    /**
     * Int constants for setEdge; any other value builds the rectangle with no pointer.
     */
    public @interface Edge {
        int top = 0;
        int bottom = 1;
    }

    @Edge
    public int edge = Edge.top;
    public final Paint shadowPaint;
    public final Paint fillPaint;
    @ColorInt
    public final int fillColor;
    public final int cornerRadius;
    public final int shadowRadius;
    public final int shadowDx;
    public final int shadowDy;
    public Path path;
    public RectF rect;

    public TriangleShadowDrawable(@ColorInt int fillColor,
                                  int cornerRadius,
                                  @ColorInt int shadowColor,
                                  int shadowRadius,
                                  int shadowDx,
                                  int shadowDy) {
        this.fillColor = fillColor;
        this.cornerRadius = cornerRadius;
        this.shadowRadius = shadowRadius;
        this.shadowDx = shadowDx;
        this.shadowDy = shadowDy;
        shadowPaint = new Paint();
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);
        path = new Path();
    }

    public void setEdge(@Edge int edge) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21437")) {
            change.ipc$dispatch("21437", new Object[]{this, edge});
        } else {
            this.edge = edge;
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21309")) {
            change.ipc$dispatch("21309", new Object[]{this, canvas});
        } else {
            // The shadow pass runs first so the fill paints over it.
            canvas.drawPath(path, shadowPaint);
            canvas.drawPath(path, fillPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21377")) {
            change.ipc$dispatch("21377", new Object[]{this, alpha});
        } else {
            shadowPaint.setAlpha(alpha);
            // The fill keeps its own color's alpha scaled by the requested alpha. A fill alpha of
            // 128 stays 128 under setAlpha(255) and becomes 64 under setAlpha(128), while the
            // shadow paint takes the raw value.
            fillPaint.setAlpha(Color.alpha(fillColor) * alpha / 255);
        }
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21396")) {
            change.ipc$dispatch("21396", new Object[]{this, left, top, right, bottom});
            return;
        }
        super.setBounds(left, top, right, bottom);
        // Example: bounds 0,0,200,100 with shadowDx 0, shadowDy 2, shadowRadius 4 and
        // triangleHeight 6 give midLine 100, topEdge 6, bottomEdge 94 and rect 4,12,196,88. A top
        // pointer then spans x 94 to 106 at y 12, with its tip at 100,6.
        int midLine = (left + right) / 2;
        int topEdge = top + shadowDy + shadowRadius;
        int bottomEdge = bottom - shadowDy - shadowRadius;
        rect = new RectF(left + shadowDx + shadowRadius,
                topEdge + triangleHeight,
                right - shadowDx - shadowRadius,
                bottomEdge - triangleHeight
        );
        // Reset first so that repeated bounds changes replace the outline instead of stacking old
        // shapes onto it.
        path.reset();
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        if (edge == Edge.top) {
            // The triangle is an open contour that the fill closes implicitly, and its base lies
            // on the rectangle's edge so the pointer merges with the body.
            path.moveTo(midLine - triangleWidth / 2, topEdge + triangleHeight);
            path.lineTo(midLine, topEdge);
            path.lineTo(midLine + triangleWidth / 2, topEdge + triangleHeight);
        } else if (edge == Edge.bottom) {
            path.moveTo(midLine - triangleWidth / 2, bottomEdge - triangleHeight);
            path.lineTo(midLine, bottomEdge);
            path.lineTo(midLine + triangleWidth / 2, bottomEdge - triangleHeight);
        }
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21415")) {
            change.ipc$dispatch("21415", new Object[]{this, colorFilter});
        } else {
            shadowPaint.setColorFilter(colorFilter);
            fillPaint.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21344")) {
            return (Integer) change.ipc$dispatch("21344", new Object[]{this});
        } else {
            // Reported as translucent because the area around the shape and shadow is left
            // transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }

}
