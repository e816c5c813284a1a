/*
 * Fades the right end of its child content out to transparent. When the gradient width is positive
 * and the view has a non-zero size, dispatchDraw rebuilds the gradient rectangle and shader on
 * each draw. It then draws the children into an offscreen layer, clipping away the strip to the
 * right of the rectangle, and paints the rectangle with a DST_IN paint. That paint multiplies the
 * children's alpha by a horizontal ramp from opaque to transparent. mBlankWidth is copied from
 * mGradientWidth and fixes where the ramp starts.
 */
package com.calteno.open.framework.ui.widget.gradient;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.ResHelper;

/**
 * 尾部渐变淡出的布局
 **/
public class GradientTailWrapperLayout extends FrameLayout {

    private static transient IpChange $ipChange;

    /**
     * 40 dp converted to pixels once, when the class loads.
     */
    private static final int TITLE_GRADIENT_WIDTH = ResHelper.dpToPxInt(40);
    // 渐变对应颜色
    private static final int[] FADE_COLORS_REVERSE = new int[]{0xff000000, 0x00000000};
    // 渐变的宽度
    public int mGradientWidth = TITLE_GRADIENT_WIDTH;
    // 尾部渐变占用的宽度
    public int mBlankWidth;
    // 渐变的矩形界限
    public Rect mGradientTailRect;
    // 渐变的画笔
    private Paint mGradientTailPaint;

    public GradientTailWrapperLayout(@NonNull Context context) {
        super(context);
    }

    public GradientTailWrapperLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTailWrapperLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 更新渐变（逻辑/画布）
     */
    private void updateGradientTail() {
        if (AndroidInstantRuntime.support($ipChange, "41962")) {
            $ipChange.ipc$dispatch("41962", new Object[]{this});
            return;
        }
        updateBlankWidth();
        if (mGradientTailRect == null) {
            mGradientTailRect = new Rect();
        }
        if (mGradientTailPaint == null) {
            // DST_IN keeps the layer's pixels and scales their alpha by this paint's alpha, so the
            // gradient alone decides how much of the content shows.
            mGradientTailPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mGradientTailPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        }
        updateGradientTailRect();

        // Runs along the rectangle's top edge. With null positions the two colours sit at its two
        // ends, and CLAMP holds them beyond those ends, so content is fully kept at the left and
        // fully faded at the right.
        Shader shader = new LinearGradient(mGradientTailRect.left, mGradientTailRect.top, mGradientTailRect.right, mGradientTailRect.top, FADE_COLORS_REVERSE, null, Shader.TileMode.CLAMP);
        mGradientTailPaint.setShader(shader);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (AndroidInstantRuntime.support($ipChange, "41949")) {
            $ipChange.ipc$dispatch("41949", new Object[]{this, canvas});
            return;
        }
        if (mGradientWidth > 0 && getWidth() > 0 && getHeight() > 0) {
            updateGradientTail();

            int saveFlags = Canvas.ALL_SAVE_FLAG;
            // The offscreen layer limits DST_IN to the children just drawn, leaving whatever lies
            // behind this view untouched.
            int checkPoint = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, saveFlags);

            Rect visualRect = new Rect(mGradientTailRect);
            // The strip from the rectangle's right edge to the view's width. With width 300,
            // paddingRight 20 and gradient 100, this is x 280 to 300.
            visualRect.left = visualRect.right;
            visualRect.right = getWidth();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                canvas.clipOutRect(visualRect);
            } else {
                canvas.clipRect(visualRect.left, visualRect.top, visualRect.right, visualRect.bottom, Region.Op.DIFFERENCE);
            }
            // 渐变右侧区域不绘制内容
            super.dispatchDraw(canvas);
            // 渐变区域
            canvas.clipRect(0, 0, getWidth(), getHeight());
            // Paints the alpha ramp over the content inside the layer.
            canvas.drawRect(mGradientTailRect, mGradientTailPaint);

            // Composites the faded layer back onto the canvas and drops both clips.
            canvas.restoreToCount(checkPoint);
        } else {
            super.dispatchDraw(canvas);
        }
    }

    public void setGradientWidthInPx(int gradientWidth) {
        if (AndroidInstantRuntime.support($ipChange, "41954")) {
            $ipChange.ipc$dispatch("41954", new Object[]{this, Integer.valueOf(gradientWidth)});
            return;
        }
        // Takes effect on the next dispatchDraw; a value of 0 or less turns the fade off.
        mGradientWidth = gradientWidth;
    }

    public void updateBlankWidth() {
        if (AndroidInstantRuntime.support($ipChange, "41958")) {
            $ipChange.ipc$dispatch("41958", new Object[]{this});
            return;
        }
        mBlankWidth = mGradientWidth;
    }

    public void updateGradientTailRect() {
        if (AndroidInstantRuntime.support($ipChange, "41968")) {
            $ipChange.ipc$dispatch("41968", new Object[]{this});
            return;
        }
        final int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Caps the fade at the content width. For example, content 280, blank 100 and paddingLeft
        // 0 put left at 180.
        final int blankWidth = Math.min(mBlankWidth, contentWidth);
        int left = getPaddingLeft() + contentWidth - blankWidth;
        int top = getPaddingTop();
        // The right edge adds the uncapped mGradientWidth, so when the content is narrower than
        // the gradient the rectangle reaches past the content.
        int right = left + mGradientWidth;
        int bottom = getHeight() - getPaddingBottom();
        mGradientTailRect.set(left, top, right, bottom);
    }
}
