/*
 * Shows an image with a circular outline drawn over it and can fade in a newly set drawable. draw
 * paints the image through the superclass and then strokes a circle centred in the measured
 * bounds. The circle uses the colour and width from setStrokeColor and setStrokeWidth, which start
 * as white and 0. setImageDrawable reads a start time stored under tag_displaystart_key. When
 * animation is enabled and STFeedsUtils.doAnimation accepts the elapsed time, it starts an alpha
 * animator on the drawable's current frame before passing the drawable to the superclass.
 */
package com.calteno.open.feeddetailcomment.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeddetailcomment.R;
import com.calteno.open.feeddetailcomment.util.STFeedsUtils;

public class StrokeCircleImageView extends AppCompatImageView {

    public StrokeCircleImageView(Context context) {
        super(context);
    }

    private int mStrokeColor = Color.WHITE;
    /**
     * Stroke width in pixels, 0 until set; Paint treats width 0 as a hairline, so a thin outline
     * is still drawn.
     */
    private int mStrokeWidth;
    private RectF mTempRect = new RectF();

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Last fade started; kept so that setting the same drawable again does not start a second
     * fade.
     */
    private ObjectAnimator mAnimator;
    /**
     * True by default; setEnableAnmator(false) turns off the fade but leaves the outline as it is.
     */
    private boolean mEnableAnmator = true;

    @Override
    public void draw(Canvas canvas) {
        if (AndroidInstantRuntime
                .support($ipChange, "29552")) {
            $ipChange
                    .ipc$dispatch(
                            "29552",
                            new Object[] { this, canvas });
        } else {
            // The image is drawn first, so the outline is painted on top of it rather than under
            // it.
            super.draw(canvas);
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            // 初始化Paint
            mPaint.setAntiAlias(true);
            mPaint.setColor(mStrokeColor);
            mPaint.setStrokeWidth(mStrokeWidth);
            mTempRect.set(0, 0, width, height);
            // Only width enters the radius, and height sets only the vertical centre; for example,
            // with width 100 and stroke 4 the circle is centred at x 50 with radius (100 - 4) / 2
            // + 1 = 49.
            mPaint.setStyle(Paint.Style.STROKE);
            //算出原始圆的半径及中心点
            canvas.drawCircle(width / 2f,
                              height / 2f,
                              (width - mStrokeWidth) / 2f + 1,
                              mPaint);
        }
    }

    public void setEnableAnmator(boolean enableAnmator) {
        if (AndroidInstantRuntime
                .support($ipChange, "29575")) {
            $ipChange
                    .ipc$dispatch(
                            "29575",
                            new Object[] { this, Boolean.valueOf(enableAnmator) });
        } else {
            mEnableAnmator = enableAnmator;
        }
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        if (AndroidInstantRuntime
                .support($ipChange, "29595")) {
            $ipChange
                    .ipc$dispatch(
                            "29595",
                            new Object[] { this, drawable });
        } else {
            // A fade needs both the start tag and a drawable, so passing null clears the image
            // without any fade.
            if (getTag(R.id.tag_displaystart_key) != null && drawable != null) {
                // The tag is cast to Long, so whatever sets tag_displaystart_key must store a Long
                // taken from SystemClock.uptimeMillis for the elapsed time to make sense.
                long start = (Long) getTag(R.id.tag_displaystart_key);
                long duration = SystemClock.uptimeMillis() - start;

                if (mEnableAnmator && STFeedsUtils.doAnimation(duration)) {
                    // Comparing with getCurrent makes a new animator only when none exists or the
                    // last one targets a different drawable.
                    if (mAnimator == null || mAnimator.getTarget() != drawable.getCurrent()) {
                        mAnimator = STFeedsUtils.getAlphaAniForImageDrawable(
                                drawable.getCurrent());

                        // getAlphaAniForImageDrawable may return null, in which case no fade runs.
                        if (mAnimator != null) {
                            mAnimator.start();
                        }
                    }
                }
            }
            // The drawable is always passed on to the superclass, whether or not a fade was
            // started.
            super.setImageDrawable(drawable);
        }
    }

    /**
     * No invalidate is called, so the new colour shows on the next draw pass.
     */
    public void setStrokeColor(int strokeColor) {
        if (AndroidInstantRuntime
                .support($ipChange, "29610")) {
            $ipChange
                    .ipc$dispatch(
                            "29610",
                            new Object[] { this, Integer.valueOf(strokeColor) });
        } else {
            mStrokeColor = strokeColor;
        }
    }

    /**
     * In pixels; the circle's radius also shrinks by half of this value, and the change shows on
     * the next draw.
     */
    public void setStrokeWidth(int strokeWidth) {
        if (AndroidInstantRuntime
                .support($ipChange, "29642")) {
            $ipChange
                    .ipc$dispatch(
                            "29642",
                            new Object[] { this, Integer.valueOf(strokeWidth) });
        } else {
            mStrokeWidth = strokeWidth;
        }
    }

    private static transient IpChange $ipChange;
}
