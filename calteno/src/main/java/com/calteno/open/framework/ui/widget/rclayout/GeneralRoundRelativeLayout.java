/*
 * Draws a RelativeLayout's children through a RoundViewImpl delegate. The delegate is built in the
 * three-argument constructor from attrs and the GeneralRoundRelativeLayout styleable. It clips the
 * canvas before super.dispatchDraw and restores it after, it is told of size changes once the
 * superclass has handled them, and it takes corner radius updates directly.
 */
package com.calteno.open.framework.ui.widget.rclayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.framework.ui.widget.rclayout.abs.IRoundView;

import unnamed.LikeAnimationViewStyleable;
import unnamed.RoundViewImpl;

/**
 * 简单圆角RelativeLayout
 * <p>
 * 圆角效果实现方式：xml实现方式见 {@link LikeAnimationViewStyleable#GeneralRoundRelativeLayout}
 */
public class GeneralRoundRelativeLayout extends RelativeLayout implements IRoundView {
    public GeneralRoundRelativeLayout(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Assigned only in the three-argument constructor, which every other constructor reaches, so
     * it is non-null once construction finishes.
     */
    private RoundViewImpl mGeneralRoundViewImpl;

    public GeneralRoundRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GeneralRoundRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGeneralRoundViewImpl = new RoundViewImpl(this, context, attrs,
                LikeAnimationViewStyleable.GeneralRoundRelativeLayout, LikeAnimationViewStyleable.GeneralRoundRelativeLayout_corner_radius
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
        mGeneralRoundViewImpl.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void setCornerRadius(float cornerRadius) {
        // Runtime counterpart to the corner_radius XML attribute; the value is forwarded
        // unchanged.
        mGeneralRoundViewImpl.setCornerRadius(cornerRadius);
    }
}
