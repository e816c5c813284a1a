/*
 * Builds a rounded button from an inflated layout. The layout holds a content row with a left icon
 * and text, and a separate animation view that serves as a loading indicator. Every constructor
 * ends in init, which reads the DesignTokenButton styled attributes once to set the text, colour,
 * sizes, icon and loading settings. The icon size and gap are kept in fields so later icon changes
 * reuse them. The loading animation name and tint are stored until setLoading(true) applies them,
 * and enabled and selected states are passed from the button to its child views. Each method first
 * checks for a handler registered under its string id; if there is one, it forwards its arguments
 * there and skips its own body.
 */
package com.calteno.open.framework.ui.designtoken;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.ui.widget.rclayout.GeneralRoundFrameLayout;
import com.calteno.open.themelottie.ThemeLottieView;

import unnamed.LayoutIds3;
import unnamed.LikeAnimationViewStyleable;
import unnamed.ResHelper;
import unnamed.ViewIds;

/**
 * 按钮
 */
public class DesignTokenButton extends GeneralRoundFrameLayout {
    private static transient IpChange $ipChange;
    private TextView mTextView;
    private ImageView mImageLeft;
    private ViewGroup mContainer;
    /**
     * Icon edge length in pixels, read once in init and reused by updateImageLeftSize whenever the
     * icon changes.
     */
    private int mIconSize;
    /**
     * Space in pixels between the icon and the text, applied as the icon's right margin.
     */
    private int mIconGap;
    private ThemeLottieView mLtLoadingView;
    /**
     * Animation name for the loading view; it stays null unless the XML gives a non-empty value,
     * and setLoading only applies it when set.
     */
    private String mLoadingSrc;
    /**
     * Boxed so that null can mean no tint was given; setLoading skips tinting in that case.
     */
    private Integer mLoadingTintColorResId;

    public DesignTokenButton(@androidx.annotation.NonNull Context context) {
        this(context, null);
    }

    public DesignTokenButton(@androidx.annotation.NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DesignTokenButton(@androidx.annotation.NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(@androidx.annotation.NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23402")) {
            ipChange.ipc$dispatch("23402", new Object[]{this, context, attrs, defStyleAttr});
            return;
        }
        // attachToRoot is true, so the layout's views become children of this button; the
        // findViewById calls below depend on this having run first.
        LayoutInflater.from(context).inflate(LayoutIds3.layout_design_token_button, this, true);
        mContainer = findViewById(ViewIds.ll_content);
        mImageLeft = findViewById(ViewIds.iv_left);
        mTextView = findViewById(ViewIds.tv_text);
        mLtLoadingView = findViewById(ViewIds.lt_loading);
        TypedArray a = context.obtainStyledAttributes(attrs, LikeAnimationViewStyleable.DesignTokenButton, defStyleAttr, 0);

        // For a colour or selector this returns a state list. It is null only when the attribute
        // is absent, so the else branch always falls back to white.
        ColorStateList textColor = a.getColorStateList(LikeAnimationViewStyleable.DesignTokenButton_dt_textColor);
        if (textColor != null) {
            mTextView.setTextColor(textColor);
        } else {
            int textColorValue = a.getColor(LikeAnimationViewStyleable.DesignTokenButton_dt_textColor, Color.WHITE);
            mTextView.setTextColor(textColorValue);
        }

        CharSequence textValue = a.getText(LikeAnimationViewStyleable.DesignTokenButton_dt_text);
        mTextView.setText(textValue);

        // When no size is given, the fallback 16 goes to setTextSize as pixels without any
        // scaling.
        float textSizeValue = a.getDimension(LikeAnimationViewStyleable.DesignTokenButton_dt_textSize, 16);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeValue);

        // The fallbacks are 16 and 8, passed through ResHelper.dpToPxInt; the stored pixel values
        // feed every later icon resize.
        mIconSize = a.getDimensionPixelSize(LikeAnimationViewStyleable.DesignTokenButton_dt_icon_size, ResHelper.dpToPxInt(16));
        mIconGap = a.getDimensionPixelSize(LikeAnimationViewStyleable.DesignTokenButton_dt_icon_gap, ResHelper.dpToPxInt(8));

        Drawable iconSrcValue = a.getDrawable(LikeAnimationViewStyleable.DesignTokenButton_dt_icon_src);
        // The icon view is resized only when a drawable is given; without one it keeps the size
        // and margin from the layout.
        if (iconSrcValue != null) {
            updateImageLeftSize();
            mImageLeft.setImageDrawable(iconSrcValue);
        }
        String loadingSrc = a.getString(LikeAnimationViewStyleable.DesignTokenButton_dt_loading_src);
        if (!TextUtils.isEmpty(loadingSrc)) {
            mLoadingSrc = loadingSrc;
            // The loading view is sized to match the icon only when a loading animation is
            // configured. Its params are changed in place before the first layout pass.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mLtLoadingView.getLayoutParams();
            marginLayoutParams.width = marginLayoutParams.height = mIconSize;
        }
        // -1 means the attribute is absent, which leaves mLoadingTintColorResId null.
        int loadingColorRes = a.getResourceId(LikeAnimationViewStyleable.DesignTokenButton_dt_loading_tint_color, -1);
        if (loadingColorRes != -1) {
            mLoadingTintColorResId = loadingColorRes;
        }

        // This runs after every child view is found, because the overridden setEnabled passes the
        // state on to the text, icon and loading views.
        setEnabled(a.getBoolean(LikeAnimationViewStyleable.DesignTokenButton_dt_enabled, true));
        // The TypedArray goes back to its pool, so it must not be read after this line.
        a.recycle();
    }

    private void updateImageLeftSize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23932")) {
            ipChange.ipc$dispatch("23932", new Object[]{this});
            return;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mImageLeft.getLayoutParams();
        // Width, height and right margin are rewritten only when the size differs. For example,
        // with mIconSize 48 and params already 48x48, nothing changes, and that includes the gap.
        if (marginLayoutParams.width != mIconSize || marginLayoutParams.height != mIconSize) {
            marginLayoutParams.height = mIconSize;
            marginLayoutParams.width = mIconSize;
            marginLayoutParams.rightMargin = mIconGap;
            mImageLeft.setLayoutParams(marginLayoutParams);
        }
    }

    public TextView getTextView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23366")) {
            return (TextView) ipChange.ipc$dispatch("23366", new Object[]{this});
        }

        return mTextView;
    }

    public boolean isLoading() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23511")) {
            return (boolean) ipChange.ipc$dispatch("23511", new Object[]{this});
        }
        // Loading state is not stored separately; it is derived from whether setLoading left the
        // animation view showing.
        return null != mLtLoadingView && mLtLoadingView.getVisibility() == VISIBLE;
    }

    @Override
    public void setEnabled(boolean enabled) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23553")) {
            ipChange.ipc$dispatch("23553", new Object[]{this, enabled});
            return;
        }
        super.setEnabled(enabled);
        mTextView.setEnabled(enabled);
        mImageLeft.setEnabled(enabled);
        mLtLoadingView.setEnabled(enabled);
    }

    public void setLeftIconDrawable(Drawable drawable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23595")) {
            ipChange.ipc$dispatch("23595", new Object[]{this, drawable});
            return;
        }
        // The size is applied before the drawable, so the new image appears at mIconSize with
        // mIconGap to the text.
        updateImageLeftSize();
        mImageLeft.setImageDrawable(drawable);
    }

    public void setLeftIconVisibility(int visibility) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23604")) {
            ipChange.ipc$dispatch("23604", new Object[]{this, visibility});
            return;
        }
        mImageLeft.setVisibility(visibility);
    }

    public void setLoading(boolean loading) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23660")) {
            ipChange.ipc$dispatch("23660", new Object[]{this, loading});
            return;
        }
        // The animation name and tint are applied on each start, so a value set in XML holds for
        // every loading cycle.
        if (null != mLtLoadingView) {
            if (loading) {
                if (!TextUtils.isEmpty(mLoadingSrc)) {
                    mLtLoadingView.setAnimation(mLoadingSrc);
                }
                if (null != mLoadingTintColorResId) {
                    mLtLoadingView.setTintColorResId(mLoadingTintColorResId);
                }
                // INVISIBLE rather than GONE keeps the content's space, so the button keeps its
                // size while the animation shows in place of the content. Clicks stay off until
                // loading ends.
                mContainer.setVisibility(INVISIBLE);
                mLtLoadingView.setVisibility(VISIBLE);
                setClickable(false);
                mLtLoadingView.playAnimation();
            } else {
                // Stopping always sets clickable back to true, whatever it was before loading
                // started.
                mLtLoadingView.cancelAnimation();
                setClickable(true);
                mLtLoadingView.setVisibility(GONE);
                mContainer.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void setSelected(boolean selected) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23677")) {
            ipChange.ipc$dispatch("23677", new Object[]{this, selected});
            return;
        }
        super.setSelected(selected);
        mTextView.setSelected(selected);
        mImageLeft.setSelected(selected);
        // As with setEnabled, the state is copied to each child so their own selectors can react
        // to it.
        mLtLoadingView.setSelected(selected);
    }

    public void setText(CharSequence text) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23767")) {
            ipChange.ipc$dispatch("23767", new Object[]{this, text});
            return;
        }
        mTextView.setText(text);
    }

    public void setText(@StringRes int resId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23825")) {
            ipChange.ipc$dispatch("23825", new Object[]{this, resId});
            return;
        }
        // The string is resolved through ResHelper.getText rather than this view's context.
        mTextView.setText(ResHelper.getText(resId));
    }

    public void setTextColor(@ColorInt int color) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23867")) {
            ipChange.ipc$dispatch("23867", new Object[]{this, color});
            return;
        }
        mTextView.setTextColor(color);
    }

    public void setTextVisibility(int visibility) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23879")) {
            ipChange.ipc$dispatch("23879", new Object[]{this, visibility});
            return;
        }
        mTextView.setVisibility(visibility);
    }
}
