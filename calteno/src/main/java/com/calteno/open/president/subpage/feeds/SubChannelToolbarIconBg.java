/*
 * View that paints one anti-aliased circle in the theme's button background color. setBgAlpha
 * scales the color's alpha and redraws.
 */
package com.calteno.open.president.subpage.feeds;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.ColorResources;
import unnamed.ResHelper;

/**
 * Draws a filled circle as the background of a toolbar icon.
 */
public class SubChannelToolbarIconBg extends View {

    private Paint mPaint = new Paint();

    public SubChannelToolbarIconBg(@NonNull Context context) {
        this(context, null);
    }

    public SubChannelToolbarIconBg(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubChannelToolbarIconBg(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setAntiAlias(true);
        // mPaint already exists here because field initializers run before the constructor body. A
        // factor of 1 keeps the color's own alpha.
        setBgAlpha(1f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Center and radius all come from half the measured width, so the circle fills the view's
        // top square. Integer division truncates first: a width of 41 gives 20.
        float cx = getMeasuredWidth() / 2;
        float other = cx;
        canvas.drawCircle(cx, other, cx, mPaint);
    }

    public void setBgAlpha(float alpha) {
        @ColorInt int bgColor = ResHelper.getColor(ColorResources.xi_button_bg_color);
        if (mPaint != null) {
            mPaint.setColor(bgColor);
            // The factor scales the color's own alpha rather than replacing it: a color alpha of
            // 200 with factor 0.5 gives 100.
            mPaint.setAlpha(Math.round(Color.alpha(bgColor) * alpha));
        }
        invalidate();
    }
}
