/*
 * A FrameLayout that draws a rounded-rectangle drop shadow as its own background and pads its
 * content so children sit inside it. Shadow values come either from one of three Style presets
 * read from resources or from explicit numbers; the setters only store them and set padding. The
 * bitmap is rebuilt from the stored values in onSizeChanged, and in onLayout after
 * invalidateShadow raises a force flag, so set corner radius and shadow info before the first size
 * is known or call invalidateShadow afterwards. The minimum-size overrides return 0 so the
 * background bitmap never holds the view at an old size.
 */
package com.calteno.open.feedsimpl.ui.widget.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import unnamed.ColorResources5;
import unnamed.DimenResIds;
import unnamed.ResHelper;

public class ShadowLayout extends FrameLayout {
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * Reused by every shadow build; pointed at the new bitmap each time.
     */
    private Canvas mCanvas;
    private float mCornerRadius;
    private float mDx;
    private float mDy;
    /**
     * Set by invalidateShadow and cleared by whichever of onSizeChanged or onLayout rebuilds the
     * shadow first.
     */
    private boolean mForceInvalidateShadow = false;
    private int mLeftShadowPadding;
    private int mBottomShadowPadding;
    private int mRightShadowPadding;
    private int mTopShadowPadding;
    /**
     * Defaults to true, so every size change with positive width and height rebuilds the shadow
     * unless this is turned off.
     */
    private boolean mInvalidateShadowOnSizeChanged = true;
    private Paint mShadowPaint;
    private float mShadowRadius;
    private int mShadowColor;
    private RectF mShadowRect;

    /**
     * Value holder for one shadow: blur radius, x and y offset, and color.
     */
    public static class ShadowConfig {
        public float radius;
        public float dx;
        public float dy;
        public int shadowColor;

        public ShadowConfig() {

        }

        public ShadowConfig(float radius, float dx, float dy, int shadowColor) {
            this.radius = radius;
            this.dx = dx;
            this.dy = dy;
            this.shadowColor = shadowColor;
        }
    }

    /**
     * Presets resolved by getShadowConfig from dimension and color resources.
     */
    public static enum Style {
        SHADOW_LG, SHADOW_MD, SHADOW_ZERO,
    }

    private Bitmap createShadowBitmap(int shadowWidth, int shadowHeight, float cornerRadius,
                                      float shadowRadius, float dx, float dy, int shadowColor, int fillColor) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51628")) {
            return (Bitmap) ipChange.ipc$dispatch("51628", new Object[]{this, shadowWidth, shadowHeight, cornerRadius, shadowRadius, dx, dy, shadowColor, fillColor});
        }

        // ALPHA_8 keeps only alpha, so the bitmap records the shadow's coverage but not the RGB of
        // shadowColor.
        Bitmap output = Bitmap.createBitmap(shadowWidth, shadowHeight, Bitmap.Config.ALPHA_8);
        mCanvas.setBitmap(output);

        // The rect is inset by shadowRadius on every side so the blur fits in the bitmap, then by
        // dx on left and right and dy on top and bottom. Example: 100 by 80, shadowRadius 8, dx 0,
        // dy 4 gives (8, 12, 92, 68).
        mShadowRect.set(shadowRadius, shadowRadius, shadowWidth - shadowRadius, shadowHeight - shadowRadius);
        mShadowRect.top += dy;
        mShadowRect.bottom -= dy;
        mShadowRect.left += dx;
        mShadowRect.right -= dx;

        // setBackgroundCompat always passes Color.TRANSPARENT here, so the rect's own fill carries
        // no alpha.
        mShadowPaint.setColor(fillColor);
        // In the layout editor preview no shadow layer is set on the paint.
        if (!isInEditMode()) {
            mShadowPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
        }

        mCanvas.drawRoundRect(mShadowRect, cornerRadius, cornerRadius, mShadowPaint);

        return output;
    }

    /**
     * Each preset reads its radius, dx and dy as dimensions and its color from resources, fetched
     * anew on every call.
     */
    @Nullable
    public static ShadowConfig getShadowConfig(@NonNull Style style) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51629")) {
            return (ShadowConfig) ipChange.ipc$dispatch("51629", new Object[]{style});
        }

        float radius = 0, dx = 0, dy = 0;
        int shadowColor = 0;
        switch (style) {
            case SHADOW_LG:
                radius = ResHelper.getDimen(DimenResIds.shadow_lg_radius);
                dx = ResHelper.getDimen(DimenResIds.shadow_lg_dx);
                dy = ResHelper.getDimen(DimenResIds.shadow_lg_dy);
                shadowColor = ResHelper.getColor(ColorResources5.shadow_lg);
                break;
            case SHADOW_MD:
                radius = ResHelper.getDimen(DimenResIds.shadow_md_radius);
                dx = ResHelper.getDimen(DimenResIds.shadow_md_dx);
                dy = ResHelper.getDimen(DimenResIds.shadow_md_dy);
                shadowColor = ResHelper.getColor(ColorResources5.shadow_md);
                break;
            case SHADOW_ZERO:
                radius = ResHelper.getDimen(DimenResIds.shadow_zero_radius);
                dx = ResHelper.getDimen(DimenResIds.shadow_zero_dx);
                dy = ResHelper.getDimen(DimenResIds.shadow_zero_dy);
                shadowColor = ResHelper.getColor(ColorResources5.shadow_zero);
                break;
            default:
                // Reached only by a Style constant without a case above; callers in this class
                // skip a null result.
                AssertUtil.failWith("Invalid style:" + style);
                return null;
        }

        return new ShadowConfig(radius, dx, dy, shadowColor);
    }

    public ShadowLayout(Context context) {
        super(context);
        init();
    }

    /**
     * Called from the constructor, so the canvas, rect and paint exist before any size callback
     * can build a bitmap.
     */
    private void init() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51632")) {
            ipChange.ipc$dispatch("51632", new Object[]{this});
            return;
        }

        mCanvas = new Canvas();
        mShadowRect = new RectF();

        mShadowPaint = new Paint();
        mShadowPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mShadowPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Builds a new bitmap of exactly w by h from the stored shadow fields on each call and
     * installs it as the background.
     */
    private void setBackgroundCompat(int w, int h) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51636")) {
            ipChange.ipc$dispatch("51636", new Object[]{this, Integer.valueOf(w), Integer.valueOf(h)});
            return;
        }

        Bitmap bitmap = createShadowBitmap(w, h, mCornerRadius, mShadowRadius, mDx, mDy, mShadowColor, Color.TRANSPARENT);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);

        // On API 16 and below the older setBackgroundDrawable is used; newer levels use
        // setBackground.
        if (Build.VERSION.SDK_INT <= 16) {
            this.setBackgroundDrawable(drawable);
        } else {
            this.setBackground(drawable);
        }
    }

    public void invalidateShadow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51633")) {
            ipChange.ipc$dispatch("51633", new Object[]{this});
            return;
        }

        // Raising the flag before requestLayout lets the next layout pass rebuild the shadow even
        // when the size is unchanged.
        this.mForceInvalidateShadow = true;
        this.requestLayout();
        this.invalidate();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51634")) {
            ipChange.ipc$dispatch("51634", new Object[]{this, Boolean.valueOf(changed), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)});
            return;
        }

        super.onLayout(changed, left, top, right, bottom);

        // onSizeChanged runs before onLayout in the same layout pass, so when the size also
        // changed it has already rebuilt the shadow and cleared this flag, and no second bitmap is
        // made.
        if (mForceInvalidateShadow) {
            mForceInvalidateShadow = false;
            setBackgroundCompat(right - left, bottom - top);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51635")) {
            ipChange.ipc$dispatch("51635", new Object[]{this, Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw), Integer.valueOf(oldh)});
            return;
        }

        super.onSizeChanged(w, h, oldw, oldh);
        // Bitmap.createBitmap throws for a width or height of 0, so those sizes are skipped.
        // Otherwise the shadow is rebuilt when there is no background yet, on every size change by
        // default, or when a rebuild was forced.
        if (w > 0 && h > 0 && (getBackground() == null || mInvalidateShadowOnSizeChanged || mForceInvalidateShadow)) {
            mForceInvalidateShadow = false;
            setBackgroundCompat(w, h);
        }
    }

    public void setCornerRadius(float radius) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51637")) {
            ipChange.ipc$dispatch("51637", new Object[]{this, Float.valueOf(radius)});
            return;
        }

        // Only stored; takes effect on the next rebuild.
        this.mCornerRadius = radius;
    }

    public void setInvalidateShadowOnSizeChanged(boolean invalidateShadowOnSizeChanged) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51638")) {
            ipChange.ipc$dispatch("51638", new Object[]{this, Boolean.valueOf(invalidateShadowOnSizeChanged)});
            return;
        }

        mInvalidateShadowOnSizeChanged = invalidateShadowOnSizeChanged;
    }

    public void setShadowInfo(@NonNull Style style) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51639")) {
            ipChange.ipc$dispatch("51639", new Object[]{this, style});
            return;
        }

        ShadowConfig config = getShadowConfig(style);
        if (config != null) {
            setShadowInfo(config.radius, config.dx, config.dy, config.shadowColor);
        }
    }

    /**
     * Stores the shadow and sets all four paddings to offset plus radius, truncated to int,
     * replacing any earlier padding; dx 2.5, dy 4 and radius 8 give 10 left and right and 12 top
     * and bottom. The bitmap is not rebuilt here.
     */
    public void setShadowInfo(float radius, float dx, float dy, int shadowColor) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51640")) {
            ipChange.ipc$dispatch("51640", new Object[]{this, Float.valueOf(radius), Float.valueOf(dx), Float.valueOf(dy), Integer.valueOf(shadowColor)});
            return;
        }

        this.mShadowRadius = radius;
        this.mDx = dx;
        this.mDy = dy;
        this.mShadowColor = shadowColor;

        int dxShadowPadding = (int) (dx + radius);
        int dyShadowPadding = (int) (dy + radius);

        setPadding(dxShadowPadding, dyShadowPadding, dxShadowPadding, dyShadowPadding);
    }

    public void setShadowInfoNoPaddingRadius(@NonNull Style style) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51641")) {
            ipChange.ipc$dispatch("51641", new Object[]{this, style});
            return;
        }

        ShadowConfig config = getShadowConfig(style);
        if (config != null) {
            setShadowInfoNoPaddingRadius(config.radius, config.dx, config.dy, config.shadowColor);
        }
    }

    public void setShadowInfoNoPaddingRadius(@NonNull ShadowConfig config) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51642")) {
            ipChange.ipc$dispatch("51642", new Object[]{this, config});
            return;
        }

        if (config != null) {
            setShadowInfoNoPaddingRadius(config.radius, config.dx, config.dy, config.shadowColor);
        }
    }

    public void setShadowInfoNoPaddingRadius(float radius, float dx, float dy, int shadowColor) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51643")) {
            ipChange.ipc$dispatch("51643", new Object[]{this, Float.valueOf(radius), Float.valueOf(dx), Float.valueOf(dy), Integer.valueOf(shadowColor)});
            return;
        }

        this.mShadowRadius = radius;
        this.mDx = dx;
        this.mDy = dy;
        this.mShadowColor = shadowColor;

        // An axis with no offset gets no padding even with a positive radius: dx 0, dy 4, radius 8
        // gives 0 left and right, 12 top and bottom.
        int dxShadowPadding = (int) (dx == 0 ? 0 : (dx + radius));
        int dyShadowPadding = (int) (dy == 0 ? 0 : (dy + radius));

        setPadding(dxShadowPadding, dyShadowPadding, dxShadowPadding, dyShadowPadding);
    }

    public void setShadowPadding(int leftShadowPadding, int topShadowPadding,
                                 int rightShadowPadding, int bottomShadowPadding) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51644")) {
            ipChange.ipc$dispatch("51644", new Object[]{this, Integer.valueOf(leftShadowPadding), Integer.valueOf(topShadowPadding), Integer.valueOf(rightShadowPadding), Integer.valueOf(bottomShadowPadding)});
            return;
        }

        this.mLeftShadowPadding = leftShadowPadding;
        this.mTopShadowPadding = topShadowPadding;
        this.mRightShadowPadding = rightShadowPadding;
        this.mBottomShadowPadding = bottomShadowPadding;

        // Adds to the current padding rather than replacing it, so repeated calls stack: 10 plus 4
        // becomes 14, then 18 on a second call. A later setShadowInfo call overwrites the sum.
        setPadding(getPaddingLeft() + leftShadowPadding, getPaddingTop() + topShadowPadding,
                getPaddingRight() + rightShadowPadding, getPaddingBottom() + bottomShadowPadding);
    }

    /**
     * Returning 0 stops View from taking the background bitmap's size as a minimum, which would
     * otherwise keep the view from shrinking below its last shadow's size.
     */
    @Override
    public int getSuggestedMinimumHeight() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51630")) {
            return (Integer) ipChange.ipc$dispatch("51630", new Object[]{this});
        }

        return 0;
    }

    /**
     * Same as the height override, for width.
     */
    @Override
    public int getSuggestedMinimumWidth() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51631")) {
            return (Integer) ipChange.ipc$dispatch("51631", new Object[]{this});
        }

        return 0;
    }
}
