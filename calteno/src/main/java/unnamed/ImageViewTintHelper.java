/*
 * Reads src, srcCompat and tint resource ids from a view's XML attributes, resolves them through
 * ThemeManager's current resource source into a drawable and a ColorStateList, and applies them to
 * the wrapped ImageView. loadAttributes stores the ids and applies them at once. applyIfAttached
 * applies immediately only when the view is attached to a window; otherwise it sets pendingUpdate,
 * which applyPending later turns into a single apply. setSrcResId swaps the source image and
 * applies right away.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.ImageViewCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.theme.extra.widget.IImageSetter;

public class ImageViewTintHelper extends ProgressBarHelperBase {
    private static transient IpChange $ipChange;
    public final ImageView imageView;
    public int srcResId = 0;
    public int srcCompatResId = 0;
    public int tintResId = 0;
    /**
     * Set when an apply is requested while detached, and cleared by applyPending before it
     * reapplies, so several requests collapse into one apply.
     */
    public boolean pendingUpdate = false;

    public ImageViewTintHelper(ImageView imageView) {
        this.imageView = imageView;
    }

    public void applyIfAttached() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25065")) {
            ipChange.ipc$dispatch("25065", new Object[]{this});
        } else if (!ViewCompat.isAttachedToWindow(this.imageView)) {
            this.pendingUpdate = true;
        } else {
            applyResources();
        }
    }

    public final void applyResources() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25080")) {
            ipChange.ipc$dispatch("25080", new Object[]{this});
            return;
        }
        Drawable drawable = null;
        // Whatever filterInvalidResId returns is written back into the field, and a 0 result loads
        // nothing. srcCompat wins over src: src is looked at only when srcCompat filters to 0.
        int filterInvalidResId = ResourceHelper.INSTANCE.filterInvalidResId(this.srcCompatResId);
        this.srcCompatResId = filterInvalidResId;
        if (filterInvalidResId != 0) {
            drawable = ThemeManager.instance.getResource().getDrawable(this.imageView.getContext(), this.srcCompatResId);
        } else {
            int filterInvalidResId2 = ResourceHelper.INSTANCE.filterInvalidResId(this.srcResId);
            this.srcResId = filterInvalidResId2;
            if (filterInvalidResId2 != 0) {
                drawable = ThemeManager.instance.getResource().getDrawable(this.imageView.getContext(), this.srcResId);
            }
        }
        // With no usable image id the current drawable is left in place; likewise a tint id of 0
        // leaves the existing tint.
        if (drawable != null) {
            setDrawable(drawable);
        }
        int filterInvalidResId3 = ResourceHelper.INSTANCE.filterInvalidResId(this.tintResId);
        this.tintResId = filterInvalidResId3;
        if (filterInvalidResId3 != 0) {
            ColorStateList colorStateList = ThemeManager.instance.getResource().getColorStateList(this.imageView.getContext(), this.tintResId);
            ImageViewCompat.setImageTintList(this.imageView, colorStateList);
        }
    }

    public void loadAttributes(AttributeSet attributeSet, int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25121")) {
            ipChange.ipc$dispatch("25121", new Object[]{this, attributeSet, Integer.valueOf(i)});
            return;
        }
        TypedArray typedArray = null;
        try {
            // defStyleAttr is the caller's i and defStyleRes is 0, so only the theme attribute,
            // not a fallback style resource, supplies defaults.
            typedArray = this.imageView.getContext().obtainStyledAttributes(attributeSet, StyleableIds.ThemeCompatImageView, i, 0);
            this.srcResId = typedArray.getResourceId(StyleableIds.ThemeCompatImageView_android_src, 0);
            this.srcCompatResId = typedArray.getResourceId(StyleableIds.ThemeCompatImageView_srcCompat, 0);
            this.tintResId = typedArray.getResourceId(StyleableIds.ThemeCompatImageView_tint, 0);
            // The app tint attribute takes priority; android:tint is read only when the app tint
            // is absent or 0.
            if (this.tintResId == 0) {
                this.tintResId = typedArray.getResourceId(StyleableIds.ThemeCompatImageView_android_tint, 0);
            }
        } catch (Throwable th) {
            if (typedArray != null) {
                typedArray.recycle();
            }
            throw th;
        }
        typedArray.recycle();
        applyResources();
    }

    public void applyPending() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25147")) {
            ipChange.ipc$dispatch("25147", new Object[]{this});
        } else if (this.pendingUpdate) {
            this.pendingUpdate = false;
            applyResources();
        }
    }

    public final void setDrawable(Drawable drawable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25155")) {
            ipChange.ipc$dispatch("25155", new Object[]{this, drawable});
            return;
        }
        ImageView imageView = this.imageView;
        // Views implementing IImageSetter get superSetImageDrawable instead of their own
        // setImageDrawable.
        if (imageView instanceof IImageSetter) {
            ((IImageSetter) imageView).superSetImageDrawable(drawable);
        } else if (imageView != null) {
            imageView.setImageDrawable(drawable);
        }
    }

    public void setSrcResId(int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25177")) {
            ipChange.ipc$dispatch("25177", new Object[]{this, Integer.valueOf(i)});
            return;
        }
        // Passing the current id again does nothing. A new id clears srcCompatResId, since
        // applyResources would otherwise keep preferring it, and it applies even when the view is
        // detached.
        int i2 = this.srcResId;
        if (i2 != i) {
            this.srcResId = i;
            this.srcCompatResId = 0;
            applyResources();
        }
    }
}
