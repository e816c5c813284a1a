/*
 * An image view that draws a circular ring over its normal content. The ring's color and width
 * come from the setters and are read on each draw; the setters do not invalidate, so a change
 * shows on the next redraw.
 */
package com.calteno.open.feedsimpl.ui.widget.customview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.ViewIds9;

public class StrokeCircleImageView extends AppCompatImageView {
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * Opaque white.
     */
    private int mStrokeColor = 0xFFFFFFFF;
    /**
     * Defaults to 0, which Paint draws as a one-pixel hairline.
     */
    private int mStrokeWidth;
    private RectF mTempRect = new RectF();
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ObjectAnimator mAnimator;
    private boolean mEnableAnmator = true;

    public StrokeCircleImageView(Context context) {
        super(context);
    }

    @Override
    public void draw(Canvas canvas) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51645")) {
            ipChange.ipc$dispatch("51645", new Object[]{this, canvas});
            return;
        }

        // The image and background are drawn first, so the ring sits on top.
        super.draw(canvas);
        // Measured size is used rather than the laid-out width and height.
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        mPaint.setAntiAlias(true);
        mPaint.setColor(mStrokeColor);
        mPaint.setStrokeWidth(mStrokeWidth);
        mTempRect.set(0, 0, w, h);
        mPaint.setStyle(Paint.Style.STROKE);
        // Centered in the view with radius (w - 2 * strokeWidth) / 2 + 1, from width only, so on a
        // non-square view the ring follows the width. Example: w 100, stroke 4 gives radius 47;
        // the stroke straddles it from 45 to 49, inside the 50-pixel half-width.
        canvas.drawCircle(w / 2f, h / 2f, (w - mStrokeWidth * 2) / 2f + 1f, mPaint);
    }

    public void setEnableAnmator(boolean enable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51646")) {
            ipChange.ipc$dispatch("51646", new Object[]{this, Boolean.valueOf(enable)});
            return;
        }

        mEnableAnmator = enable;
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51647")) {
            ipChange.ipc$dispatch("51647", new Object[]{this, drawable});
            return;
        }

        if (getTag(ViewIds9.tag_displaystart_key) != null) {
            long startTime = (Long) getTag(ViewIds9.tag_displaystart_key);
            long currentTime = SystemClock.uptimeMillis();
        }
        // The drawable is passed to the parent class unchanged.
        super.setImageDrawable(drawable);
    }

    public void setStrokeColor(int color) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51648")) {
            ipChange.ipc$dispatch("51648", new Object[]{this, Integer.valueOf(color)});
            return;
        }

        mStrokeColor = color;
    }

    public void setStrokeWidth(int width) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51649")) {
            ipChange.ipc$dispatch("51649", new Object[]{this, Integer.valueOf(width)});
            return;
        }

        mStrokeWidth = width;
    }
}
