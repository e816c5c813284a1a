/*
 * Renders a small inline label made of an optional remote icon followed by a one-line,
 * end-ellipsized text, both laid out horizontally and centered. Callers chain setters to store the
 * mark type, text, colors, icon URL, background color and padding flag, and then call bind(),
 * which reads those fields to set child visibility, icon margin, background, text size and
 * padding. The setters change nothing on screen until bind() runs. unbind() clears the text and
 * image and restores every field to its default, so a reused view starts from the invalid type.
 * Every method first checks the shared static handler and, when it reports support for that
 * method's key, forwards the call there and skips its own body.
 */
package com.calteno.open.framework.ui.widget.markview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.Glide;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.widget.textview.TextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.DimensionResources;
import unnamed.StringUtils5;
import unnamed.DrawableUtils;
import unnamed.ResHelper;

public class OpMarkView extends LinearLayout {
    /**
     * Shared by all instances and checked at the top of every method. When support(...) is true
     * for a key, the arguments are forwarded and the local body is skipped; setters return the
     * forwarded result instead of this.
     */
    private static transient IpChange $ipChange;
    /**
     * Lies outside the Type values and is both the initial and the reset state; bind() hides the
     * whole view for it.
     */
    private static final int MARK_TYPE_INVALID = 0;

    /**
     * Source-only constants that the compiler does not enforce: setMarkType accepts any int, and
     * bind() hides the view for anything other than 1 to 4.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        /**
         * 第一种样式 icon + 文本同时存在
         */
        int MARK_TYPE_1 = 1;

        /**
         * 第二种样式 文本展示
         */
        int MARK_TYPE_2 = 2;

        /**
         * 第三种样式 文本隐藏 icon 展示
         */
        int MARK_TYPE_3 = 3;

        /**
         * 强制 padding 的第一种样式
         */
        int MARK_TYPE_4 = 4;
    }


    /**
     * icon 大小
     */
    public static final int ICON_SIZE_PX = (int) ResHelper.getDimenAsInt(DimensionResources.feed_summary);

    /**
     * Written only by setMarkType and reset, and read only by bind() to choose the layout branch.
     */
    private int mMarkType = MARK_TYPE_INVALID;


     /**
      * Created by initIcon during construction and kept GONE until bind(); setIconMarginHorizontal
      * depends on its params being LinearLayout params.
      */
     @NonNull
    private ImageView mIcon;


    /**
     * Single-line and end-ellipsized; getTextView exposes it, but bind() overwrites its text,
     * color and size.
     */
    @NonNull
    private TextView mOpMark;

    /**
     * 文字颜色
     */
    @ColorInt
    private int mContentColor;

    /**
     * 内容
     */
    @Nullable
    private String mContent;

    /**
     * icon URL
     */
    @Nullable
    private String mIconUrl;

    /**
     * icon颜色
     */
    @ColorInt
    private int mIconColor;

    /**
     * 背景颜色
     */
    @ColorInt
    private int mBgColor;

    /**
     * 强制显示padding
     */
    @VisibleForTesting
    public boolean mForcePadding;

    // 本地实现为空，只做热修复分发
    public void setObserver(IObserver observer) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"42755")) {
            ipChange.ipc$dispatch("42755", new Object[]{this, observer});
        }
    }


    /**
     * Every constructor chain ends in the three-argument one, so both children exist whatever
     * constructor is used.
     */
    public OpMarkView(@NonNull Context context) {
        this(context, (AttributeSet) null);
    }
    /**
     * The observer is passed on only after construction has finished.
     */
    public OpMarkView(@NonNull Context context,IObserver observer) {
        this(context);
        setObserver(observer);
    }

    public OpMarkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OpMarkView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after super so the LinearLayout is ready to accept addView calls.
        init();
    }

    private void init() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42686")) {
            ipChange.ipc$dispatch("42686", new Object[]{this});
        } else {
            // The icon is added before the text, so in the default horizontal orientation it sits
            // to the text's left, and CENTER aligns both on each axis.
            setGravity(Gravity.CENTER);

            initIcon();
            initText();
        }
    }

    private void initIcon() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42689")) {
            ipChange.ipc$dispatch("42689", new Object[]{this});
        } else {
            mIcon = new ImageView(getContext());
            // A square icon whose side comes from the same dimen as the default text size, so an
            // icon-plus-text label has matching heights.
            LayoutParams iconLp = new LayoutParams(ICON_SIZE_PX, ICON_SIZE_PX);
            // Only an initial value; bind() replaces it through setIconMarginHorizontal.
            iconLp.rightMargin = (int) ResHelper.getDimenAsInt(DimensionResources.op_mark_view_label_icon_margin_right);
            addView(mIcon, iconLp);
            mIcon.setVisibility(GONE);
        }
    }

    private void initText() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42694")) {
            ipChange.ipc$dispatch("42694", new Object[]{this});
        } else {
            // Uses the same feed_summary dimen as ICON_SIZE_PX, read as a float here;
            // applyBackgroundChanged replaces this size on every bind().
            float fontSize = ResHelper.getDimen(DimensionResources.feed_summary);
            mOpMark = new TextView(getContext());
            mOpMark.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            mOpMark.setMaxLines(1);
            // Drops the extra ascent and descent padding so the line height stays close to the
            // font size beside the icon.
            mOpMark.setIncludeFontPadding(false);
            mOpMark.setEllipsize(TextUtils.TruncateAt.END);
            addView(mOpMark);
            mOpMark.setVisibility(GONE);
        }
    }

    /**
     * 设置各种属性绑定对应的view
     */
    public void bind() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42667")) {
            ipChange.ipc$dispatch("42667", new Object[]{this});
        } else {
            // Any type outside 1 to 4, including the initial 0, hides the whole label and returns
            // before children, background or padding are touched.
            if (mMarkType != Type.MARK_TYPE_1 && mMarkType != Type.MARK_TYPE_2 && mMarkType != Type.MARK_TYPE_3 && mMarkType != Type.MARK_TYPE_4) {
                setVisibility(GONE);
                return;
            }
            setVisibility(VISIBLE);

            if (mMarkType == Type.MARK_TYPE_1) {
                bindForType1();
            } else if (mMarkType == Type.MARK_TYPE_2) {
                bindForType2();
            } else if (mMarkType == Type.MARK_TYPE_3) {
                bindForType3();
            } else if (mMarkType == Type.MARK_TYPE_4) {
                // The flag stays true after this bind, so rebinding with another type keeps forced
                // padding unless reset() or setForcePadding(false) runs first.
                mForcePadding = true;
                bindForType1();
            }

            // 有背景色时带 padding 和背景，否则没有
            if (mBgColor != 0) {
                int radius = ResHelper.getDimenAsInt(DimensionResources.tag_radius);
                Drawable drawable = DrawableUtils.createRoundedDrawable(radius, mBgColor);
                setBackground(drawable);

                applyBackgroundChanged(true);
            } else {
                setBackground(null);

                applyBackgroundChanged(false);
            }
        }
    }

    private void bindForType1() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42674")) {
            ipChange.ipc$dispatch("42674", new Object[]{this});
        } else {
            // A null or empty URL hides the icon; otherwise Glide loads the image into mIcon with
            // a request bound to that view.
            if (!StringUtils5.isEmpty(mIconUrl)) {
                mIcon.setVisibility(VISIBLE);
                Glide.with(mIcon)
                        .load(mIconUrl)
                        .into(mIcon);
            } else {
                mIcon.setVisibility(GONE);
            }

            if (StringUtils5.isNotEmpty(mContent)) {
                mOpMark.setVisibility(VISIBLE);
                mOpMark.setText(mContent);
                mOpMark.setTextColor(mContentColor);
            } else {
                mOpMark.setVisibility(GONE);
            }

            // The gap is added only when both children show. For an icon alone the margin is 0, so
            // no space trails the icon; with icon and text it is
            // op_mark_view_label_icon_margin_right.
            int iconMarginRight = 0;
            if (mIcon.getVisibility() == VISIBLE && mOpMark.getVisibility() == VISIBLE) {
                iconMarginRight = ResHelper.getDimenAsInt(DimensionResources.op_mark_view_label_icon_margin_right);
            }
            setIconMarginHorizontal(0, iconMarginRight);
        }
    }

    private void bindForType2() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42677")) {
            ipChange.ipc$dispatch("42677", new Object[]{this});
        } else {
            // Unlike type 1, the text shows even when mContent is null or empty, and the icon
            // margin is left as it was.
            mOpMark.setVisibility(VISIBLE);

            mIcon.setVisibility(GONE);
            mOpMark.setText(mContent);
            mOpMark.setTextColor(mContentColor);
        }
    }

    private void bindForType3() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42679")) {
            ipChange.ipc$dispatch("42679", new Object[]{this});
        } else {
            // When there is no URL both children end up GONE, yet the container stays VISIBLE and
            // still receives its background from bind().
            mOpMark.setVisibility(GONE);

            if (!StringUtils5.isEmpty(mIconUrl)) {
                mIcon.setVisibility(VISIBLE);

                Glide.with(mIcon)
                        .load(mIconUrl)
                        .into(mIcon);
                // The text is hidden, so no gap is needed after the icon.
                setIconMarginHorizontal(0, 0);
            } else {
                mIcon.setVisibility(GONE);
            }
        }
    }

    private void applyPadding(boolean applyPadding) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42662")) {
            ipChange.ipc$dispatch("42662", new Object[]{this, applyPadding});
        } else {
            // Horizontal padding is design_token_label_padding_h on both sides and vertical
            // padding is common_dimen_2 on top and bottom.
            if (applyPadding) {
                int horizontalPadding = (int) ResHelper.getDimenAsInt(DimensionResources.design_token_label_padding_h);
                int verticalPadding = (int) ResHelper.getDimenAsInt(DimensionResources.common_dimen_2);
                setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            } else {
                setPadding(0, 0, 0, 0);
            }
        }
    }

    private void applyBackgroundChanged(boolean showPadding) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42656")) {
            ipChange.ipc$dispatch("42656", new Object[]{this, showPadding});
        } else {
            // showPadding is true only when a background color is set. Text size follows it alone,
            // so forced padding without a background keeps the feed_summary size.
            if (showPadding) {
                setMarkTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimen(DimensionResources.design_token_label_text_size));
            } else {
                setMarkTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimen(DimensionResources.feed_summary));
            }
            if (mForcePadding) {
                applyPadding(true);
            } else {
                applyPadding(showPadding);
            }
        }
    }

    private void setIconMarginHorizontal(int iconMarginLeft, int iconMarginRight) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42735")) {
            ipChange.ipc$dispatch("42735", new Object[]{this, Integer.valueOf(iconMarginLeft), Integer.valueOf(iconMarginRight)});
        } else {
            // The cast holds because initIcon added mIcon with LinearLayout params, and
            // setLayoutParams triggers the relayout that applies the new margins.
            LayoutParams layoutParams = (LayoutParams) mIcon.getLayoutParams();
            layoutParams.leftMargin = iconMarginLeft;
            layoutParams.rightMargin = iconMarginRight;
            mIcon.setLayoutParams(layoutParams);
        }
    }

    /**
     * 重置
     */
    private void reset() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42702")) {
            ipChange.ipc$dispatch("42702", new Object[]{this});
        } else {
            // Resets fields only; view visibility, background and padding keep their last bound
            // state until the next bind().
            mMarkType = MARK_TYPE_INVALID;
            mContent = null;
            mContentColor = 0;
            mIconUrl = null;
            mIconColor = 0;
            mBgColor = 0;
            mForcePadding = false;
        }
    }

    /**
     * Like every setter below, this only stores the value and returns this for chaining; it takes
     * effect at the next bind().
     */
    public OpMarkView setMarkType(int markType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42751")) {
            return (OpMarkView) ipChange.ipc$dispatch("42751", new Object[]{this, Integer.valueOf(markType)});
        }
        mMarkType = markType;
        return this;
    }


    public OpMarkView setIconColor(@ColorInt int iconColor) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42729")) {
            return (OpMarkView) ipChange.ipc$dispatch("42729", new Object[]{this, Integer.valueOf(iconColor)});
        }
        mIconColor = iconColor;
        return this;
    }

    public OpMarkView setIconUrl(@Nullable String iconUrl) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42743")) {
            return (OpMarkView) ipChange.ipc$dispatch("42743", new Object[]{this, iconUrl});
        }
        mIconUrl = iconUrl;
        return this;
    }

    public OpMarkView setContentColor(@ColorInt int contentColor) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42717")) {
            return (OpMarkView) ipChange.ipc$dispatch("42717", new Object[]{this, contentColor});
        }
        mContentColor = contentColor;
        return this;
    }

    public OpMarkView setContent(@Nullable String content) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42712")) {
            return (OpMarkView) ipChange.ipc$dispatch("42712", new Object[]{this, content});
        }
        mContent = content;
        return this;
    }

    public OpMarkView setBgColor(@ColorInt int bgColor) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42707")) {
            return (OpMarkView) ipChange.ipc$dispatch("42707", new Object[]{this, Integer.valueOf(bgColor)});
        }
        // Passing 0 means no background and no padding unless padding is forced.
        mBgColor = bgColor;
        return this;
    }

    public OpMarkView setForcePadding(boolean forcePadding) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42723")) {
            return (OpMarkView) ipChange.ipc$dispatch("42723", new Object[]{this, Boolean.valueOf(forcePadding)});
        }
        // Affects padding only, not text size; type 4 sets this flag itself during bind().
        mForcePadding = forcePadding;
        return this;
    }

    public TextView getTextView(){
        IpChange ipChange = $ipChange;
        // Gives callers direct access to the inner text view, though bind() overwrites its text,
        // color and size.
        return AndroidInstantRuntime.support(ipChange, "42684") ? (TextView) ipChange.ipc$dispatch("42684", new Object[]{this}) : mOpMark;
    }

    public void unbind() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42756")) {
            ipChange.ipc$dispatch("42756", new Object[]{this});
        } else {
            // Clears what is displayed before reset() clears the fields, so a reused view shows no
            // stale text or image.
            mOpMark.setText("");
            mIcon.setImageDrawable(null);
            reset();
        }
    }

    public void setMarkTextSize(int unit, float size) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42748")) {
            ipChange.ipc$dispatch("42748", new Object[]{this, Integer.valueOf(unit), Float.valueOf(size)});
        } else {
            // applyBackgroundChanged calls this during every bind(), so a size set from outside
            // lasts only until the next bind().
            mOpMark.setTextSize(unit, size);
        }
    }
}
