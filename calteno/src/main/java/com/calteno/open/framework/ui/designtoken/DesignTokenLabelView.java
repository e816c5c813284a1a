/*
 * Builds a single-line label from an inflated layout that holds an icon view and a text view. init
 * reads the DesignTokenLabel attributes: icon size and gap, a static icon resource, an animation
 * name, a tint resource, and the text with its colour and size. For a static icon the tint is
 * applied as an image tint list; for an animation it goes through setTintColorResId. The tint id
 * stays in a field, so setImageResId can tint each new image. Once removeLottieView has run, the
 * icon setters do nothing, getLottieView returns null and isImageViewVisible reports false.
 */
package com.calteno.open.framework.ui.designtoken;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.widget.ImageViewCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.ui.widget.rclayout.GeneralRoundLinearLayout;
import com.calteno.open.themelottie.ThemeLottieView;

import unnamed.FontLoader;
import unnamed.LayoutIds3;
import unnamed.LikeAnimationViewStyleable;
import unnamed.ResHelper;
import unnamed.ViewIds;

/**
 * 标签
 */

public class DesignTokenLabelView extends GeneralRoundLinearLayout {
    private static transient IpChange $ipChange;
    /**
     * Null only after removeLottieView; init uses it without a check, so it relies on the inflated
     * layout containing the view.
     */
    @Nullable
    private ThemeLottieView mLottieView;
    private TextView mTextView;
    /**
     * 0 is never a valid resource id, so it marks an unset icon or tint.
     */
    private static final int INVALID_ID = 0;
    private int mSrcResId = INVALID_ID;
    private int mIconTintColorResId = INVALID_ID;
    private String mSrcLottieName;

    public DesignTokenLabelView(@androidx.annotation.NonNull Context context) {
        this(context, null);
    }

    public DesignTokenLabelView(@androidx.annotation.NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DesignTokenLabelView(@androidx.annotation.NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void applyImageTintList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24059")) {
            ipChange.ipc$dispatch("24059", new Object[]{this});
            return;
        }
        // Needs both a tint id and an icon view that has not been removed; it is called right
        // after an icon image is set.
        if (mIconTintColorResId != INVALID_ID && mLottieView != null) {
            ImageViewCompat.setImageTintList(mLottieView, ResHelper.getColorStateList(mIconTintColorResId));
        }
    }

    /**
     * 以默认样式布局创建标签，不添加到父容器
     */
    public static DesignTokenLabelView createDefaultStyle(@androidx.annotation.NonNull Context context, @Nullable ViewGroup root) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24067")) {
            return (DesignTokenLabelView) ipChange.ipc$dispatch("24067", new Object[]{context, root});
        }
        // attachToRoot is false, so root only provides layout params for the new view. The cast
        // relies on the layout's root element being this class.
        return (DesignTokenLabelView) LayoutInflater.from(context).inflate(
                LayoutIds3.layout_designtoken_label_default,
                root,
                false);
    }

    private void init(@androidx.annotation.NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24209")) {
            ipChange.ipc$dispatch("24209", new Object[]{this, context, attrs, defStyleAttr});
            return;
        }
        LayoutInflater.from(context).inflate(LayoutIds3.layout_design_token_label, this, true);
        mLottieView = findViewById(ViewIds.lv_lottie);
        mTextView = findViewById(ViewIds.tv_text);
        TypedArray a = context.obtainStyledAttributes(attrs, LikeAnimationViewStyleable.DesignTokenLabel, defStyleAttr, 0);

        // When the attributes are missing, the fallbacks of 12 for size and 2 for gap are used as
        // pixels without conversion.
        int iconSize = a.getDimensionPixelSize(LikeAnimationViewStyleable.DesignTokenLabel_dtl_icon_size, 12);
        MarginLayoutParams layoutParams = (MarginLayoutParams) mLottieView.getLayoutParams();
        layoutParams.height = layoutParams.width = iconSize;
        layoutParams.rightMargin = a.getDimensionPixelSize(LikeAnimationViewStyleable.DesignTokenLabel_dtl_icon_gap, 2);
        mSrcResId = a.getResourceId(LikeAnimationViewStyleable.DesignTokenLabel_dtl_icon_src,
                INVALID_ID);
        // The tint id is read before the icon is set because applyImageTintList checks it.
        mIconTintColorResId = a.getResourceId(LikeAnimationViewStyleable.DesignTokenLabel_dtl_icon_tint_color, INVALID_ID);
        if (mSrcResId != INVALID_ID) {
            mLottieView.setImageResource(mSrcResId);
            applyImageTintList();
        }
        // If an animation name is present, it is set after any static image, and its tint goes
        // through the animation view instead of an image tint list.
        mSrcLottieName = a.getString(LikeAnimationViewStyleable.DesignTokenLabel_dtl_icon_src_lottie);
        if (!TextUtils.isEmpty(mSrcLottieName)) {
            mLottieView.setAnimation(mSrcLottieName);
            if (INVALID_ID != mIconTintColorResId) {
                mLottieView.setTintColorResId(mIconTintColorResId);
            }
        }

        // When the attribute is absent this is null and the text falls back to white; a plain
        // colour still yields a state list.
        ColorStateList textColor = a.getColorStateList(LikeAnimationViewStyleable.DesignTokenLabel_dtl_textColor);
        if (textColor != null) {
            mTextView.setTextColor(textColor);
        } else {
            int textColorValue = a.getColor(LikeAnimationViewStyleable.DesignTokenLabel_dtl_textColor, Color.WHITE);
            mTextView.setTextColor(textColorValue);
        }

        CharSequence textValue = a.getText(LikeAnimationViewStyleable.DesignTokenLabel_dtl_text);
        mTextView.setText(textValue);

        // The label is always one line, and long text is cut with an ellipsis at its end.
        mTextView.setMaxLines(1);
        mTextView.setEllipsize(TextUtils.TruncateAt.END);

        // When unset, the fallback 11 is applied as pixels.
        float textSizeValue = a.getDimension(LikeAnimationViewStyleable.DesignTokenLabel_dtl_textSize, 11);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeValue);
        mTextView.setTypeface(FontLoader.getTypeface());

        a.recycle();
    }

    @Nullable
    public ThemeLottieView getLottieView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24092")) {
            return (ThemeLottieView) ipChange.ipc$dispatch("24092", new Object[]{this});
        }
        return mLottieView;
    }

    public CharSequence getText() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24150")) {
            return (CharSequence) ipChange.ipc$dispatch("24150", new Object[]{this});
        }
        return mTextView.getText();
    }

    @androidx.annotation.NonNull
    public TextView getTextView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24195")) {
            return (TextView) ipChange.ipc$dispatch("24195", new Object[]{this});
        }
        return mTextView;
    }

    public boolean isImageViewVisible() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24254")) {
            return (boolean) ipChange.ipc$dispatch("24254", new Object[]{this});
        }
        return mLottieView != null && mLottieView.getVisibility() == VISIBLE;
    }

    public void removeLottieView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24276")) {
            ipChange.ipc$dispatch("24276", new Object[]{this});
            return;
        }
        if (mLottieView != null) {
            // After removal the field is null, so every later icon call skips its work; nothing
            // here re-creates the icon view.
            removeView(mLottieView);
            mLottieView = null;
        }
    }

    public void setImageResId(@DrawableRes int resId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24280")) {
            ipChange.ipc$dispatch("24280", new Object[]{this, resId});
            return;
        }
        // A 0 id or a removed icon view leaves everything unchanged. Otherwise the id is stored
        // and the tint is applied again to the new image.
        if (null != mLottieView && resId != 0) {
            mSrcResId = resId;
            mLottieView.setImageResource(resId);
            applyImageTintList();
        }
    }

    public void setImageViewVisibility(int visibility) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24294")) {
            ipChange.ipc$dispatch("24294", new Object[]{this, visibility});
            return;
        }
        if (mLottieView != null) {
            mLottieView.setVisibility(visibility);
        }
    }

    public void setText(CharSequence text) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24299")) {
            ipChange.ipc$dispatch("24299", new Object[]{this, text});
            return;
        }
        mTextView.setText(text);
    }
}
