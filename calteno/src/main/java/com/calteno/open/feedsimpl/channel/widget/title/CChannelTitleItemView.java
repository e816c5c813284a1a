/*
 * Styles one channel title tab: text size, typeface and colours follow the selected state, and a
 * Lottie view is placed at the top end of the tab while it is selected. The Lottie view is created
 * lazily on the first select. Once it exists, a listener is registered with the home theme
 * service. If a theme change fires while that view is hidden, select() does not show it and
 * records a hold instead. The next onThemeChanged then shows and plays the view if the tab is
 * still selected, and clears both flags. Colours and the Lottie file name come from an optional
 * ThemeWrapper2 when one is set, otherwise from defaults.
 */
package com.calteno.open.feedsimpl.channel.widget.title;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.RenderMode;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.biz.title.ChannelTitleItemView;
import com.calteno.open.framework.ui.widget.OpThemeLottieView;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.theme.IHomeThemeService;
import com.calteno.open.themelottie.ThemeLottieView;

import unnamed.DimenIds;
import unnamed.DimenResIds;
import unnamed.FontLoader;
import unnamed.Logger4;
import unnamed.ResHelper;
import unnamed.StringResources8;
import unnamed.StringUtils5;
import unnamed.ThemeWrapper2;

/**
 * 资讯Title Tab样式
 */
public class CChannelTitleItemView extends ChannelTitleItemView {
    private static transient IpChange $ipChange;
    private static final String TAG = CChannelTitleItemView.class.getSimpleName();
    /**
     * Read once when the class loads. It is used for both the width and the height of the selected
     * view, and half of it is subtracted in getSelectedViewRightMargin.
     */
    public static final int SELECTED_VIEW_SIZE = ResHelper
            .getDimenAsInt(DimenResIds.infoflow_channel_title_select_view_size);
    /**
     * Stays null until the first transition to selected, then is kept and only hidden or shown.
     */
    @Nullable
    private OpThemeLottieView mSelectedView;
    /**
     * When non-null, the text colours and the Lottie file name are resolved through it instead of
     * the superclass defaults and ResHelper.
     */
    @Nullable
    private ThemeWrapper2 mOpThemeWrapper;

    /**
     * Set by the listener when a theme change fires while the selected view is hidden or absent.
     * It is cleared in onThemeChanged, and while it is set, select() defers showing the view.
     */
    private boolean mChangeHomeThemeFired;

    /**
     * True when select() ran while a theme change was pending; onThemeChanged uses it to show and
     * play the view then.
     */
    private boolean mUpdateSelectStateHolding;

    /**
     * A change that fires while the selected view is showing does not mark anything pending.
     */
    private final IHomeThemeService.IChangeThemeFiredListener mChangeThemeFiredListener = () -> {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49971")) {
            ipChange.ipc$dispatch("49971", new Object[]{this});
            return;
        }
        ImageView imageView = this.mSelectedView;
        // A null view is treated like a hidden one, so the change is still marked pending.
        if (imageView == null || imageView.getVisibility() != VISIBLE) {
            this.mChangeHomeThemeFired = true;
            Logger4.info(TAG, "onChangeHomeThemeFired, invisible, " + ((Object) titleText()));
        }
    };

    public CChannelTitleItemView(Context context) {
        super(context);
    }

    /**
     * Moves the horizontal padding set by super.configPadding into the title's margins and zeroes
     * this view's own horizontal padding. Other children, such as the selected view, are then laid
     * out against the full width. For example, padding 12/12 becomes title margins 12/12 with view
     * padding 0/0. This expects mTitle's layout params to be FrameLayout.LayoutParams; any other
     * type makes the cast throw.
     */
    @Override
    public void configPadding() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49958")) {
            ipChange.ipc$dispatch("49958", new Object[]{this});
            return;
        }
        super.configPadding();
        // These values must be read before setPadding zeroes them.
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        setPadding(0, getPaddingTop(), 0, getPaddingBottom());
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.mTitle
                .getLayoutParams();
        layoutParams.leftMargin = paddingLeft;
        layoutParams.rightMargin = paddingRight;
        this.mTitle.setLayoutParams(layoutParams);
    }

    @Override
    @ColorInt
    public int getSelectedTextColor() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49960")) {
            return ((Integer) ipChange.ipc$dispatch("49960", new Object[]{this})).intValue();
        }
        ThemeWrapper2 themeWrapper = this.mOpThemeWrapper;
        if (themeWrapper != null) {
            // Resolves the same colour resource the superclass would use, but through the wrapper.
            return themeWrapper.getColor(this.mDefaultSelectColorRes);
        }
        return super.getSelectedTextColor();
    }

    /**
     * The margin is the title text's right margin minus half the view size, with the half
     * truncated to an int. For example, 20 - (int)(31 * 0.5f) = 20 - 15 = 5. The result is
     * negative when the view size is more than twice the text margin.
     */
    public int getSelectedViewRightMargin() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49962")) {
            return ((Integer) ipChange.ipc$dispatch("49962", new Object[]{this})).intValue();
        }
        return ResHelper.getDimenAsInt(DimenIds.st_channel_title_text_margin_right) - (
                (int) (SELECTED_VIEW_SIZE * 0.5f));
    }

    public int getSelectedViewTopMargin() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49964")) {
            return ((Integer) ipChange.ipc$dispatch("49964", new Object[]{this})).intValue();
        }
        return ResHelper
                .getDimenAsInt(DimenResIds.infoflow_channel_title_select_view_top_margin);
    }

    @Override
    @ColorInt
    public int getUnselectedTextColor() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49965")) {
            return ((Integer) ipChange.ipc$dispatch("49965", new Object[]{this})).intValue();
        }
        ThemeWrapper2 themeWrapper = this.mOpThemeWrapper;
        if (themeWrapper != null) {
            return themeWrapper.getColor(this.mDefaultUnselectedColorRes);
        }
        return super.getUnselectedTextColor();
    }

    /**
     * Always true here, so in initSelectedView only an existing view stops creation.
     */
    public boolean hasSelectedView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49968")) {
            return ((Boolean) ipChange.ipc$dispatch("49968", new Object[]{this})).booleanValue();
        }
        return true;
    }

    /**
     * Re-registers the theme listener on attach. The registration only happens once the selected
     * view exists, so a tab that was never selected does not register.
     */
    @Override
    public void onAttachedToWindow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49973")) {
            ipChange.ipc$dispatch("49973", new Object[]{this});
            return;
        }
        super.onAttachedToWindow();
        registerChangeThemeFiredListeners();
    }

    /**
     * Unregistering on detach stops the service from calling this view while it is off screen.
     */
    @Override
    public void onDetachedFromWindow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49976")) {
            ipChange.ipc$dispatch("49976", new Object[]{this});
            return;
        }
        super.onDetachedFromWindow();
        IHomeThemeService homeThemeService = ServiceManager.instance
                .getService(IHomeThemeService.class);
        if (homeThemeService != null) {
            homeThemeService.unregisterChangeThemeFiredListener(this.mChangeThemeFiredListener);
        }
    }

    /**
     * The selected view is built with auto theme change disabled, so this forwarding is what
     * updates its theme.
     */
    @Override
    public void onThemeChanged() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49978")) {
            ipChange.ipc$dispatch("49978", new Object[]{this});
            return;
        }
        super.onThemeChanged();
        ThemeLottieView themeLottieView = this.mSelectedView;
        if (themeLottieView != null) {
            themeLottieView.onThemeChanged();
        }
        // The deferred show only happens if the tab is still selected. An unSelect() during the
        // hold leaves mSelected false, so nothing is shown.
        if (this.mUpdateSelectStateHolding && this.mSelected && this.mSelectedView != null && this.mSelectedView.getVisibility() != VISIBLE) {
            Logger4.info(TAG, "onThemeChanged, update to selected state. " + ((Object) titleText()));
            this.mSelectedView.setVisibility(VISIBLE);
            this.mSelectedView.playAnimation();
        }
        // Both flags are cleared on every theme change, so a pending state lasts only until the
        // next one.
        this.mChangeHomeThemeFired = false;
        this.mUpdateSelectStateHolding = false;
    }

    /**
     * Acts only on a transition from unselected. A repeated select() on a selected tab only
     * reapplies the text size.
     */
    @Override
    public void select() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49981")) {
            ipChange.ipc$dispatch("49981", new Object[]{this});
            return;
        }
        // The old state must be captured before super.select() updates mSelected.
        boolean z = this.mSelected;
        super.select();
        // Called after super.select() so that setTextSize reads the new mSelected.
        setTextSize();
        if (!z) {
            initSelectedView();
            // With a theme change pending, showing and playing is left to onThemeChanged through
            // mUpdateSelectStateHolding.
            if (!this.mChangeHomeThemeFired) {
                ImageView imageView2 = this.mSelectedView;
                if (imageView2 != null) {
                    imageView2.setVisibility(VISIBLE);
                    this.mSelectedView.playAnimation();
                }
                this.mUpdateSelectStateHolding = false;
                Logger4.info(TAG, "set select state, " + ((Object) titleText()) + ", " + this.mSelectedView);
            } else {
                Logger4.info(TAG, "set select state, and waiting onThemeChanged, " + ((Object) titleText()));
                this.mUpdateSelectStateHolding = true;
            }
        }
    }

    /**
     * Does nothing when mTitle is null. A null typeface from FontLoader falls back to the platform
     * default bold or regular face.
     */
    @Override
    public void setTabTextTypeFace(boolean useBold) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49983")) {
            ipChange.ipc$dispatch("49983", new Object[]{this, Boolean.valueOf(useBold)});
        } else if (this.mTitle != null) {
            if (useBold) {
                Typeface typeface = FontLoader.getBoldTypeface();
                if (typeface == null) {
                    typeface = Typeface.DEFAULT_BOLD;
                }
                this.mTitle.setTypeface(typeface);
                return;
            }
            Typeface typeface2 = FontLoader.getTypeface();
            if (typeface2 == null) {
                typeface2 = Typeface.DEFAULT;
            }
            this.mTitle.setTypeface(typeface2);
        }
    }

    /**
     * Picks the selected or normal size from mSelected, so it must run after mSelected has been
     * updated.
     */
    @Override
    public void setTextSize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49985")) {
            ipChange.ipc$dispatch("49985", new Object[]{this});
        } else {
            // The dimensions are taken as pixels. Unlike setTabTextTypeFace, this expects mTitle
            // to be non-null.
            this.mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.mSelected ? (float) ResHelper
                    .getDimenAsInt(DimenResIds.channel_title_size_selected) : (float) ResHelper
                    .getDimenAsInt(DimenResIds.channel_title_size_normal));
        }
    }

    /**
     * Only stores the wrapper. Colours pick it up on their next call, but the Lottie file name is
     * applied only when the selected view is created, so a wrapper set afterwards does not change
     * it.
     */
    public void setThemeWrapper(@Nullable ThemeWrapper2 wrapper) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49987")) {
            ipChange.ipc$dispatch("49987", new Object[]{this, wrapper});
            return;
        }
        this.mOpThemeWrapper = wrapper;
    }

    /**
     * The wrapper string is used if a wrapper is set, otherwise the string resource. An empty
     * result leaves the view's file name untouched.
     */
    private void updateSelectedLottie() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49992")) {
            ipChange.ipc$dispatch("49992", new Object[]{this});
        } else if (this.mSelectedView != null) {
            String lottieUrl;
            if (this.mOpThemeWrapper != null) {
                lottieUrl = this.mOpThemeWrapper.getString(StringResources8.theme_channel_iter_lottie);
            } else {
                lottieUrl = ResHelper.getString3(StringResources8.theme_channel_iter_lottie);
            }
            if (!StringUtils5.isEmpty(lottieUrl)) {
                this.mSelectedView.setLottieFileName(lottieUrl);
            }
        }
    }

    /**
     * Acts only if the tab was selected. It hides the selected view and stops its animation, but
     * leaves mUpdateSelectStateHolding for onThemeChanged to clear.
     */
    @Override
    public void unSelect() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49991")) {
            ipChange.ipc$dispatch("49991", new Object[]{this});
            return;
        }
        boolean z = this.mSelected;
        super.unSelect();
        setTextSize();
        if (z && this.mSelectedView != null) {
            Logger4.info(TAG, "set unselect state, " + ((Object) titleText()));
            // The animation is cancelled along with hiding.
            this.mSelectedView.setVisibility(GONE);
            this.mSelectedView.cancelAnimation();
        }
    }

    /**
     * Runs once per view, on the first select. The new view has auto theme change off, autoplay on
     * and END gravity with the computed margins. It is added hidden, gets its Lottie file, and
     * then registers the theme listener, which needs mSelectedView to be non-null.
     */
    private void initSelectedView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49969")) {
            ipChange.ipc$dispatch("49969", new Object[]{this});
        } else if (hasSelectedView() && this.mSelectedView == null) {
            this.mSelectedView = new OpThemeLottieView(getContext());
            this.mSelectedView.enableAutoThemeChanged(false);
            // Below API 28 the animation is rendered in software.
            if (Build.VERSION.SDK_INT < 28) {
                this.mSelectedView.setRenderMode(RenderMode.SOFTWARE);
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    SELECTED_VIEW_SIZE, SELECTED_VIEW_SIZE);
            layoutParams.topMargin = getSelectedViewTopMargin();
            layoutParams.rightMargin = getSelectedViewRightMargin();
            layoutParams.gravity = Gravity.END;
            this.mSelectedView.setAutoPlay(true);
            addView(this.mSelectedView, layoutParams);
            // Kept hidden until select() or onThemeChanged makes it visible.
            this.mSelectedView.setVisibility(GONE);
            updateSelectedLottie();
            registerChangeThemeFiredListeners();
        }
    }

    /**
     * Registers only when the selected view exists and the service is available; otherwise it does
     * nothing.
     */
    private void registerChangeThemeFiredListeners() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49979")) {
            ipChange.ipc$dispatch("49979", new Object[]{this});
            return;
        }
        IHomeThemeService homeThemeService = ServiceManager.instance
                .getService(IHomeThemeService.class);
        if (this.mSelectedView != null && homeThemeService != null) {
            homeThemeService.registerChangeThemeFiredListener(this.mChangeThemeFiredListener);
        }
    }

    /**
     * Used only in log messages; returns an empty string when mTitle is null.
     */
    private CharSequence titleText() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49989")) {
            return (CharSequence) ipChange.ipc$dispatch("49989", new Object[]{this});
        }
        AppCompatTextView appCompatTextView = this.mTitle;
        return appCompatTextView != null ? appCompatTextView.getText() : "";
    }
}
