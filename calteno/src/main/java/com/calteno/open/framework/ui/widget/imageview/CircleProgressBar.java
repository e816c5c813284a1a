/*
 * Draws a circular progress ring. A full background ring is drawn first, then an arc starting at
 * the top whose sweep is the current progress as a share of the total. Radius, stroke width and
 * both colours come from styled attributes at construction, with defaults of 20dp, 4dp, white and
 * red. initVariable builds the two stroke paints from those values, so initAttrs must run before
 * it. The setters change fields or paints directly, and only setProgress asks for a redraw.
 */
package com.calteno.open.framework.ui.widget.imageview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.LikeAnimationViewStyleable;
import unnamed.ResHelper;

/**
 * 描述:圆形进度条
 */
public class CircleProgressBar extends View {

    /**
     * Each method checks this hook first. When a replacement is registered for the method's id,
     * the call goes to it and the body is skipped.
     */
    private static transient IpChange $ipChange;
    // 外半径
    private float mRadius;
    // 画笔
    private Paint mRingProgressPaint;
    /**
     * Paints the full background ring. It is drawn before the progress arc, so the arc stays on
     * top.
     */
    private Paint mRingBgPaint;
    /**
     * Shared by both paints; setStrokeWidth updates this field and both paints together. The
     * stroke is centred on the circle line, so half of its width lies outside mRadius.
     */
    private float mStrokeWidth;
    // 画笔颜色
    private int mRingColor;
    private int mRingBgColor;
    // 默认的 总进度，当前进度
    private int mTotalProgress = 100;
    /**
     * Starts at 0 against a default total of 100. A negative value makes onDraw skip drawing
     * entirely, which hides the background ring as well.
     */
    private int mCurrentProgress = 0;

    /**
     * 构造函数
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public CircleProgressBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // initVariable reads the colours and stroke width that initAttrs sets, so this order must
        // be kept.
        initAttrs(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initVariable();
    }

    /*
     * 初始化自定义属性
     */
    private void initAttrs(final Context context, final AttributeSet attrs) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42005")) {
            change.ipc$dispatch("42005", new Object[]{this, context, attrs});
            return;
        }

        // Defaults are converted from dp to pixels. The TypedArray is recycled only after all
        // values have been read.
        final TypedArray ta = context.getTheme().obtainStyledAttributes(attrs,
                LikeAnimationViewStyleable.CircleProgressbar, 0, 0);
        mRadius = ta.getDimension(LikeAnimationViewStyleable.CircleProgressbar_radius, ResHelper.dpToPxInt(20.0F));
        mStrokeWidth = ta.getDimension(LikeAnimationViewStyleable.CircleProgressbar_strokeWidth, ResHelper.dpToPxInt(4.0F));
        mRingColor = ta.getColor(LikeAnimationViewStyleable.CircleProgressbar_ringColor, Color.WHITE);
        mRingBgColor = ta.getColor(LikeAnimationViewStyleable.CircleProgressbar_strokeBgColor, Color.RED);
        ta.recycle();
    }

    /*
     * 初始化相关变量
     */
    private void initVariable() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42008")) {
            change.ipc$dispatch("42008", new Object[]{this});
            return;
        }

        mRingProgressPaint = new Paint();
        mRingProgressPaint.setAntiAlias(true);
        mRingProgressPaint.setDither(true);
        mRingProgressPaint.setColor(mRingColor);
        mRingProgressPaint.setStyle(Style.STROKE);
        mRingProgressPaint.setStrokeWidth(mStrokeWidth);

        mRingBgPaint = new Paint();
        mRingBgPaint.setAntiAlias(true);
        mRingBgPaint.setColor(mRingBgColor);
        mRingBgPaint.setStyle(Style.STROKE);
        mRingBgPaint.setStrokeWidth(mStrokeWidth);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(final Canvas canvas) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42014")) {
            change.ipc$dispatch("42014", new Object[]{this, canvas});
            return;
        }

        // Any negative progress draws nothing at all.
        if (mCurrentProgress >= 0) {
            // 圆心的x坐标
            final int centreX = getWidth() / 2;
            // 圆心的y坐标
            final int centreY = getHeight() / 2;
            // The oval is always centred on the view, whatever the view's size, and spans twice
            // mRadius on each side.
            final RectF oval = new RectF(
                    centreX - mRadius,
                    centreY - mRadius,
                    centreX + mRadius,
                    centreY + mRadius
            );
            // A 360 degree sweep with useCenter false draws only the full ring stroke, not a
            // filled wedge.
            canvas.drawArc(oval, -90, 360f, false, mRingBgPaint);
            // 根据进度画圆弧 ，-90是把整个的起点定在Y轴钟的位置
            float reset = (float) mCurrentProgress / mTotalProgress * 360f;
            // Example: progress 25 of 100 gives 25 / 100 * 360 = 90 degrees, running from the top
            // to the 3 o'clock position. The float cast before dividing keeps the fraction; plain
            // int division would give 0.
            canvas.drawArc(oval, -90f, reset, false, mRingProgressPaint);
        }
    }

    /**
     * 更改当前进度
     */
    public void setProgress(final int progress) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42020")) {
            change.ipc$dispatch("42020", new Object[]{this, progress});
            return;
        }

        mCurrentProgress = progress;
        // postInvalidate schedules the redraw on the UI thread, so callers may update progress
        // from a worker thread.
        postInvalidate();
    }

    /**
     * 设置外半径
     */
    public void setRadius(float r) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42025")) {
            change.ipc$dispatch("42025", new Object[]{this, r});
            return;
        }

        // No redraw is requested here, so the new radius appears on the next draw.
        mRadius = r;
    }

    /**
     * 设置圆环进度条颜色
     */
    public void setRingColor(final int color) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42039")) {
            change.ipc$dispatch("42039", new Object[]{this, color});
            return;
        }
        // Only the paint changes; mRingColor keeps the attribute value and is not read again after
        // initVariable.
        mRingProgressPaint.setColor(color);
    }

    /**
     * 设置圆环背景颜色
     */
    public void setStrokeBgColor(final int color) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42045")) {
            change.ipc$dispatch("42045", new Object[]{this, color});
            return;
        }

        mRingBgPaint.setColor(color);
    }

    /**
     * 设置圆环进度条的宽度
     */
    public void setStrokeWidth(final float s) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42049")) {
            change.ipc$dispatch("42049", new Object[]{this, s});
            return;
        }

        mStrokeWidth = s;
        mRingProgressPaint.setStrokeWidth(mStrokeWidth);
        mRingBgPaint.setStrokeWidth(mStrokeWidth);
    }

    /**
     * 设置总进度
     */
    public void setTotalProgress(final int totalProgress) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42055")) {
            change.ipc$dispatch("42055", new Object[]{this, totalProgress});
            return;
        }

        // Used as the divisor in onDraw and takes effect on the next draw, because no redraw is
        // requested here.
        mTotalProgress = totalProgress;
    }
}
