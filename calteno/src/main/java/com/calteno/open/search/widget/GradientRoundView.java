/*
 * Fills the whole view with a rounded rectangle painted with a vertical two-color linear gradient,
 * start color at the top and end color at the bottom. The rectangle and gradient are rebuilt
 * whenever the size changes and whenever setColor runs. onDraw only paints whatever is current, so
 * nothing appears until one of those two has run.
 */
package com.calteno.open.search.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 圆角渐变背景
 */
public class GradientRoundView extends View {

    //背景画笔
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    //背景区域
    private RectF mBackGroundRect;
    //背景渐变
    private LinearGradient mBackGradient;
    /**
     * Corner radius in pixels, used for both the x and y radii. It stays 3 until setColor replaces
     * it.
     */
    private int mRound = 3;            // 圆角的半径
    /**
     * Top and bottom gradient colors. Both are 0, which is fully transparent, until setColor is
     * called.
     */
    private int mColorS;
    private int mColorE;

    public GradientRoundView(Context context) {
        this(context, null);
    }

    public GradientRoundView(Context context,
                             @Nullable AttributeSet attrs) {
        super(context, attrs);
        // A clickable View consumes touch events, so touches on this background do not fall
        // through to views behind it.
        setClickable(true);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画背景
        if (mBackGradient != null) {
            // Once a gradient exists the shader stays on the paint, so later draws keep using the
            // newest gradient.
            mPaint.setShader(mBackGradient);
        }
        if (mBackGroundRect != null) {
            // Skipped until onSizeChanged or setColor has created the rectangle.
            canvas.drawRoundRect(mBackGroundRect, mRound, mRound, mPaint);
        }
    }

    /**
     * 确定控件大小
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The rectangle is resized to the new bounds, and the gradient is rebuilt because its end
        // point depends on the height. With a height of 40 the start color sits at y=0 and the end
        // color at y=40.
        mBackGroundRect = new RectF(0, 0, getWidth(), getHeight());

        //初始化渐变颜色
        mBackGradient = new LinearGradient(0,
                0,
                0,
                getHeight(),
                new int[]{mColorS, mColorE},
                null,
                Shader.TileMode.CLAMP);
    }

    /**
     * If called before layout, the width and height are still 0 and the rectangle is empty.
     * onSizeChanged later rebuilds it using the colors and radius stored here.
     */
    public void setColor(int colorS, int colorE, int round) {
        mColorS = colorS;
        mColorE = colorE;
        mRound = round;

        //初始化背景区域
        mBackGroundRect = new RectF(0, 0, getWidth(), getHeight());
        //初始化渐变颜色
        mBackGradient = new LinearGradient(0,
                0,
                0,
                getHeight(),
                new int[]{mColorS, mColorE},
                null,
                Shader.TileMode.CLAMP);

        // Requests a redraw with the new shader and radius.
        invalidate();
    }

    public void setColor(int color, int round) {
        // Passing the same color twice gives a flat, non-gradient fill.
        setColor(color, color, round);
    }

}
