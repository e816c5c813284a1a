/*
 * Builds a carousel card whose caption layer is offset from the top by the height given to
 * setImageLayoutHeight, through its top margin. createInfoLayout puts a two-line title inside a
 * TitleWrapperLayout with a gradient tail. It also places a row holding the dot indicator in the
 * bottom end corner. The wrapper reserves that row's width as blank space and is invalidated
 * whenever the row's size changes. The caption background follows the theme: it is applied at once
 * while the view is attached, or deferred through a flag until the next onAttachedToWindow.
 */
package com.calteno.open.feedsimpl.channel.ui.card.carousel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feedsimpl.channel.utils.FeedsTextStyle;
import com.calteno.open.feedsimpl.channel.widget.base.DotsIndicator;
import com.calteno.open.feedsimpl.channel.widget.base.IIndicator;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.widget.gradient.GradientTailWrapperLayout;
import com.calteno.open.theme.extra.widget.ThemeView;

import unnamed.ColorResources5;
import unnamed.DimenResIds;
import unnamed.FeedCardUtils;
import unnamed.ViewIds9;
import unnamed.Logger4;
import unnamed.ResHelper;

@SuppressLint({"ViewConstructor"})
public class FullCarouselWidget extends BaseCarouselWidget {
    // Each method that checks this forwards its arguments to ipc$dispatch when
    // AndroidInstantRuntime.support returns true. Otherwise it runs its own body.
    private static transient /* synthetic */ IpChange $ipChange;
    private static final String TAG = FullCarouselWidget.class.getSimpleName();
    // 48dp, but only half of it, 24dp, is used, as the indicator's height.
    private static final int TITLE_VIEW_HEIGHT = ResHelper.dpToPxInt(48.0f);
    private DotsIndicator mIndicate;
    private LinearLayout mIndicatorLayout;
    // Set when a theme change arrives while the view is detached. onAttachedToWindow clears it and
    // replays the change.
    private boolean mThemeChangedAfterDetachedFromWindow;

    private void doChangeTheme() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44069")) {
            ipChange.ipc$dispatch("44069", new Object[]{this});
            return;
        }
        // Needs mInfoLayout, so it only works after createInfoLayout has built that layer.
        mInfoLayout.setBackgroundColor(ResHelper.getColor(ColorResources5.common_bg_base_color));
    }

    @Override
    public void createInfoLayout(FrameLayout layout) {
        IpChange frameLayout = $ipChange;
        if (AndroidInstantRuntime.support(frameLayout, "44064")) {
            frameLayout.ipc$dispatch("44064", new Object[]{this, layout});
            return;
        }
        // Full width, wrapping height and no gravity, so the layer is placed from the top.
        // setImageLayoutHeight later moves it down through its top margin.
        this.mInfoLayout = new FrameLayout(getContext());
        this.mInfoLayout.setContentDescription("InfoLayout");
        layout.addView(this.mInfoLayout, new FrameLayout.LayoutParams(-1, -2));
        // One dimension serves as both horizontal margins of the title and as the indicator's
        // right padding.
        int titleRightPadding = ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2);
        int marginTop = ResHelper.getDimenAsInt(DimenResIds.infoflow_text_item_bottom_bar_margin_top);
        int marginBottom = ResHelper.getDimenAsInt(DimenResIds.infoflow_text_item_bottom_bar_margin_bottom);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
        params.rightMargin = titleRightPadding;
        params.leftMargin = titleRightPadding;
        params.topMargin = marginTop;
        params.bottomMargin = marginBottom;
        mTitleView.setInitLeftMargin(titleRightPadding);
        mTitleView.setInitRightMargin(titleRightPadding);
        this.mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        // setLines makes the title two lines tall even for short text, so the caption height does
        // not vary between items.
        this.mTitleView.setLines(2);
        FeedsTextStyle.applyTextStyle(this.mTitleView, "feed_normal_title");
        FrameLayout frameLayout2 = new TitleWrapperLayout(getContext());
        this.mInfoLayout.addView(frameLayout2, new FrameLayout.LayoutParams(-1, -2));
        // The placeholder and the title share the same params object and position. The title is
        // added second, so it draws above the placeholder.
        frameLayout2.addView(FeedCardUtils.createTitlePlaceholder(this.mTitleView), params);
        frameLayout2.addView(this.mTitleView, params);
        // This anonymous subclass captures frameLayout2. Any size change of the indicator row
        // invalidates the wrapper, whose blank width is computed from this row's width.
        this.mIndicatorLayout = new LinearLayout(getContext()) {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "44046")) {
                    ipChange.ipc$dispatch("44046", new Object[]{this, Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw), Integer.valueOf(oldh)});
                    return;
                }
                super.onSizeChanged(w, h, oldw, oldh);
                Logger4.debug(FullCarouselWidget.TAG, "当指示器布局宽度发生变化时，重绘一下渐变蒙层: w=" + w + ", h=" + h + ", oldw=" + oldw + ", oldh=" + oldh);
                if (frameLayout2 != null) {
                    frameLayout2.invalidate();
                }
            }
        };
        this.mIndicatorLayout.setContentDescription("IndicatorLayout");
        this.mIndicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(-2, -2);
        // The dots sit in the bottom end corner over the title's tail.
        params2.gravity = Gravity.BOTTOM | Gravity.END;
        this.mInfoLayout.addView(this.mIndicatorLayout, params2);
        // Height is 48dp / 2 = 24dp, and the width wraps the dots.
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(-2, TITLE_VIEW_HEIGHT / 2);
        params3.bottomMargin = ResHelper.dpToPxInt(10.0f);
        params3.leftMargin = ResHelper.dpToPxInt(16.0f);
        // mIndicate must already exist from getIndicator; otherwise setId throws.
        this.mIndicate.setId(ViewIds9.general_carousel_card_indicate_id);
        this.mIndicatorLayout.addView(this.mIndicate, params3);
        // A right padding equal to the title's side margin keeps the last dot as far from the edge
        // as the title text.
        this.mIndicate.setPadding(this.mIndicate.getPaddingLeft(), this.mIndicate.getPaddingTop(), titleRightPadding, this.mIndicate.getPaddingBottom());
        // Applies the current theme's background once the layer exists.
        doChangeTheme();
    }

    @Override
    public IIndicator getIndicator(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44073")) {
            return (IIndicator) ipChange.ipc$dispatch("44073", new Object[]{this, context});
        } else if (this.mIndicate == null) {
            this.mIndicate = new DotsIndicator(context);
            return this.mIndicate;
        } else {
            return this.mIndicate;
        }
    }

    @Override
    public void onAttachedToWindow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44076")) {
            ipChange.ipc$dispatch("44076", new Object[]{this});
            return;
        }
        super.onAttachedToWindow();
        // Replays a theme change missed while detached. The flag is cleared first, and because the
        // view is now attached, onThemeChanged goes straight to doChangeTheme.
        if (this.mThemeChangedAfterDetachedFromWindow) {
            this.mThemeChangedAfterDetachedFromWindow = false;
            onThemeChanged();
        }
    }

    @Override
    public void onThemeChanged() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44079")) {
            ipChange.ipc$dispatch("44079", new Object[]{this});
            return;
        }
        super.onThemeChanged();
        // The base handling always runs, but the background changes only while attached. Otherwise
        // the update waits for onAttachedToWindow.
        if (ViewCompat.isAttachedToWindow(this)) {
            doChangeTheme();
        } else {
            this.mThemeChangedAfterDetachedFromWindow = true;
        }
    }

    @Override
    public void removePaddings() {
        // Outside the dispatch check this method does nothing, so this widget's margins stay as
        // they are.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44082")) {
            ipChange.ipc$dispatch("44082", new Object[]{this});
        }
    }

    @Override
    public void setImageLayoutHeight(int height) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44083")) {
            ipChange.ipc$dispatch("44083", new Object[]{this, Integer.valueOf(height)});
            return;
        }
        // Any failure, such as mInfoLayout still being null before createInfoLayout, is caught and
        // ignored, and the offset stays unchanged.
        try {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.mInfoLayout.getLayoutParams();
            // The caption starts the given height below the top of its parent.
            layoutParams.topMargin = height;
            this.mInfoLayout.setLayoutParams(layoutParams);
        } catch (Exception e) {
        }
    }

    public void setIndicatorLayoutVisibility(int visibility) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44086")) {
            ipChange.ipc$dispatch("44086", new Object[]{this, Integer.valueOf(visibility)});
        } else {
            // Throws if called before createInfoLayout has created the row.
            this.mIndicatorLayout.setVisibility(visibility);
        }
    }

    public FullCarouselWidget(Context context, IObserver eventObserver) {
        super(context, eventObserver);
    }

    public FullCarouselWidget(Context context, IObserver eventObserver, ThemeView themeView) {
        super(context, eventObserver);
    }

    // A non-static inner class, so it can read the widget's indicator row when sizing its
    // gradient.
    public class TitleWrapperLayout extends GradientTailWrapperLayout {
        private static transient /* synthetic */ IpChange $ipChange;

        public TitleWrapperLayout(Context context) {
            super(context);
        }

        public TitleWrapperLayout(@Nullable Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public TitleWrapperLayout(@Nullable Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @Override
        public void updateBlankWidth() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "44052")) {
                ipChange.ipc$dispatch("44052", new Object[]{this});
            } else if (FullCarouselWidget.this.mIndicatorLayout.getWidth() > 0) {
                this.mBlankWidth = FullCarouselWidget.this.mIndicatorLayout.getWidth() + this.mGradientWidth;
            } else {
                super.updateBlankWidth();
            }
        }

        @Override
        public void updateGradientTailRect() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "44055")) {
                ipChange.ipc$dispatch("44055", new Object[]{this});
                return;
            }
            // After the default rect is computed, its top moves to the wrapper's vertical
            // midpoint, e.g. a height of 100px gives a top of 50px. The tail then starts halfway
            // down, level with the bottom-aligned indicator row.
            super.updateGradientTailRect();
            this.mGradientTailRect.top = getHeight() / 2;
        }
    }
}
