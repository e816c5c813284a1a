/*
 * Holds the look of a tab: colors, gradient pairs, typefaces, icons, padding, indicator height and
 * two flags. Settings go in through the chained setters of the nested Builder. build then wraps
 * that same builder in a TabStyle without copying it. Every TabStyle getter reads the live builder
 * field through a static Builder accessor. As a result, later setter calls on the Builder, and
 * setAnimated on any TabStyle, change what every TabStyle built from that Builder returns.
 * ColorPair is an immutable start and end color with faded copies, and setGradientColors takes two
 * of them. Each non-static method first checks AndroidInstantRuntime.support with its own key;
 * when that is true, it returns whatever $ipChange.ipc$dispatch yields instead of running its
 * body.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.Pair;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class TabStyle {
    private static transient IpChange $ipChange;

    /**
     * Returns a Builder whose fields hold Java defaults: 0 for the ints, false for rounded and
     * animated, and null for the pairs and typefaces.
     */
    public static Builder newBuilder() {
        IpChange $ipChange = TabStyle.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "50641")) {
            return (Builder) $ipChange.ipc$dispatch("50641", new Object[0]);
        }
        return new Builder();
    }

    @ColorInt
    public int getBackgroundColor() {
        // Returns 0, a fully transparent color int, until setBackground has been called on the
        // backing builder.
        IpChange $ipChange = TabStyle.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "50643")) {
            return ((Integer) $ipChange.ipc$dispatch("50643", new Object[]{this})).intValue();
        }
        return Builder.getBackgroundColor(this.style);
    }

    /**
     * Comes from the padding argument of setBackground and is 0 before that call.
     */
    public int getBackgroundPadding() {
        IpChange $ipChange = TabStyle.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "50644")) {
            return ((Integer) $ipChange.ipc$dispatch("50644", new Object[]{this})).intValue();
        }
        return Builder.getBackgroundPadding(this.style);
    }

    /**
     * Null until setGradientColors runs; the first element is the start ColorPair and the second
     * the end ColorPair.
     */
    public Pair<ColorPair, ColorPair> getGradientColors() {
        IpChange $ipChange = TabStyle.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "50645")) {
            return (Pair) $ipChange.ipc$dispatch("50645", new Object[]{this});
        }
        return Builder.getGradientColors(this.style);
    }

    /**
     * Null until setColors builds the lists; the first list is derived from its startColor and the
     * second from its endColor.
     */
    public Pair<ColorStateList, ColorStateList> getColorStateLists() {
        IpChange $ipChange = TabStyle.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "50646")) {
            return (Pair) $ipChange.ipc$dispatch("50646", new Object[]{this});
        }
        return Builder.getColorStateLists(this.style);
    }

    /**
     * Comes only from the selectedColor argument of setTextStyle, not from the colors of setColors
     * or setColorRange.
     */
    @ColorInt
    public int getSelectedColor() {
        IpChange $ipChange = TabStyle.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "50647")) {
            return ((Integer) $ipChange.ipc$dispatch("50647", new Object[]{this})).intValue();
        }
        return Builder.getSelectedColor(this.style);
    }

    @ColorInt
    public int getUnselectedColor() {
        IpChange $ipChange = TabStyle.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "50648")) {
            return ((Integer) $ipChange.ipc$dispatch("50648", new Object[]{this})).intValue();
        }
        return Builder.getUnselectedColor(this.style);
    }

    /**
     * The typeface from setTextStyle; it is separate from getSelectedTypeface, which comes from
     * setColors.
     */
    public Typeface getTypeface() {
        IpChange $ipChange = TabStyle.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "50649")) {
            return (Typeface) $ipChange.ipc$dispatch("50649", new Object[]{this});
        }
        return Builder.getTypeface(this.style);
    }

    /**
     * Written only by setTextStyle; the typefaceStyle argument of setColors goes to textAppearance
     * instead.
     */
    public int getTypefaceStyle() {
        IpChange $ipChange = TabStyle.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "50650")) {
            return ((Integer) $ipChange.ipc$dispatch("50650", new Object[]{this})).intValue();
        }
        return Builder.getTypefaceStyle(this.style);
    }

    /**
     * Resource id from setSecondaryIcon, 0 until it is called.
     */
    @DrawableRes
    public int getSecondaryIconRes() {
        IpChange $ipChange = TabStyle.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "50652")) {
            return ((Integer) $ipChange.ipc$dispatch("50652", new Object[]{this})).intValue();
        }
        return Builder.getSecondaryIconRes(this.style);
    }

    public int getSecondaryIconPadding() {
        IpChange $ipChange = TabStyle.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "50653")) {
            return ((Integer) $ipChange.ipc$dispatch("50653", new Object[]{this})).intValue();
        }
        return Builder.getSecondaryIconPadding(this.style);
    }

    /**
     * Boxed start and end colors from setColors, or null before it; the static accessor returns a
     * raw Pair, which is assigned here by an unchecked conversion.
     */
    public Pair<Integer, Integer> getColorPair() {
        IpChange $ipChange = TabStyle.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "50655")) {
            return (Pair) $ipChange.ipc$dispatch("50655", new Object[]{this});
        }
        return Builder.getColorPair(this.style);
    }

    /**
     * Holds whatever int was passed as typefaceStyle to setColors.
     */
    public int getTextAppearance() {
        IpChange $ipChange = TabStyle.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "50656")) {
            return ((Integer) $ipChange.ipc$dispatch("50656", new Object[]{this})).intValue();
        }
        return Builder.getTextAppearance(this.style);
    }

    /**
     * Null before setColors, and may also be null afterwards, because setColors accepts a null
     * typeface.
     */
    public Typeface getSelectedTypeface() {
        IpChange $ipChange = TabStyle.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "50658")) {
            return (Typeface) $ipChange.ipc$dispatch("50658", new Object[]{this});
        }
        return Builder.getSelectedTypeface(this.style);
    }

    /**
     * Set together with the start and end colors by setColorRange.
     */
    public int getIndicatorHeight() {
        IpChange $ipChange = TabStyle.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "50660")) {
            return ((Integer) $ipChange.ipc$dispatch("50660", new Object[]{this})).intValue();
        }
        return Builder.getIndicatorHeight(this.style);
    }

    /**
     * Comes from setColorRange; setColors keeps its own start color in colorPair, so the two
     * values can differ.
     */
    @ColorInt
    public int getStartColor() {
        IpChange $ipChange = TabStyle.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "50662")) {
            return ((Integer) $ipChange.ipc$dispatch("50662", new Object[]{this})).intValue();
        }
        return Builder.getStartColor(this.style);
    }

    /**
     * Read from the same setColorRange call as getStartColor.
     */
    public int getEndColor() {
        IpChange $ipChange = TabStyle.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "50664")) {
            return ((Integer) $ipChange.ipc$dispatch("50664", new Object[]{this})).intValue();
        }
        return Builder.getEndColor(this.style);
    }

    /**
     * Resource id from setIcon, 0 when no icon was set.
     */
    public int getIconRes() {
        IpChange $ipChange = TabStyle.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "50665")) {
            return ((Integer) $ipChange.ipc$dispatch("50665", new Object[]{this})).intValue();
        }
        return Builder.getIconRes(this.style);
    }

    public int getIconPadding() {
        IpChange $ipChange = TabStyle.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "50667")) {
            return ((Integer) $ipChange.ipc$dispatch("50667", new Object[]{this})).intValue();
        }
        return Builder.getIconPadding(this.style);
    }

    /**
     * False unless setRounded(true) was called on the builder.
     */
    public boolean isRounded() {
        IpChange $ipChange = TabStyle.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "50669")) {
            return ((Boolean) $ipChange.ipc$dispatch("50669", new Object[]{this})).booleanValue();
        }
        return Builder.isRounded(this.style);
    }

    /**
     * No Builder setter writes this flag; it changes only through the static Builder.setAnimated,
     * which setAnimated below calls.
     */
    public boolean isAnimated() {
        IpChange $ipChange = TabStyle.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "50671")) {
            return ((Boolean) $ipChange.ipc$dispatch("50671", new Object[]{this})).booleanValue();
        }
        return Builder.isAnimated(this.style);
    }

    /**
     * Writes into the shared builder, so every TabStyle wrapping the same Builder reports the new
     * value from isAnimated.
     */
    public void setAnimated(boolean z) {
        IpChange $ipChange = TabStyle.$ipChange;
        if (!AndroidInstantRuntime.support($ipChange, "50673")) {
            Builder.setAnimated(this.style, z);
        } else {
            $ipChange.ipc$dispatch("50673", new Object[]{this, Boolean.valueOf(z)});
        }
    }

    /**
     * The builder given to the constructor, not a copy; it stays mutable after construction.
     */
    public final Builder style;

    /**
     * The builder must be non-null, because every getter dereferences style through a static
     * accessor and would throw NullPointerException.
     */
    public TabStyle(Builder builder) {
        this.style = builder;
    }

    /**
     * Immutable holder for a start and end color and their faded versions, passed in pairs to
     * Builder.setGradientColors.
     */
    public static class ColorPair {
        private static transient IpChange $ipChange;

        @ColorInt
        public final int startColor;

        @ColorInt
        public final int endColor;

        @ColorInt
        public final int startFaded;

        @ColorInt
        public final int endFaded;

        /**
         * Both colors are ARGB ints, for example 0xFFFF0000 for opaque red.
         */
        public ColorPair(@ColorInt int startColor, @ColorInt int endColor) {
            this.startColor = startColor;
            this.endColor = endColor;
            // The faded values come from ViewStyleUtils.applyAlpha with a factor of 0.1f. Because
            // every field is final, the faded values always match the base colors they were
            // derived from.
            this.startFaded = ViewStyleUtils.applyAlpha(startColor, 0.1f);
            this.endFaded = ViewStyleUtils.applyAlpha(endColor, 0.1f);
        }

        /**
         * Returns the value computed once in the constructor; nothing recomputes it later.
         */
        public int getEndFaded() {
            IpChange $ipChange = TabStyle.ColorPair.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "50635")) {
                return ((Integer) $ipChange.ipc$dispatch("50635", new Object[]{this})).intValue();
            }
            return this.endFaded;
        }

        public int getStartFaded() {
            IpChange $ipChange = TabStyle.ColorPair.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "50636")) {
                return ((Integer) $ipChange.ipc$dispatch("50636", new Object[]{this})).intValue();
            }
            return this.startFaded;
        }

        /**
         * Returns the color exactly as passed to the constructor, without the alpha change applied
         * to endFaded.
         */
        public int getEndColor() {
            IpChange $ipChange = TabStyle.ColorPair.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "50637")) {
                return ((Integer) $ipChange.ipc$dispatch("50637", new Object[]{this})).intValue();
            }
            return this.endColor;
        }

        public int getStartColor() {
            IpChange $ipChange = TabStyle.ColorPair.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "50638")) {
                return ((Integer) $ipChange.ipc$dispatch("50638", new Object[]{this})).intValue();
            }
            return this.startColor;
        }
    }

    /**
     * Mutable set of public fields in which each instance setter returns this so calls chain. The
     * static accessors below are the only way TabStyle reads these fields, and all of them act on
     * whatever builder they are given.
     */
    public static final class Builder {
        private static transient IpChange $ipChange;

        @DrawableRes
        public int secondaryIconRes;

        @DrawableRes
        public int iconRes;

        /**
         * The padding values are plain ints; nothing here converts or checks their units.
         */
        public int secondaryIconPadding;
        public int iconPadding;

        /**
         * Built by setColors from its two colors; the first list is for startColor and the second
         * for endColor.
         */
        public Pair<ColorStateList, ColorStateList> colorStateLists;

        /**
         * Boxed copy of the two colors given to setColors, kept apart from startColor and
         * endColor.
         */
        public Pair<Integer, Integer> colorPair;

        @ColorInt
        public int selectedColor;

        @ColorInt
        public int unselectedColor;

        public Typeface selectedTypeface;
        public Typeface typeface;
        /**
         * Written by setTextStyle only.
         */
        public int typefaceStyle;
        /**
         * Filled from the typefaceStyle argument of setColors.
         */
        public int textAppearance;
        public int indicatorHeight;

        @ColorInt
        public int startColor;

        /**
         * Set by setColorRange along with startColor and indicatorHeight.
         */
        public int endColor;

        @ColorInt
        public int backgroundColor;
        public int backgroundPadding;
        /**
         * First is the start ColorPair, second the end ColorPair; null until setGradientColors.
         */
        public Pair<ColorPair, ColorPair> gradientColors;

        public boolean rounded;
        /**
         * Stays false until the static setAnimated is called.
         */
        public boolean animated;

        /**
         * Creates a {@link TabStyle.Builder} object with default initial
         * values.
         */
        public Builder() {
        }

        /**
         * Enables or disables the rounded style.
         *
         * @param round whether the style is rounded
         */
        public Builder setRounded(boolean round) {
            // Only the rounded flag changes; the other fields keep their values.
            IpChange $ipChange = TabStyle.Builder.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "50622")) {
                return (TabStyle.Builder) $ipChange.ipc$dispatch("50622", new Object[]{this, Boolean.valueOf(round)});
            }
            this.rounded = round;
            return this;
        }

        /**
         * Sets gradient start and end colors.
         *
         * @param startPair start pair color
         * @param endPair   end pair color
         */
        public Builder setGradientColors(@NonNull ColorPair startPair, @NonNull ColorPair endPair) {
            IpChange $ipChange = TabStyle.Builder.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "50621")) {
                return (TabStyle.Builder) $ipChange.ipc$dispatch("50621", new Object[]{this, startPair, endPair});
            }
            // Stores both references as given; the @NonNull annotations do not stop a null from
            // reaching getGradientColors.
            this.gradientColors = new Pair<>(startPair, endPair);
            return this;
        }

        /**
         * Sets the background color and padding.
         *
         * @param backgroundColor background color
         * @param padding         background padding
         */
        public Builder setBackground(@ColorInt int backgroundColor, int padding) {
            IpChange $ipChange = TabStyle.Builder.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "50619")) {
                return (TabStyle.Builder) $ipChange.ipc$dispatch("50619", new Object[]{this, Integer.valueOf(backgroundColor), Integer.valueOf(padding)});
            }
            // Color and padding are stored together, so calling setBackground again replaces both.
            this.backgroundColor = backgroundColor;
            this.backgroundPadding = padding;
            return this;
        }

        /**
         * Sets the start and end colors and the indicator height.
         *
         * @param startColor      start color
         * @param endColor        end color
         * @param indicatorHeight indicator height size
         */
        public Builder setColorRange(@ColorInt int startColor, @ColorInt int endColor, int indicatorHeight) {
            IpChange $ipChange = TabStyle.Builder.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "50627")) {
                return (TabStyle.Builder) $ipChange.ipc$dispatch("50627", new Object[]{this, Integer.valueOf(startColor), Integer.valueOf(endColor), Integer.valueOf(indicatorHeight)});
            }
            // All three values are replaced together; to change only the height, the caller must
            // pass the current colors again.
            this.startColor = startColor;
            this.endColor = endColor;
            this.indicatorHeight = indicatorHeight;
            return this;
        }

        /**
         * Sets the color pair, the derived color state lists, the text appearance and the selected typeface.
         *
         * @param startColor    start color
         * @param endColor      end color
         * @param typefaceStyle text appearance
         * @param typeface      the font to use
         */
        public Builder setColors(@ColorInt int startColor, @ColorInt int endColor,
                                 int typefaceStyle, @Nullable Typeface typeface) {
            IpChange $ipChange = TabStyle.Builder.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "50625")) {
                return (TabStyle.Builder) $ipChange.ipc$dispatch("50625", new Object[]{this, Integer.valueOf(startColor), Integer.valueOf(endColor), Integer.valueOf(typefaceStyle), typeface});
            }
            // Example: setColors(0xFFFF0000, 0xFF0000FF, 1, null) stores colorPair as (0xFFFF0000,
            // 0xFF0000FF), builds two lists from those colors, sets textAppearance to 1 and
            // selectedTypeface to null. In each list, any state set either has or lacks
            // state_enabled, so one of the two rows always matches.
            this.colorPair = new Pair<>(startColor, endColor);
            // Each list maps the enabled state to -1, which is 0xFFFFFFFF or opaque white. The
            // disabled state gets the color passed through ViewStyleUtils.applyAlpha with 0.5f.
            this.colorStateLists = new Pair<>(
                    new ColorStateList(
                            new int[][]{{android.R.attr.state_enabled}, {-android.R.attr.state_enabled}},
                            new int[]{-1, ViewStyleUtils.applyAlpha(startColor, 0.5f)}),
                    new ColorStateList(
                            new int[][]{{android.R.attr.state_enabled}, {-android.R.attr.state_enabled}},
                            new int[]{-1, ViewStyleUtils.applyAlpha(endColor, 0.5f)}));
            // The typefaceStyle argument goes here, not into the typefaceStyle field, so it does
            // not affect getTypefaceStyle.
            this.textAppearance = typefaceStyle;
            this.selectedTypeface = typeface;
            return this;
        }

        /**
         * Sets the icon.
         *
         * @param iconRes     icon resource
         * @param iconPadding icon padding
         */
        public Builder setIcon(@DrawableRes int iconRes, int iconPadding) {
            // The resource id and padding are stored together; a later call replaces both.
            IpChange $ipChange = TabStyle.Builder.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "50629")) {
                return (TabStyle.Builder) $ipChange.ipc$dispatch("50629", new Object[]{this, Integer.valueOf(iconRes), Integer.valueOf(iconPadding)});
            }
            this.iconRes = iconRes;
            this.iconPadding = iconPadding;
            return this;
        }

        /**
         * Sets the secondary icon.
         *
         * @param secondaryIconRes     secondary icon resource
         * @param secondaryIconPadding secondary icon padding
         */
        public Builder setSecondaryIcon(@DrawableRes int secondaryIconRes, int secondaryIconPadding) {
            // Works like setIcon but fills the separate secondary fields, so both icons can be set
            // at once.
            IpChange $ipChange = TabStyle.Builder.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "50624")) {
                return (TabStyle.Builder) $ipChange.ipc$dispatch("50624", new Object[]{this, Integer.valueOf(secondaryIconRes), Integer.valueOf(secondaryIconPadding)});
            }
            this.secondaryIconRes = secondaryIconRes;
            this.secondaryIconPadding = secondaryIconPadding;
            return this;
        }

        /**
         * Sets the text colors, typeface and style.
         *
         * @param unselectedColor unselected color
         * @param typeface        text font
         * @param selectedColor   selected color
         * @param typefaceStyle   text style
         */
        public Builder setTextStyle(@ColorInt int unselectedColor,
                                    @Nullable Typeface typeface,
                                    @ColorInt int selectedColor,
                                    int typefaceStyle) {
            // The parameter order (unselected color, typeface, selected color, style) differs from
            // the field order; passing the two colors the other way round still compiles but swaps
            // them.
            IpChange $ipChange = TabStyle.Builder.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "50623")) {
                return (TabStyle.Builder) $ipChange.ipc$dispatch("50623", new Object[]{this, Integer.valueOf(unselectedColor), typeface, Integer.valueOf(selectedColor), Integer.valueOf(typefaceStyle)});
            }
            this.unselectedColor = unselectedColor;
            this.typeface = typeface;
            this.selectedColor = selectedColor;
            this.typefaceStyle = typefaceStyle;
            return this;
        }

        /**
         * Builds the {@link TabStyle} object.
         */
        public TabStyle build() {
            // Wraps this builder without copying it, so setter calls made after build show up in
            // the returned TabStyle.
            IpChange $ipChange = TabStyle.Builder.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "50617")) {
                return (TabStyle) $ipChange.ipc$dispatch("50617", new Object[]{this});
            }
            return new TabStyle(this);
        }

        /**
         * The static accessors read the fields directly with no null check or dispatch step;
         * TabStyle calls them with its style field.
         */
        public static int getStartColor(TabStyle.Builder builder) {
            return builder.startColor;
        }

        public static int getEndColor(TabStyle.Builder builder) {
            return builder.endColor;
        }

        public static int getIconPadding(TabStyle.Builder builder) {
            return builder.iconPadding;
        }

        public static int getSecondaryIconRes(TabStyle.Builder builder) {
            return builder.secondaryIconRes;
        }

        public static int getSecondaryIconPadding(TabStyle.Builder builder) {
            return builder.secondaryIconPadding;
        }

        public static int getTextAppearance(TabStyle.Builder builder) {
            return builder.textAppearance;
        }

        public static Typeface getSelectedTypeface(TabStyle.Builder builder) {
            return builder.selectedTypeface;
        }

        /**
         * Returns a raw Pair; the typed Pair<Integer, Integer> is restored by the unchecked
         * assignment in TabStyle.getColorPair.
         */
        public static Pair getColorPair(TabStyle.Builder builder) {
            return builder.colorPair;
        }

        public static int getBackgroundColor(TabStyle.Builder builder) {
            return builder.backgroundColor;
        }

        public static int getBackgroundPadding(TabStyle.Builder builder) {
            return builder.backgroundPadding;
        }

        public static boolean isRounded(TabStyle.Builder builder) {
            return builder.rounded;
        }

        public static boolean isAnimated(TabStyle.Builder builder) {
            return builder.animated;
        }

        /**
         * Assigns the flag and returns the value just stored; TabStyle.setAnimated ignores the
         * result.
         */
        public static boolean setAnimated(TabStyle.Builder builder, boolean isAnimated) {
            boolean result = builder.animated = isAnimated;
            return result;
        }

        public static int getUnselectedColor(TabStyle.Builder builder) {
            return builder.unselectedColor;
        }

        public static Typeface getTypeface(TabStyle.Builder builder) {
            return builder.typeface;
        }

        public static int getSelectedColor(TabStyle.Builder builder) {
            return builder.selectedColor;
        }

        public static int getTypefaceStyle(TabStyle.Builder builder) {
            return builder.typefaceStyle;
        }

        public static int getIndicatorHeight(TabStyle.Builder builder) {
            return builder.indicatorHeight;
        }

        /**
         * Returns the raw pair built by setColors, or null if it was never called.
         */
        public static Pair getColorStateLists(TabStyle.Builder builder) {
            return builder.colorStateLists;
        }

        public static Pair getGradientColors(TabStyle.Builder builder) {
            return builder.gradientColors;
        }

        public static int getIconRes(TabStyle.Builder builder) {
            return builder.iconRes;
        }
    }
}
