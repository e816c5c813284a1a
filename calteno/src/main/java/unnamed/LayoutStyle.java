/*
 * Carries display settings for a content layout. A Builder collects values through chainable
 * setters, and build() hands it to the LayoutStyle constructor, which copies each field through
 * the Builder's static getters. The built style is a separate copy of primitive values, so later
 * Builder changes do not reach it. Fields never set stay at Java defaults (false or 0), both in
 * the Builder and in the style built from it.
 */
package unnamed;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class LayoutStyle {
    /** 是否显示分割线 */
    public boolean showDivider;

    /** 整个布局的背景色 */
    @ColorRes
    public int backgroundColor;

    /**
     * Drawable resource id copied from the Builder; 0 unless set.
     */
    @DrawableRes
    public int iconRes;

    /** 整体内容占位图 */
    @DrawableRes
    public int placeholderRes;

    /** 内容区域的上边距 */
    public int marginTop;

    /** 内容区域的下边界距 */
    public int marginBottom;

    /** 内容区域的左边距 */
    public int marginStart;

    /** 内容区域的右边距 */
    public int marginEnd;

    /** 标题文字的颜色 */
    @ColorRes
    public int textColor;

    /** 标题显示最大的行数 */
    public int maxLines;

    /**
     * Copied from the Builder; false unless set.
     */
    public boolean clickable;

    /** 内容显示的最大长度 */
    public int maxLength;

    /** 小图片的颜色 */
    @ColorRes
    public int tintColor;

    /**
     * Copied from the Builder; false unless set.
     */
    public boolean cancelable;

    /**
     * Leaves every flag false and every resource id, color, margin and limit at 0.
     */
    public LayoutStyle() {}

    /**
     * Copies all 14 Builder fields one by one; a null builder throws NullPointerException at the
     * first getter.
     */
    public LayoutStyle(@NonNull Builder builder) {
        this.showDivider = Builder.isShowDivider(builder);
        this.backgroundColor = Builder.getBackgroundColor(builder);
        this.iconRes = Builder.getIconRes(builder);
        this.placeholderRes = Builder.getPlaceholderRes(builder);
        this.marginTop = Builder.getMarginTop(builder);
        this.marginBottom = Builder.getMarginBottom(builder);
        this.marginStart = Builder.getMarginStart(builder);
        this.marginEnd = Builder.getMarginEnd(builder);
        this.textColor = Builder.getTextColor(builder);
        this.maxLines = Builder.getMaxLines(builder);
        this.clickable = Builder.isClickable(builder);
        this.maxLength = Builder.getMaxLength(builder);
        this.tintColor = Builder.getTintColor(builder);
        this.cancelable = Builder.isCancelable(builder);
    }

    /**
     * Mutable collector whose fields mirror LayoutStyle. Setters return this for chaining.
     * showDivider, marginBottom, marginStart and marginEnd have no setter and can only be assigned
     * directly through their public fields.
     */
    public static class Builder {
        /**
         * Hook consulted by build() and the setters; the static getters below do not consult it.
         */
        private static transient IpChange $ipChange;

        /** 是否显示分割线 */
        public boolean showDivider;

        /** 整个布局的背景色 */
        @ColorRes
        public int backgroundColor;

        @DrawableRes
        public int iconRes;

        /** 整体内容占位图 */
        @DrawableRes
        public int placeholderRes;

        /** 内容区域的上边距 */
        public int marginTop;

        /** 内容区域的下边界距 */
        public int marginBottom;

        /** 内容区域的左边距 */
        public int marginStart;

        /** 内容区域的右边距 */
        public int marginEnd;

        /** 标题文字的颜色 */
        @ColorRes
        public int textColor;

        /** 标题显示最大的行数 */
        public int maxLines;

        public boolean clickable;

        /** 内容显示的最大长度 */
        public int maxLength;

        /** 小图片的颜色 */
        @ColorRes
        public int tintColor;

        public boolean cancelable;

        /**
         * Each call returns a new LayoutStyle, so one Builder can produce several independent
         * styles.
         */
        public LayoutStyle build() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "11876")) {
                return (LayoutStyle) change.ipc$dispatch("11876", new Object[]{this});
            }
            return new LayoutStyle(this);
        }

        public Builder setIconRes(@DrawableRes int iconRes) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "11907")) {
                return (Builder) change.ipc$dispatch("11907", new Object[]{this, iconRes});
            }
            this.iconRes = iconRes;
            return this;
        }

        public Builder setBackgroundColor(@ColorRes int backgroundColor) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "11939")) {
                return (Builder) change.ipc$dispatch("11939", new Object[]{this, backgroundColor});
            }
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "11948")) {
                return (Builder) change.ipc$dispatch("11948", new Object[]{this, cancelable});
            }
            this.cancelable = cancelable;
            return this;
        }

        /** 设置内容显示的最大长度 */
        public Builder setMaxLength(@IntRange(from = 0) int maxLength) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "12150")) {
                return (Builder) change.ipc$dispatch("12150", new Object[]{this, maxLength});
            }
            this.maxLength = maxLength;
            return this;
        }

        public Builder setMarginTop(int marginTop) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "12260")) {
                return (Builder) change.ipc$dispatch("12260", new Object[]{this, marginTop});
            }
            this.marginTop = marginTop;
            return this;
        }

        public Builder setTextColor(@ColorRes int textColor) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "12331")) {
                return (Builder) change.ipc$dispatch("12331", new Object[]{this, textColor});
            }
            this.textColor = textColor;
            return this;
        }

        public Builder setClickable(boolean clickable) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "12595")) {
                return (Builder) change.ipc$dispatch("12595", new Object[]{this, clickable});
            }
            this.clickable = clickable;
            return this;
        }

        public Builder setTintColor(@ColorRes int tintColor) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "12637")) {
                return (Builder) change.ipc$dispatch("12637", new Object[]{this, tintColor});
            }
            this.tintColor = tintColor;
            return this;
        }

        public Builder setPlaceholderRes(@DrawableRes int placeholderRes) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "12664")) {
                return (Builder) change.ipc$dispatch("12664", new Object[]{this, placeholderRes});
            }
            this.placeholderRes = placeholderRes;
            return this;
        }

        /**
         * As with setMaxLength, the lower bound of 1 is not checked, so 0 or negative values are
         * stored unchanged.
         */
        public Builder setMaxLines(@IntRange(from = 1) int maxLines) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "12776")) {
                return (Builder) change.ipc$dispatch("12776", new Object[]{this, maxLines});
            }
            this.maxLines = maxLines;
            return this;
        }

        /**
         * These static getters are how the LayoutStyle constructor reads the Builder; each just
         * returns its field without consulting the hook.
         */
        public static boolean isShowDivider(Builder builder) {
            return builder.showDivider;
        }

        public static int getBackgroundColor(Builder builder) {
            return builder.backgroundColor;
        }

        public static boolean isClickable(Builder builder) {
            return builder.clickable;
        }

        public static int getMaxLength(Builder builder) {
            return builder.maxLength;
        }

        public static int getTintColor(Builder builder) {
            return builder.tintColor;
        }

        public static boolean isCancelable(Builder builder) {
            return builder.cancelable;
        }

        public static int getIconRes(Builder builder) {
            return builder.iconRes;
        }

        public static int getPlaceholderRes(Builder builder) {
            return builder.placeholderRes;
        }

        public static int getMarginTop(Builder builder) {
            return builder.marginTop;
        }

        public static int getMarginBottom(Builder builder) {
            return builder.marginBottom;
        }

        public static int getMarginStart(Builder builder) {
            return builder.marginStart;
        }

        public static int getMarginEnd(Builder builder) {
            return builder.marginEnd;
        }

        public static int getTextColor(Builder builder) {
            return builder.textColor;
        }

        public static int getMaxLines(Builder builder) {
            return builder.maxLines;
        }
    }

}
