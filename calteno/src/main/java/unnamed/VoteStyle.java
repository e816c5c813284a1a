/*
 * Holds the look and the selection limits of a vote widget: a caller gets a StyleBuilder from
 * newBuilder(), chains its setters, then calls build() to get a VoteStyle. VoteStyle keeps a
 * reference to that same builder rather than a copy. Each of its getters reads through a static
 * StyleBuilder accessor that takes the builder explicitly. So setter calls made after build(), and
 * setVisible on any VoteStyle, are seen by every VoteStyle built from that builder. Apart from the
 * constructor and the static accessors, each method first asks AndroidInstantRuntime.support
 * whether $ipChange covers its id; if so, the arguments go to ipc$dispatch and that result is
 * returned, otherwise the local body runs.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Typeface;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feedsimpl.channel.widget.vote.multi.MultiVoteType;

/**
 * Read-only view over a StyleBuilder; the only setter it exposes is setVisible, which writes
 * through to the shared builder.
 */
public class VoteStyle {
    // 热修复分发入口
    private static transient IpChange $ipChange;
    /**
     * The builder passed to the constructor, kept by reference; being final, the reference can't
     * be swapped, but the builder's public fields can still change underneath it.
     */
    public final StyleBuilder style;

    /**
     * Neither copies nor checks the builder; a null builder is stored as is, and only fails with a
     * NullPointerException when a getter's static accessor reads a field from it.
     */
    public VoteStyle(StyleBuilder builder) {
        this.style = builder;
    }

    /**
     * Starts with voteType 2, minCount 1, maxCount Integer.MAX_VALUE and visible true; every other
     * field begins at the Java default of 0, false or null.
     */
    public static StyleBuilder newBuilder() {
        // Static methods hand ipc$dispatch an empty argument array, while instance methods pass
        // this first, followed by their parameters in order.
        if (AndroidInstantRuntime.support($ipChange, "50336")) {
            return (StyleBuilder) $ipChange.ipc$dispatch("50336", new Object[0]);
        }
        return new StyleBuilder();
    }

    public boolean isAnimating() {
        if (AndroidInstantRuntime.support($ipChange, "50373")) {
            // The dispatched Object is cast to Boolean and unboxed, so a null result from
            // ipc$dispatch would throw a NullPointerException here; the int getters below unbox an
            // Integer the same way.
            return (Boolean) $ipChange.ipc$dispatch("50373", new Object[]{this});
        }
        return StyleBuilder.isAnimating(this.style);
    }

    public boolean isVisible() {
        if (AndroidInstantRuntime.support($ipChange, "50374")) {
            return (Boolean) $ipChange.ipc$dispatch("50374", new Object[]{this});
        }
        return StyleBuilder.isVisible(this.style);
    }

    /**
     * Returns the value just written, not the previous one: setVisible(false) returns false
     * whether or not the style was visible before.
     */
    public boolean setVisible(boolean visible) {
        if (AndroidInstantRuntime.support($ipChange, "50375")) {
            return (Boolean) $ipChange.ipc$dispatch("50375", new Object[]{this, visible});
        }
        return StyleBuilder.setVisible(this.style, visible);
    }

    public boolean isChecked() {
        if (AndroidInstantRuntime.support($ipChange, "50376")) {
            return (Boolean) $ipChange.ipc$dispatch("50376", new Object[]{this});
        }
        return StyleBuilder.isChecked(this.style);
    }

    @ColorInt
    public int getPressedColor() {
        // Comes from setPressedStyle; if that was never called, the value is 0, which as an ARGB
        // color is fully transparent black.
        if (AndroidInstantRuntime.support($ipChange, "50338")) {
            return (Integer) $ipChange.ipc$dispatch("50338", new Object[]{this});
        }
        return StyleBuilder.getPressedColor(this.style);
    }

    public int getPressedAlpha() {
        // Returned exactly as passed to setPressedStyle; no clamping is applied, so 300 or -1 come
        // back unchanged.
        if (AndroidInstantRuntime.support($ipChange, "50340")) {
            return (Integer) $ipChange.ipc$dispatch("50340", new Object[]{this});
        }
        return StyleBuilder.getPressedAlpha(this.style);
    }

    @ColorInt
    public int getSelectedColor() {
        if (AndroidInstantRuntime.support($ipChange, "50341")) {
            return (Integer) $ipChange.ipc$dispatch("50341", new Object[]{this});
        }
        return StyleBuilder.getSelectedColor(this.style);
    }

    @ColorInt
    public int getIconTint() {
        if (AndroidInstantRuntime.support($ipChange, "50342")) {
            return (Integer) $ipChange.ipc$dispatch("50342", new Object[]{this});
        }
        return StyleBuilder.getIconTint(this.style);
    }

    @DrawableRes
    public int getIconRes() {
        if (AndroidInstantRuntime.support($ipChange, "50343")) {
            return (Integer) $ipChange.ipc$dispatch("50343", new Object[]{this});
        }
        return StyleBuilder.getIconRes(this.style);
    }

    public int getIconPadding() {
        if (AndroidInstantRuntime.support($ipChange, "50344")) {
            return (Integer) $ipChange.ipc$dispatch("50344", new Object[]{this});
        }
        return StyleBuilder.getIconPadding(this.style);
    }

    public int getPaddingEnd() {
        if (AndroidInstantRuntime.support($ipChange, "50345")) {
            return (Integer) $ipChange.ipc$dispatch("50345", new Object[]{this});
        }
        return StyleBuilder.getPaddingEnd(this.style);
    }

    public ColorStateList getTintColors() {
        // Null until setTintAndPadding runs, because that setter is the only code that creates
        // tintColors.
        if (AndroidInstantRuntime.support($ipChange, "50346")) {
            return (ColorStateList) $ipChange.ipc$dispatch("50346", new Object[]{this});
        }
        return StyleBuilder.getTintColors(this.style);
    }

    public int getStrokeWidth() {
        if (AndroidInstantRuntime.support($ipChange, "50348")) {
            return (Integer) $ipChange.ipc$dispatch("50348", new Object[]{this});
        }
        return StyleBuilder.getStrokeWidth(this.style);
    }

    public int getPaddingStart() {
        if (AndroidInstantRuntime.support($ipChange, "50350")) {
            return (Integer) $ipChange.ipc$dispatch("50350", new Object[]{this});
        }
        return StyleBuilder.getPaddingStart(this.style);
    }

    public int getMaxCount() {
        // Integer.MAX_VALUE unless setLabelWithCounts replaced it, so by default every int count
        // compares as not above it.
        if (AndroidInstantRuntime.support($ipChange, "50351")) {
            return (Integer) $ipChange.ipc$dispatch("50351", new Object[]{this});
        }
        return StyleBuilder.getMaxCount(this.style);
    }

    public String getDescription() {
        // Null until setLabelWithCounts stores a value; the @NonNull on that setter is only an
        // annotation and performs no runtime check.
        if (AndroidInstantRuntime.support($ipChange, "50353")) {
            return (String) $ipChange.ipc$dispatch("50353", new Object[]{this});
        }
        return StyleBuilder.getDescription(this.style);
    }

    public int getMinCount() {
        if (AndroidInstantRuntime.support($ipChange, "50355")) {
            return (Integer) $ipChange.ipc$dispatch("50355", new Object[]{this});
        }
        return StyleBuilder.getMinCount(this.style);
    }

    public String getLabel() {
        if (AndroidInstantRuntime.support($ipChange, "50356")) {
            return (String) $ipChange.ipc$dispatch("50356", new Object[]{this});
        }
        return StyleBuilder.getLabel(this.style);
    }

    @ColorInt
    public int getShadowColor() {
        if (AndroidInstantRuntime.support($ipChange, "50358")) {
            return (Integer) $ipChange.ipc$dispatch("50358", new Object[]{this});
        }
        return StyleBuilder.getShadowColor(this.style);
    }

    @ColorInt
    public int getStrokeColor() {
        // Set through setShadow, while the matching width comes from setTintAndPadding, so a
        // caller needing both values must call both setters.
        if (AndroidInstantRuntime.support($ipChange, "50359")) {
            return (Integer) $ipChange.ipc$dispatch("50359", new Object[]{this});
        }
        return StyleBuilder.getStrokeColor(this.style);
    }

    public Typeface getShadowTypeface() {
        // May be null, either because setShadow was never called or because it was given a null
        // typeface.
        if (AndroidInstantRuntime.support($ipChange, "50361")) {
            return (Typeface) $ipChange.ipc$dispatch("50361", new Object[]{this});
        }
        return StyleBuilder.getShadowTypeface(this.style);
    }

    public int getShadowOffsetX() {
        if (AndroidInstantRuntime.support($ipChange, "50363")) {
            return (Integer) $ipChange.ipc$dispatch("50363", new Object[]{this});
        }
        return StyleBuilder.getShadowOffsetX(this.style);
    }

    @ColorInt
    public int getBackgroundColor() {
        if (AndroidInstantRuntime.support($ipChange, "50365")) {
            return (Integer) $ipChange.ipc$dispatch("50365", new Object[]{this});
        }
        return StyleBuilder.getBackgroundColor(this.style);
    }

    public int getShadowRadius() {
        if (AndroidInstantRuntime.support($ipChange, "50367")) {
            return (Integer) $ipChange.ipc$dispatch("50367", new Object[]{this});
        }
        return StyleBuilder.getShadowRadius(this.style);
    }

    @ColorInt
    public int getTextColor() {
        if (AndroidInstantRuntime.support($ipChange, "50368")) {
            return (Integer) $ipChange.ipc$dispatch("50368", new Object[]{this});
        }
        return StyleBuilder.getTextColor(this.style);
    }

    public int getTextSize() {
        if (AndroidInstantRuntime.support($ipChange, "50369")) {
            return (Integer) $ipChange.ipc$dispatch("50369", new Object[]{this});
        }
        return StyleBuilder.getTextSize(this.style);
    }

    public Typeface getTypeface() {
        // Written only by setText, which accepts null, so callers must handle a null Typeface.
        if (AndroidInstantRuntime.support($ipChange, "50370")) {
            return (Typeface) $ipChange.ipc$dispatch("50370", new Object[]{this});
        }
        return StyleBuilder.getTypeface(this.style);
    }

    @MultiVoteType
    public int getVoteType() {
        // Returns 2 unless setVoteType was called; the @MultiVoteType annotation marks the
        // accepted values but does not enforce them.
        if (AndroidInstantRuntime.support($ipChange, "50371")) {
            return (Integer) $ipChange.ipc$dispatch("50371", new Object[]{this});
        }
        return StyleBuilder.getVoteType(this.style);
    }

    public boolean isUnderlined() {
        if (AndroidInstantRuntime.support($ipChange, "50372")) {
            return (Boolean) $ipChange.ipc$dispatch("50372", new Object[]{this});
        }
        return StyleBuilder.isUnderlined(this.style);
    }

    /**
     * Mutable, fluent holder of every style value; its fields are public, so code may also assign
     * them directly, bypassing both the setters and the dispatch check.
     */
    public static final class StyleBuilder {
        private static transient IpChange $ipChange;
        public boolean animating;
        public boolean checked;
        public ColorStateList tintColors;
        public int paddingEnd;
        public int paddingStart;
        @DrawableRes
        public int iconRes;
        public int iconPadding;
        @ColorInt
        public int iconTint;
        @ColorInt
        public int selectedColor;
        @ColorInt
        public int pressedColor;
        public int pressedAlpha;
        public String description;
        public String label;
        public Typeface shadowTypeface;
        @ColorInt
        public int shadowColor;
        public int shadowOffsetX;
        @MultiVoteType
        public int voteType = 2;
        public int minCount = 1;
        /**
         * Default upper count, replaced together with minCount by setLabelWithCounts.
         */
        public int maxCount = Integer.MAX_VALUE;
        public boolean underlined;
        @ColorInt
        public int backgroundColor;
        public int shadowRadius;
        @ColorInt
        public int textColor;
        public int textSize;
        public Typeface typeface;
        @ColorInt
        public int strokeColor;
        public int strokeWidth;
        /**
         * The only field a finished VoteStyle can change, through setVisible.
         */
        public boolean visible = true;

        /**
         * These static accessors return the field directly, with no dispatch check; VoteStyle's
         * getters call them with its style field.
         */
        public static Typeface getShadowTypeface(StyleBuilder builder) {
            return builder.shadowTypeface;
        }

        public static int getShadowColor(StyleBuilder builder) {
            return builder.shadowColor;
        }

        public static int getShadowOffsetX(StyleBuilder builder) {
            return builder.shadowOffsetX;
        }

        public static int getVoteType(StyleBuilder builder) {
            return builder.voteType;
        }

        public static int getBackgroundColor(StyleBuilder builder) {
            return builder.backgroundColor;
        }

        public static ColorStateList getTintColors(StyleBuilder builder) {
            return builder.tintColors;
        }

        public static int getPaddingStart(StyleBuilder builder) {
            return builder.paddingStart;
        }

        public static int getPaddingEnd(StyleBuilder builder) {
            return builder.paddingEnd;
        }

        public static int getIconRes(StyleBuilder builder) {
            return builder.iconRes;
        }

        public static int getIconPadding(StyleBuilder builder) {
            return builder.iconPadding;
        }

        public static int getIconTint(StyleBuilder builder) {
            return builder.iconTint;
        }

        public static int getSelectedColor(StyleBuilder builder) {
            return builder.selectedColor;
        }

        public static int getPressedColor(StyleBuilder builder) {
            return builder.pressedColor;
        }

        public static int getPressedAlpha(StyleBuilder builder) {
            return builder.pressedAlpha;
        }

        public static int getMaxCount(StyleBuilder builder) {
            return builder.maxCount;
        }

        public static boolean isChecked(StyleBuilder builder) {
            return builder.checked;
        }

        public static int getMinCount(StyleBuilder builder) {
            return builder.minCount;
        }

        public static String getLabel(StyleBuilder builder) {
            return builder.label;
        }

        public static String getDescription(StyleBuilder builder) {
            return builder.description;
        }

        public static boolean isUnderlined(StyleBuilder builder) {
            return builder.underlined;
        }

        public static boolean isAnimating(StyleBuilder builder) {
            return builder.animating;
        }

        public static boolean isVisible(StyleBuilder builder) {
            return builder.visible;
        }

        /**
         * Mutates the builder and echoes the argument, which VoteStyle.setVisible then returns.
         */
        public static boolean setVisible(StyleBuilder builder, boolean visible) {
            builder.visible = visible;
            return visible;
        }

        public static int getStrokeWidth(StyleBuilder builder) {
            return builder.strokeWidth;
        }

        public static int getShadowRadius(StyleBuilder builder) {
            return builder.shadowRadius;
        }

        public static Typeface getTypeface(StyleBuilder builder) {
            return builder.typeface;
        }

        public static int getTextColor(StyleBuilder builder) {
            return builder.textColor;
        }

        public static int getTextSize(StyleBuilder builder) {
            return builder.textSize;
        }

        public static int getStrokeColor(StyleBuilder builder) {
            return builder.strokeColor;
        }

        /**
         * Like every setter below, it assigns its fields and returns this so calls chain; calling
         * the same setter again overwrites every field it covers.
         */
        public StyleBuilder setPressedStyle(@ColorInt int pressedColor, int pressedAlpha) {
            if (AndroidInstantRuntime.support($ipChange, "50318")) {
                return (StyleBuilder) $ipChange.ipc$dispatch("50318", new Object[]{this, pressedColor, pressedAlpha});
            }
            this.pressedColor = pressedColor;
            this.pressedAlpha = pressedAlpha;
            return this;
        }

        public StyleBuilder setSelectedColor(@ColorInt int selectedColor) {
            if (AndroidInstantRuntime.support($ipChange, "50319")) {
                return (StyleBuilder) $ipChange.ipc$dispatch("50319", new Object[]{this, selectedColor});
            }
            this.selectedColor = selectedColor;
            return this;
        }

        public StyleBuilder setIconTint(@ColorInt int iconTint) {
            if (AndroidInstantRuntime.support($ipChange, "50320")) {
                return (StyleBuilder) $ipChange.ipc$dispatch("50320", new Object[]{this, iconTint});
            }
            this.iconTint = iconTint;
            return this;
        }

        public StyleBuilder setIcon(@DrawableRes int iconRes, int iconPadding) {
            if (AndroidInstantRuntime.support($ipChange, "50321")) {
                return (StyleBuilder) $ipChange.ipc$dispatch("50321", new Object[]{this, iconRes, iconPadding});
            }
            this.iconRes = iconRes;
            this.iconPadding = iconPadding;
            return this;
        }

        /**
         * ColorStateList picks the first state set that matches a view's states, and a negated
         * attribute matches when that state is absent, so an enabled view gets tintEnabledColor
         * and any other view gets tintDisabledColor. Each call builds a new list that replaces the
         * previous one, and the paddings and stroke width are stored as given.
         */
        public StyleBuilder setTintAndPadding(@ColorInt int tintEnabledColor, @ColorInt int tintDisabledColor, int paddingStart, int paddingEnd, int strokeWidth) {
            if (AndroidInstantRuntime.support($ipChange, "50323")) {
                return (StyleBuilder) $ipChange.ipc$dispatch("50323", new Object[]{this, tintEnabledColor, tintDisabledColor, paddingStart, paddingEnd, strokeWidth});
            }
            // 可用 / 不可用两种状态的着色
            this.tintColors = new ColorStateList(new int[][]{new int[]{android.R.attr.state_enabled}, new int[]{-android.R.attr.state_enabled}}, new int[]{tintEnabledColor, tintDisabledColor});
            this.paddingStart = paddingStart;
            this.paddingEnd = paddingEnd;
            this.strokeWidth = strokeWidth;
            return this;
        }

        public StyleBuilder setUnderlined(boolean underlined) {
            if (AndroidInstantRuntime.support($ipChange, "50325")) {
                return (StyleBuilder) $ipChange.ipc$dispatch("50325", new Object[]{this, underlined});
            }
            this.underlined = underlined;
            return this;
        }

        public StyleBuilder setAnimating(boolean animating) {
            if (AndroidInstantRuntime.support($ipChange, "50326")) {
                return (StyleBuilder) $ipChange.ipc$dispatch("50326", new Object[]{this, animating});
            }
            this.animating = animating;
            return this;
        }

        /**
         * Besides the three shadow values, this also writes strokeColor; shadowRadius is not set
         * here but by setText.
         */
        public StyleBuilder setShadow(@ColorInt int strokeColor, @Nullable Typeface shadowTypeface, @ColorInt int shadowColor, int shadowOffsetX) {
            if (AndroidInstantRuntime.support($ipChange, "50327")) {
                return (StyleBuilder) $ipChange.ipc$dispatch("50327", new Object[]{this, strokeColor, shadowTypeface, shadowColor, shadowOffsetX});
            }
            this.strokeColor = strokeColor;
            this.shadowTypeface = shadowTypeface;
            this.shadowColor = shadowColor;
            this.shadowOffsetX = shadowOffsetX;
            return this;
        }

        /**
         * Overwrites both count defaults with the values as passed, without comparing them: (3,
         * label, 2, description) keeps a minCount of 3 and a maxCount of 2.
         */
        public StyleBuilder setLabelWithCounts(int minCount, @NonNull String label, int maxCount, @NonNull String description) {
            if (AndroidInstantRuntime.support($ipChange, "50328")) {
                return (StyleBuilder) $ipChange.ipc$dispatch("50328", new Object[]{this, minCount, label, maxCount, description});
            }
            this.minCount = minCount;
            this.maxCount = maxCount;
            this.label = label;
            this.description = description;
            return this;
        }

        public StyleBuilder setBackgroundColor(int backgroundColor) {
            if (AndroidInstantRuntime.support($ipChange, "50329")) {
                return (StyleBuilder) $ipChange.ipc$dispatch("50329", new Object[]{this, backgroundColor});
            }
            this.backgroundColor = backgroundColor;
            return this;
        }

        /**
         * Also sets checked and shadowRadius, so each call replaces all five values; a null
         * typeface is stored as is.
         */
        public StyleBuilder setText(@ColorInt int textColor, int textSize, boolean checked, @Nullable Typeface typeface, int shadowRadius) {
            if (AndroidInstantRuntime.support($ipChange, "50330")) {
                return (StyleBuilder) $ipChange.ipc$dispatch("50330", new Object[]{this, textColor, textSize, checked, typeface, shadowRadius});
            }
            this.textColor = textColor;
            this.textSize = textSize;
            this.checked = checked;
            this.typeface = typeface;
            this.shadowRadius = shadowRadius;
            return this;
        }

        public StyleBuilder setVoteType(@MultiVoteType int voteType) {
            if (AndroidInstantRuntime.support($ipChange, "50332")) {
                return (StyleBuilder) $ipChange.ipc$dispatch("50332", new Object[]{this, voteType});
            }
            this.voteType = voteType;
            return this;
        }

        /**
         * Wraps this builder without copying it; building twice gives two VoteStyles that share
         * state, so setVisible on one shows in the other.
         */
        public VoteStyle build() {
            if (AndroidInstantRuntime.support($ipChange, "50317")) {
                return (VoteStyle) $ipChange.ipc$dispatch("50317", new Object[]{this});
            }
            return new VoteStyle(this);
        }
    }
}
