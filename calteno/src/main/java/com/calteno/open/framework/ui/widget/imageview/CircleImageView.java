/*
 * Draws its drawable clipped to a circle. onMeasure stores the measured size and a radius of half
 * the shorter side. onDraw fills a circle centred in the view with a shader made from the bitmap,
 * scaled so the bitmap covers both the width and the height. When there is no drawable, or the
 * drawable is not a BitmapDrawable, the normal ImageView drawing is used. onDraw depends on
 * onMeasure having run first, because both the circle and the shader scale use the stored sizes.
 */
package com.calteno.open.framework.ui.widget.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 圆形图片
 */
public class CircleImageView extends AppCompatImageView {

    /**
     * Each method checks this hook first. When the runtime reports a replacement for the method's
     * id, the call is dispatched to that replacement and the body below is skipped.
     */
    private static transient IpChange $ipChange;
    private final Paint paint = new Paint();
    private float mWidth;
    private float mHeight;
    /**
     * Half of the shorter measured side, so the circle always fits inside the view.
     */
    private float mRadius;
    /**
     * Reused for every shader. setScale replaces the whole matrix, so an earlier scale never
     * builds up.
     */
    private final Matrix matrix;

    /**
     * 构造方法
     */
    public CircleImageView(Context context) {
        this(context, null);
    }

    /**
     * 构造方法
     */
    public CircleImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造方法
     */
    public CircleImageView(final Context context, @Nullable AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        // 生成一个描述从一个坐标系到另一个坐标系的 3x3的矩阵， 用来做几何转换
        // 缩放、平移、投影、旋转、参数由浮点数组成,支持使用个性矩阵做几何变换
        matrix = new Matrix();
    }

    /*
     * 生成bitmapShader着色器
     */
    private BitmapShader initBitmapShader(final BitmapDrawable drawable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41986")) {
            return (BitmapShader) change.ipc$dispatch("41986", new Object[]{this, drawable});
        }

        final Bitmap bitmap = drawable.getBitmap();
        // 超出图片范围的部分用图片边缘的颜色填充
        final BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // 计算宽和高最大的放大倍数
        float scale = Math.max(mWidth / bitmap.getWidth(), mHeight / bitmap.getHeight());
        // Example: a 100x50 bitmap in a 200x200 view gives max(2, 4) = 4, so the bitmap becomes
        // 400x200 and fills the circle. Using the smaller ratio would leave an uncovered strip.
        matrix.setScale(scale, scale);
        bitmapShader.setLocalMatrix(matrix);
        return bitmapShader;
    }

    @Override
    public void onDraw(final Canvas canvas) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41989")) {
            change.ipc$dispatch("41989", new Object[]{this, canvas});
            return;
        }

        final Drawable drawable = getDrawable();
        if (drawable == null) {
            // No drawable, so the normal empty ImageView drawing runs.
            super.onDraw(canvas);
        } else {
            if (drawable instanceof BitmapDrawable) {
                paint.setShader(initBitmapShader((BitmapDrawable) drawable));
                // Example: a 200x120 view gives a circle centred at (100, 60) with radius 60.
                canvas.drawCircle(mWidth / 2, mHeight / 2, mRadius, paint);
            } else {
                super.onDraw(canvas);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41991")) {
            change.ipc$dispatch("41991", new Object[]{this, widthMeasureSpec, heightMeasureSpec});
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        // Example: 200x120 measured gives min = 120, so the radius is 60.
        mRadius = Math.min(mWidth, mHeight) / 2;
    }

}
