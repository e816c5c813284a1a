/*
 * Rounds the drawn content of a ConstraintLayout by delegating to a RoundViewImpl. dispatchDraw
 * wraps child drawing between the delegate's clipCanvas and restoreCanvas, size changes go to the
 * delegate after the superclass has handled them, and the corner radius setter goes straight to
 * the delegate. Every constructor chains into the three-argument one, which creates the delegate.
 */
package com.calteno.open.framework.ui.widget.rclayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calteno.open.framework.ui.widget.rclayout.abs.IRoundView;

import unnamed.LikeAnimationViewStyleable;
import unnamed.RoundViewImpl;

public class GeneralRoundConstraintLayout extends ConstraintLayout implements IRoundView {
    public GeneralRoundConstraintLayout(@NonNull Context context) {
        this(context, null);
    }

    private RoundViewImpl mGeneralRoundViewImpl;

    public GeneralRoundConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GeneralRoundConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor path ends here, so the delegate exists before any draw or size
        // callback reaches it.
        mGeneralRoundViewImpl = new RoundViewImpl(this, context, attrs,
                LikeAnimationViewStyleable.GeneralRoundRelativeLayout, LikeAnimationViewStyleable.GeneralRoundRelativeLayout_corner_radius
        );
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        mGeneralRoundViewImpl.clipCanvas(canvas);
        super.dispatchDraw(canvas);
        // Paired with clipCanvas above, so the canvas returns to its earlier state after the
        // children draw.
        mGeneralRoundViewImpl.restoreCanvas(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mGeneralRoundViewImpl.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void setCornerRadius(float cornerRadius) {
        mGeneralRoundViewImpl.setCornerRadius(cornerRadius);
    }
}
