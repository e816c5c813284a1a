/*
 * Wraps a FrameLayout so that its child drawing passes through a RoundViewImpl delegate, built
 * from the GeneralRoundFrameLayout styleable and its corner_radius attribute. Drawing is bracketed
 * by clipCanvas and restoreCanvas, onSizeChanged reaches the delegate after super, and
 * setCornerRadius only forwards its argument.
 */
package com.calteno.open.framework.ui.widget.rclayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.framework.ui.widget.rclayout.abs.IRoundView;

import unnamed.LikeAnimationViewStyleable;
import unnamed.RoundViewImpl;

/**
 * 简单圆角FrameLayout
 */
public class GeneralRoundFrameLayout extends FrameLayout implements IRoundView {
    /**
     * Passes null attrs down the chain, so the delegate is still constructed, with null attrs.
     */
    public GeneralRoundFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    private RoundViewImpl mGeneralRoundViewImpl;

    public GeneralRoundFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GeneralRoundFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGeneralRoundViewImpl = new RoundViewImpl(this, context, attrs,
                LikeAnimationViewStyleable.GeneralRoundFrameLayout, LikeAnimationViewStyleable.GeneralRoundFrameLayout_corner_radius
        );
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        mGeneralRoundViewImpl.clipCanvas(canvas);
        super.dispatchDraw(canvas);
        mGeneralRoundViewImpl.restoreCanvas(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Forwarded after super. On first layout this typically arrives with oldw and oldh of 0,
        // for example (300, 150, 0, 0).
        mGeneralRoundViewImpl.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void setCornerRadius(float roundDrawable) {
        mGeneralRoundViewImpl.setCornerRadius(roundDrawable);
    }
}
