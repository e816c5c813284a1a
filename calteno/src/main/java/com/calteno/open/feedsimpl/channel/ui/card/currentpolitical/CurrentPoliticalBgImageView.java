/*
 * Displays its drawable scaled to cover the whole view, centred horizontally and aligned to the
 * bottom edge, by forcing the MATRIX scale type and computing the image matrix itself. The view
 * size is cached in onSizeChanged. Every path that changes the image or the size ends in
 * updateMatrixIfNeed, which rebuilds the matrix from the drawable's intrinsic size. Until both
 * sizes are non-zero, no matrix is built and the current one stays in place.
 */
package com.calteno.open.feedsimpl.channel.ui.card.currentpolitical;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.theme.extra.widget.ThemeCompatImageView;

public class CurrentPoliticalBgImageView extends ThemeCompatImageView {
    private static transient IpChange $ipChange;
    /**
     * Cached in onSizeChanged and zero until the first layout, which makes createMatrix return
     * null.
     */
    private int mViewHeight;
    private int mViewWidth;

    public CurrentPoliticalBgImageView(Context context) {
        this(context, null);
    }

    /**
     * Scales the drawable to cover the view, centred horizontally and aligned to the bottom.
     */
    @Nullable
    private Matrix createMatrix(int drawableWidth, int drawableHeight) {
        // When the runtime reports support for this key, the call is handed to ipChange and its
        // result returned instead of running the body below; every method here starts with the
        // same guard.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44390")) {
            return (Matrix) ipChange.ipc$dispatch("44390", new Object[]{this, Integer.valueOf(drawableWidth), Integer.valueOf(drawableHeight)});
        } else if (drawableWidth == 0 || drawableHeight == 0) {
            return null;
        } else {
            int viewWidth = this.mViewWidth;
            if (viewWidth == 0) {
                return null;
            }
            int viewHeight = this.mViewHeight;
            if (viewHeight == 0) {
                return null;
            }
            Matrix matrix = new Matrix();
            // Taking the larger ratio makes the scaled drawable at least as large as the view in
            // both directions. Example: a 400x200 view and a 100x100 drawable give max(4, 2) = 4,
            // so the drawable becomes 400x400.
            float max = Math.max(((float) viewWidth) / ((float) drawableWidth), ((float) viewHeight) / ((float) drawableHeight));
            matrix.postScale(max, max);
            // Continuing the example, the x offset (400 - 400) / 2 = 0 centres it. The y offset
            // 200 - 400 = -200 moves it up so its bottom edge meets the view's bottom, and the top
            // 200 pixels are cropped.
            matrix.postTranslate((((float) this.mViewWidth) - (((float) drawableWidth) * max)) / 2.0f, ((float) this.mViewHeight) - (((float) drawableHeight) * max));
            return matrix;
        }
    }

    private void updateMatrixIfNeed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44408")) {
            ipChange.ipc$dispatch("44408", new Object[]{this});
            return;
        }
        Drawable drawable = getDrawable();
        if (drawable != null) {
            Matrix createMatrix = createMatrix(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // A null matrix means there is no drawable size or no view size yet, so the previously
            // set matrix stays.
            if (createMatrix != null) {
                setImageMatrix(createMatrix);
            }
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44396")) {
            ipChange.ipc$dispatch("44396", new Object[]{this, Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(oldWidth), Integer.valueOf(oldHeight)});
            return;
        }
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // The size is stored before the update because createMatrix reads these fields, not the
        // arguments.
        this.mViewWidth = width;
        this.mViewHeight = height;
        updateMatrixIfNeed();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44399")) {
            ipChange.ipc$dispatch("44399", new Object[]{this, bitmap});
            return;
        }
        super.setImageBitmap(bitmap);
        updateMatrixIfNeed();
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44402")) {
            ipChange.ipc$dispatch("44402", new Object[]{this, drawable});
            return;
        }
        super.setImageDrawable(drawable);
        updateMatrixIfNeed();
    }

    @Override
    public void setImageResource(int resId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44404")) {
            ipChange.ipc$dispatch("44404", new Object[]{this, Integer.valueOf(resId)});
            return;
        }
        super.setImageResource(resId);
        updateMatrixIfNeed();
    }

    public CurrentPoliticalBgImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CurrentPoliticalBgImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // ImageView applies setImageMatrix only in MATRIX mode, so without this the computed
        // matrix would have no effect.
        setScaleType(ImageView.ScaleType.MATRIX);
        // The cached size is still zero here, so this leaves the matrix unchanged; the first real
        // matrix is applied from onSizeChanged.
        updateMatrixIfNeed();
    }
}
