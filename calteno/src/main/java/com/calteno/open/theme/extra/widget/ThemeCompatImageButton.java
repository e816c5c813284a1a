/*
 * An image button whose background and image source follow the app theme: a background helper and
 * an image helper hold resource ids and re-apply them. The constructor registers the instance with
 * the theme manager and loads both helpers from the layout attributes. Setters that take a
 * resource id record it in a helper. Setters that take a drawable, bitmap, URI or color pass 0
 * instead, so themes no longer override them. Queued work runs on attach, and theme callbacks
 * re-apply both helpers.
 */
package com.calteno.open.theme.extra.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatImageButton;

import com.calteno.open.theme.inflate.IThemeObserver;

import unnamed.BackgroundHelper;
import unnamed.ImageViewTintHelper;
import unnamed.ThemeManager;

public class ThemeCompatImageButton extends AppCompatImageButton implements IThemeObserver, IBackgroundSetter, IImageSetter {
    private BackgroundHelper mBackgroundHelper;
    private ImageViewTintHelper mImageHelper;

    public ThemeCompatImageButton(Context context) {
        this(context, null);
    }

    public ThemeCompatImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.imageButtonStyle);
    }

    /**
     * Both helpers parse attrs with defStyleAttr (imageButtonStyle by default), after the
     * superclass has applied the same attributes.
     */
    public ThemeCompatImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ThemeManager.instance.registerObserver(this);
        mBackgroundHelper = new BackgroundHelper(this);
        mBackgroundHelper.loadAttributes(attrs, defStyleAttr);

        mImageHelper = new ImageViewTintHelper(this);
        mImageHelper.loadAttributes(attrs, defStyleAttr);
    }

    /**
     * Anything the helpers deferred while the view had no window is applied once it is attached.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mBackgroundHelper != null) {
            mBackgroundHelper.applyPending();
        }

        if (mImageHelper != null) {
            mImageHelper.applyPending();
        }
    }

    /**
     * The image helper applies only when the view is attached; otherwise its applyPending call on
     * attach covers it.
     */
    @Override
    public void onThemeChanged() {
        if (mBackgroundHelper != null) {
            mBackgroundHelper.applyBackground();
        }
        if (mImageHelper != null) {
            mImageHelper.applyIfAttached();
        }
    }

    /**
     * Each background setter with no resource id passes 0 before super, so a later theme change
     * does not replace the caller's background.
     */
    @Override
    public void setBackgroundDrawable(Drawable background) {
        if (mBackgroundHelper != null) {
            mBackgroundHelper.setBackgroundResId(0);
        }
        super.setBackgroundDrawable(background);
    }

    @Override
    public void setBackground(Drawable background) {
        if (mBackgroundHelper != null) {
            mBackgroundHelper.setBackgroundResId(0);
        }
        super.setBackground(background);
    }

    @Override
    public void setBackgroundColor(int color) {
        if (mBackgroundHelper != null) {
            mBackgroundHelper.setBackgroundResId(0);
        }
        super.setBackgroundColor(color);
    }

    /**
     * The id is stored after super because the superclass routes through setBackground, whose
     * override passes 0.
     */
    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        super.setBackgroundResource(resId);
        if (mBackgroundHelper != null) {
            mBackgroundHelper.setBackgroundResId(resId);
        }
    }

    /************************* IXXXSetter ******************************/

    @Override
    public void superSetBackgroundDrawable(Drawable background) {
        // Setting through super skips the overrides, which would otherwise pass 0 and erase the id
        // a helper is applying.
        super.setBackgroundDrawable(background);
    }

    @Override
    public void superSetBackground(Drawable background) {
        super.setBackgroundDrawable(background);
    }

    @Override
    public void superSetImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
    }

    /**
     * Only the helper receives the id and the superclass is not called, so any image comes from
     * the helper; with a null helper nothing is set.
     */
    @Override
    public void setImageResource(@DrawableRes int resId) {
        if (mImageHelper != null) {
            mImageHelper.setSrcResId(resId);
        }
    }

    /**
     * A URI has no resource id, so 0 is passed and theme changes do not reset this image.
     */
    @Override
    public void setImageURI(@Nullable Uri uri) {
        if (mImageHelper != null) {
            mImageHelper.setSrcResId(0);
        }
        super.setImageURI(uri);
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        if (mImageHelper != null) {
            mImageHelper.setSrcResId(0);
        }
        super.setImageDrawable(drawable);
    }

    /**
     * Bitmaps, like drawables and URIs, clear the stored source id before super applies the image.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (mImageHelper != null) {
            mImageHelper.setSrcResId(0);
        }
        super.setImageBitmap(bitmap);
    }
}
