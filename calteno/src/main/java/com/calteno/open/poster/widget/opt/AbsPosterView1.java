/*
 * Sizes a poster view and its content root for a FrameLayout, giving the root a device-dependent
 * width. The constructor makes this view full width and as tall as its content, centered
 * vertically. Subclasses supply the root through getCurRootView() and call
 * updateRootViewLayoutParams() once that root exists. initView() is sealed as a no-op, so
 * subclasses do their own inflation.
 */
package com.calteno.open.poster.widget.opt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.poster.widget.AbsPosterView;

import unnamed.AguaManagerImpl;
import unnamed.DimenUtils;
import unnamed.PosterHelper;
import unnamed.ResHelper;

/**
 * 海报View基类1
 */
public abstract class AbsPosterView1 extends AbsPosterView {
    public AbsPosterView1(Context context) {
        this(context, null);
    }

    public AbsPosterView1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsPosterView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Full width with wrap-content height; the vertical centering takes effect only when the
        // parent reads FrameLayout gravity.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        setLayoutParams(layoutParams);

    }

    /**
     * Final and empty, so subclasses cannot hook inflation here and must build their views in
     * their own constructors.
     */
    @Override
    public final void initView() {
    }

    /**
     * Precondition: the root view exists and its layout params are FrameLayout.LayoutParams, or
     * the cast below throws a ClassCastException.
     */
    public final void updateRootViewLayoutParams() {
        if (getCurRootView() == null) {
            AssertUtil.dieEmpty();
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getCurRootView().getLayoutParams();
        // On pads the width comes from the "poster_pad_width" dictionary entry, defaulting to
        // 375dp in pixels; other devices use the content width.
        layoutParams.width =
                PosterHelper.isPadDevice()
                        ? AguaManagerImpl.getInstance().getDictValue("poster_config", "poster_pad_width", ResHelper.dpToPxInt(375.0F))
                        : DimenUtils.getContentWidth();
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        getCurRootView().setLayoutParams(layoutParams);
        // Adds 20 scaled dp of space above and below the root; the horizontal padding is zero.
        getCurRootView().setPadding(0, DimenUtils.scaleDp(20), 0, DimenUtils.scaleDp(20));
    }
}
