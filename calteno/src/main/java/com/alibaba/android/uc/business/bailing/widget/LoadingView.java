/*
 * Draws a loading bar: a centred horizontal line that widens by 10 dp each frame and fades as it
 * widens, then snaps back to its minimum width. A LoadingHandler drives the frames. The
 * constructor posts the first message, each message invalidates the view, and each onDraw posts
 * the next message after mTimePeriod milliseconds, so the loop runs as long as draws happen.
 * Colour, default size, minimum width and period come from XML attributes, with fallback values.
 */
package com.alibaba.android.uc.business.bailing.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import unnamed.Styleables;
import unnamed.ResHelper;
import unnamed.ColorResources24;

public class LoadingView extends View {

    /**
     * Current size, set in onSizeChanged; onDraw draws nothing while either value is zero or less.
     */
    private int mWidth;
    private int mHeight;

    private int mDefaultWidth;
    private int mDefaultHeight;
    private int mColor;

    private Paint mPaint;

    private int mMinProgressWidth;

    /**
     * Current line length in pixels; it starts at mMinProgressWidth and returns there after
     * passing mWidth.
     */
    private int mProgressWidth;

    private int mTimePeriod;

    private Handler mHandler;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.LoadingView);
        mColor = typedArray.getColor(Styleables.LoadingView_progressColor, ResHelper.getColor(ColorResources24.common_default_white_color));
        mDefaultWidth = (int) typedArray.getDimension(Styleables.LoadingView_minWidth, 600);
        mDefaultHeight = (int) typedArray.getDimension(Styleables.LoadingView_minHeight, 5);
        mMinProgressWidth = (int) typedArray.getDimension(Styleables.LoadingView_minProgressWidth, 100);
        mTimePeriod = (int) typedArray.getDimension(Styleables.LoadingView_timePeriod, 10);
        mProgressWidth = mMinProgressWidth;
        typedArray.recycle();

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setAntiAlias(true);

        mHandler = new LoadingHandler(this);
        mHandler.sendEmptyMessageDelayed(1, mTimePeriod);
    }

    /**
     * Keeps the RGB bits of color and puts alpha in the top byte; for example, alpha 128 with
     * 0xFFFFFFFF gives 0x80FFFFFF.
     */
    private int getColorWithAlpha(int alpha, int color) {
        return (alpha << 24 | (color & 0x00ffffff));
    }

    /**
     * UNSPECIFIED falls back to the default size. AT_MOST caps the default at the offered size, so
     * a default of 600 with AT_MOST 400 gives 400. EXACTLY takes the offered size.
     */
    private int getValue(int measureSpec, boolean isWidth) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.UNSPECIFIED:
            default:
                result = isWidth ? mDefaultWidth : mDefaultHeight;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(isWidth ? mDefaultWidth : mDefaultHeight, size);
                break;
            case MeasureSpec.EXACTLY:
                result = size;
                break;
        }
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mWidth <= 0 || mHeight <= 0) {
            return;
        }
        // The line grows until it reaches the view width, then restarts. Because the check runs
        // before the step, the line can exceed mWidth by up to 10 dp for one frame.
        if (mProgressWidth < mWidth) {
            mProgressWidth += ResHelper.dpToPxInt(10);
        } else {
            mProgressWidth = mMinProgressWidth;
        }

        // Opacity falls as the line widens. With mWidth 600 and mProgressWidth 300, alpha is 255 -
        // 76500/600 = 255 - 127 = 128. At 580 it is 255 - 246 = 9, which is raised to 30 so the
        // line never vanishes.
        int alphaT = 255 - 255 * mProgressWidth / mWidth;

        alphaT = alphaT > 255 ? 255 : alphaT;
        alphaT = alphaT < 30 ? 30 : alphaT;
        int progressColor = getColorWithAlpha(alphaT, mColor);
        mPaint.setColor(progressColor);
        // The y coordinate uses the measured height.
        canvas.drawLine(mWidth / 2 - mProgressWidth / 2,
                mHeight / 2,
                mWidth / 2 + mProgressWidth / 2,
                mHeight / 2,
                mPaint);
        // Schedules the next frame; the handler's invalidate brings control back here.
        mHandler.sendEmptyMessageDelayed(1, mTimePeriod);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(getValue(widthMeasureSpec, true), getValue(heightMeasureSpec, false));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mWidth = w;
        mHeight = h;

        // The stroke is as thick as the view is tall, so the line drawn at mHeight / 2 fills the
        // full height.
        mPaint.setStrokeWidth(mHeight);
    }

    public void setTimePeriod(int timePeriod) {
        // Zero and negative periods are ignored, and the previous period is kept.
        if (timePeriod > 0) {
            mTimePeriod = timePeriod;
        }
    }

    /**
     * Holds the view only weakly, so a queued message does not keep a discarded view in memory;
     * once the view is collected, messages are dropped silently.
     */
    public static class LoadingHandler extends Handler {
        public WeakReference<LoadingView> weakReference;

        public LoadingHandler(LoadingView loadingView) {
            weakReference = new WeakReference<>(loadingView);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if (weakReference != null && weakReference.get() != null) {
                weakReference.get().invalidate();
            }
        }
    }
}
