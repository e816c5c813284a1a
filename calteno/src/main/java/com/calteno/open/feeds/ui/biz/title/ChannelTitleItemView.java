/*
 * Builds one channel tab label: a centred TextView sized and padded from dimension resources and
 * coloured from two colour resources that callers can swap. configTheme resolves those resources
 * into the stored selected and unselected colours, and select, unSelect and setProgress repaint
 * the title from them based on the inherited selection flag. A theme change that arrives while the
 * view is detached sets a flag, and onAttachedToWindow replays it once. getGradientColor blends
 * the two stored colours for callers that animate between states.
 */
package com.calteno.open.feeds.ui.biz.title;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.framework.tab.AbstractTabView;
import com.calteno.open.framework.ui.widget.textview.TextView;
import com.calteno.open.theme.inflate.IThemeObserver;

import unnamed.ColorRes2;
import unnamed.DimenIds;
import unnamed.FontLoader;
import unnamed.Logger4;
import unnamed.ResHelper;

public class ChannelTitleItemView extends AbstractTabView implements IThemeObserver {
    private static final String TAG = ChannelTitleItemView.class.getSimpleName();


    /**
     * Colour ints resolved by setTabTextColor; both stay 0 (transparent) until configTheme or
     * onThemeChanged stores real colours.
     */
    @ColorInt public int mSelectedColor;
    @ColorInt public int mUnselectedColor;
    /**
     * Resource ids read on every theme refresh, so changing them through setDefaultColorRes only
     * shows after the next configTheme or onThemeChanged.
     */
    @ColorRes public int mDefaultUnselectedColorRes =ColorRes2.theme_channel_name_unfocus_color;
    @ColorRes public int mDefaultSelectColorRes = ColorRes2.theme_channel_name_focus_color;

    public TextView mTitle;
    private boolean mThemeChangedAfterDetachedFromWindow;

    public ChannelTitleItemView(Context context) {
        super(context);
        // unSelect reaches mTitle through setTabTextTypeFace, so the title view must already exist
        // here; that requires initial() to have run during the superclass constructor.
        unSelect();
    }

    /**
     * Only stores the ids; nothing is repainted until the colours are resolved again.
     */
    public void setDefaultColorRes(@ColorRes int UnselectedColorRes,@ColorRes int selectColorRes) {
        Logger4.debug(TAG,"setDefaultColorRes...");
        mDefaultSelectColorRes = selectColorRes;
        mDefaultUnselectedColorRes = UnselectedColorRes;
    }

    @ColorInt
    public int getUnselectedTextColor() {
        // Resolved at call time, so the result follows the current theme.
        return ResHelper.getColor(mDefaultUnselectedColorRes);
    }

    @ColorInt
    public int getSelectedTextColor() {
        return ResHelper.getColor(mDefaultSelectColorRes);
    }


    /**
     * The title is added with the params from getTitleLayoutParams, which pin it to the bottom
     * centre.
     */
    public void initViews() {
        mTitle = new TextView(getContext());
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setIncludeFontPadding(false);
        FrameLayout.LayoutParams params = getTitleLayoutParams();
        addView(mTitle, params);
    }

    @Override
    public void initial() {
        super.initial();
        // The superclass setup runs first, then the title is created and added.
        initViews();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag is cleared before onThemeChanged runs, so the deferred refresh happens once per
        // attach.
        if (mThemeChangedAfterDetachedFromWindow) {
            mThemeChangedAfterDetachedFromWindow = false;
            onThemeChanged();
        }
    }

    /**
     * Blends each ARGB channel linearly, so progress 0 gives the unselected colour and 1 gives the
     * selected one. For example, with unselected red 0 and selected red 255, progress 0.5 gives
     * 127.5, which the int cast truncates to 127. Progress is not clamped.
     */
    public int getGradientColor(float progress){
        float startR = Color.red(mUnselectedColor);
        float startG = Color.green(mUnselectedColor);
        float startB = Color.blue(mUnselectedColor);
        float endR = Color.red(mSelectedColor);
        float endG = Color.green(mSelectedColor);
        float endB = Color.blue(mSelectedColor);
        float startA = Color.alpha(mUnselectedColor);
        float endA = Color.alpha(mSelectedColor);

        float progressR = (startR * (1 - progress)) + (endR * progress);
        float progressG = (startG * (1 - progress)) + (endG * progress);
        float progressB = (startB * (1 - progress)) + (endB * progress);
        float progressA = (startA * (1 - progress)) + (endA * progress);
        return Color.argb((int)progressA,(int)progressR,(int)progressG,(int)progressB);
    }

    // The bold typeface is applied whatever the selection state
    public void setTabTextTypeFace(boolean isSelect){
        Typeface tf = FontLoader.getBoldTypeface();
        mTitle.setTypeface(tf == null ? Typeface.DEFAULT_BOLD : tf);
    }

    @Override
    public void unSelect() {
        super.unSelect();
        setTabTextTypeFace(false);
    }

    @Override
    public void select(){
        super.select();
        setTabTextTypeFace(true);
    }

    /**
     * Stores both colours first, then paints the one for the current selection state.
     */
    public void setTabTextColor(@ColorInt int normalResId, @ColorInt int pressedResId) {
        mUnselectedColor = normalResId;
        mSelectedColor = pressedResId;
        setTabTextTypeFace(mSelected);
        if (mSelected) {
            mTitle.setTextColor(mSelectedColor);
        }else {
            mTitle.setTextColor(mUnselectedColor);
        }
    }

    @Override
    public void onThemeChanged() {
        // When detached, only the flag is set; onAttachedToWindow replays the refresh later.
        if(ViewCompat.isAttachedToWindow(this)) {
            setTabTextColor(getUnselectedTextColor(), getSelectedTextColor());
        } else {
            mThemeChangedAfterDetachedFromWindow = true;
        }
    }

    @Override
    public void setProgress(float progress) {
        mProgress = progress;
        // The title is painted only with the colour for the selection state; progress is just
        // stored.
        mTitle.setTextColor((mSelected ?  mSelectedColor : mUnselectedColor));
    }

    @Override
    public void setText(CharSequence text) {
        mTitle.setText(text);
    }

    @NonNull
    public FrameLayout.LayoutParams getTitleLayoutParams() {
        // Width wraps the text, height is a fixed dimension, and the title sits at the bottom
        // centre below a top margin.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                ResHelper.getDimenAsInt(DimenIds.channel_title_view_height));
        params.topMargin = ResHelper.getDimenAsInt(DimenIds.channel_title_top_margin);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        return params;
    }

    public void configPadding() {
        // The same padding is used on the left and right.
        int padding = ResHelper.getDimenAsInt(DimenIds.st_channel_title_text_margin_right);
        int padding_top = ResHelper.getDimenAsInt(DimenIds.st_infoflow_channel_tab_padding_top);
        int padding_bottom = ResHelper.getDimenAsInt(DimenIds.st_infoflow_channel_tab_padding_bottom);
        setPadding(padding, padding_top, padding, padding_bottom);
    }

    @Override
    public void configTheme() {
        // Padding, then text size, then colours freshly resolved from the current colour
        // resources.
        configPadding();
        setTextSize();
        setTabTextColor(getUnselectedTextColor(), getSelectedTextColor());
    }
    public void setTextSize() {
        // Pixel units, so the dimension value is used as-is without scaling again.
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ResHelper.getDimenAsInt(DimenIds.channel_title_size));
    }

    private transient static  IpChange $ipChange;

}
