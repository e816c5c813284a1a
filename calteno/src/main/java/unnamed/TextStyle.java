/*
 * Holds a set of text and widget display attributes. Callers fill the public fields of
 * TextStyleBuilder and then call wrap. The TextStyle that wrap returns keeps a reference to that
 * same builder, not a copy, so later writes to the builder's fields show through every getter.
 * Each TextStyle getter forwards to a static accessor on TextStyleBuilder that reads one field,
 * and setEnabled writes one back. Every TextStyle method except the constructor, and wrap too,
 * first hands the call to $ipChange when AndroidInstantRuntime reports support for its method id.
 * The static accessors have no such check.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Typeface;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feedsimpl.channel.widget.vote.multi.MultiVoteType;

public class TextStyle {
    private static transient IpChange $ipChange;
    /**
     * The builder this style reads from. The reference is final, but the builder's fields stay
     * public and mutable, so two TextStyles wrapping one builder see every change.
     */
    public final TextStyleBuilder attrs;

    /**
     * Returns a fresh builder carrying the defaults set in its constructor; set fields on it, then
     * call wrap.
     */
    public static TextStyleBuilder newAttributes() {
        if (AndroidInstantRuntime.support($ipChange, "22388")) {
            return (TextStyleBuilder) $ipChange.ipc$dispatch("22388", new Object[0]);
        }
        return new TextStyleBuilder();
    }

    /**
     * Writes enabled on the shared builder and returns the value passed in, not the previous one.
     * isEnabled reads it back.
     */
    public boolean setEnabled(boolean enabled) {
        if (AndroidInstantRuntime.support($ipChange, "22858")) {
            return ((Boolean) $ipChange.ipc$dispatch("22858", new Object[]{this, Boolean.valueOf(enabled)})).booleanValue();
        }
        return TextStyleBuilder.setEnabled(this.attrs, enabled);
    }

    /**
     * Reads only the bold flag. The bold typeface is a separate field, and this class never
     * combines the two.
     */
    public boolean isBold() {
        if (AndroidInstantRuntime.support($ipChange, "22875")) {
            return ((Boolean) $ipChange.ipc$dispatch("22875", new Object[]{this})).booleanValue();
        }
        return TextStyleBuilder.isBold(this.attrs);
    }

    /**
     * Colour getters return the packed ARGB int as stored. An unset colour is 0, which as a colour
     * int is fully transparent.
     */
    @ColorInt
    public int getBackgroundColor() {
        if (AndroidInstantRuntime.support($ipChange, "22396")) {
            return ((Integer) $ipChange.ipc$dispatch("22396", new Object[]{this})).intValue();
        }
        return TextStyleBuilder.getBackgroundColor(this.attrs);
    }

    /**
     * Returns 0 until a line count is set, because the builder constructor gives this field no
     * default.
     */
    public int getLineCount() {
        if (AndroidInstantRuntime.support($ipChange, "22418")) {
            return ((Integer) $ipChange.ipc$dispatch("22418", new Object[]{this})).intValue();
        }
        return TextStyleBuilder.getLineCount(this.attrs);
    }

    @ColorInt
    public int getStrokeColor() {
        if (AndroidInstantRuntime.support($ipChange, "22426")) {
            return ((Integer) $ipChange.ipc$dispatch("22426", new Object[]{this})).intValue();
        }
        return TextStyleBuilder.getStrokeColor(this.attrs);
    }

    @ColorInt
    public int getShadowColor() {
        if (AndroidInstantRuntime.support($ipChange, "22470")) {
            return ((Integer) $ipChange.ipc$dispatch("22470", new Object[]{this})).intValue();
        }
        return TextStyleBuilder.getShadowColor(this.attrs);
    }

    /**
     * Returns a drawable resource id, or 0 when none was set. 0 is not a valid resource id, so
     * callers can test for it.
     */
    @DrawableRes
    public int getIconRes() {
        if (AndroidInstantRuntime.support($ipChange, "22475")) {
            return ((Integer) $ipChange.ipc$dispatch("22475", new Object[]{this})).intValue();
        }
        return TextStyleBuilder.getIconRes(this.attrs);
    }

    public int getMaxWidth() {
        if (AndroidInstantRuntime.support($ipChange, "22483")) {
            return ((Integer) $ipChange.ipc$dispatch("22483", new Object[]{this})).intValue();
        }
        return TextStyleBuilder.getMaxWidth(this.attrs);
    }

    /**
     * Returns 0 when unset, as do minWidth, maxWidth, textSize and lineSpacing.
     */
    public int getMinHeight() {
        if (AndroidInstantRuntime.support($ipChange, "22492")) {
            return ((Integer) $ipChange.ipc$dispatch("22492", new Object[]{this})).intValue();
        }
        return TextStyleBuilder.getMinHeight(this.attrs);
    }

    /**
     * Returns null unless set, as do the typeface, bold typeface, label and description getters.
     */
    public ColorStateList getColorStateList() {
        if (AndroidInstantRuntime.support($ipChange, "22500")) {
            return (ColorStateList) $ipChange.ipc$dispatch("22500", new Object[]{this});
        }
        return TextStyleBuilder.getColorStateList(this.attrs);
    }

    public int getMinWidth() {
        if (AndroidInstantRuntime.support($ipChange, "22524")) {
            return ((Integer) $ipChange.ipc$dispatch("22524", new Object[]{this})).intValue();
        }
        return TextStyleBuilder.getMinWidth(this.attrs);
    }

    /**
     * Defaults to Integer.MAX_VALUE, 2147483647, so no int count exceeds it unless the field is
     * lowered.
     */
    public int getMaxCount() {
        if (AndroidInstantRuntime.support($ipChange, "22553")) {
            return ((Integer) $ipChange.ipc$dispatch("22553", new Object[]{this})).intValue();
        }
        return TextStyleBuilder.getMaxCount(this.attrs);
    }

    public String getDescription() {
        if (AndroidInstantRuntime.support($ipChange, "22619")) {
            return (String) $ipChange.ipc$dispatch("22619", new Object[]{this});
        }
        return TextStyleBuilder.getDescription(this.attrs);
    }

    /**
     * Defaults to 1, not Java's default of 0.
     */
    public int getSpanCount() {
        if (AndroidInstantRuntime.support($ipChange, "22648")) {
            return ((Integer) $ipChange.ipc$dispatch("22648", new Object[]{this})).intValue();
        }
        return TextStyleBuilder.getSpanCount(this.attrs);
    }

    public String getLabel() {
        if (AndroidInstantRuntime.support($ipChange, "22657")) {
            return (String) $ipChange.ipc$dispatch("22657", new Object[]{this});
        }
        return TextStyleBuilder.getLabel(this.attrs);
    }

    @ColorInt
    public int getHighlightColor() {
        if (AndroidInstantRuntime.support($ipChange, "22669")) {
            return ((Integer) $ipChange.ipc$dispatch("22669", new Object[]{this})).intValue();
        }
        return TextStyleBuilder.getHighlightColor(this.attrs);
    }

    @ColorInt
    public int getLinkColor() {
        if (AndroidInstantRuntime.support($ipChange, "22675")) {
            return ((Integer) $ipChange.ipc$dispatch("22675", new Object[]{this})).intValue();
        }
        return TextStyleBuilder.getLinkColor(this.attrs);
    }

    public Typeface getBoldTypeface() {
        if (AndroidInstantRuntime.support($ipChange, "22684")) {
            return (Typeface) $ipChange.ipc$dispatch("22684", new Object[]{this});
        }
        return TextStyleBuilder.getBoldTypeface(this.attrs);
    }

    /**
     * Returns the raw stored int; this class attaches no unit to it.
     */
    public int getLineSpacing() {
        if (AndroidInstantRuntime.support($ipChange, "22699")) {
            return ((Integer) $ipChange.ipc$dispatch("22699", new Object[]{this})).intValue();
        }
        return TextStyleBuilder.getLineSpacing(this.attrs);
    }

    @ColorInt
    public int getTitleColor() {
        if (AndroidInstantRuntime.support($ipChange, "22705")) {
            return ((Integer) $ipChange.ipc$dispatch("22705", new Object[]{this})).intValue();
        }
        return TextStyleBuilder.getTitleColor(this.attrs);
    }

    @ColorInt
    public int getHintColor() {
        if (AndroidInstantRuntime.support($ipChange, "22712")) {
            return ((Integer) $ipChange.ipc$dispatch("22712", new Object[]{this})).intValue();
        }
        return TextStyleBuilder.getHintColor(this.attrs);
    }

    public int getTextSize() {
        if (AndroidInstantRuntime.support($ipChange, "22717")) {
            return ((Integer) $ipChange.ipc$dispatch("22717", new Object[]{this})).intValue();
        }
        return TextStyleBuilder.getTextSize(this.attrs);
    }

    public Typeface getTypeface() {
        if (AndroidInstantRuntime.support($ipChange, "22747")) {
            return (Typeface) $ipChange.ipc$dispatch("22747", new Object[]{this});
        }
        return TextStyleBuilder.getTypeface(this.attrs);
    }

    @MultiVoteType
    public int getVoteType() {
        if (AndroidInstantRuntime.support($ipChange, "22770")) {
            return ((Integer) $ipChange.ipc$dispatch("22770", new Object[]{this})).intValue();
        }
        return TextStyleBuilder.getVoteType(this.attrs);
    }

    public boolean isItalic() {
        if (AndroidInstantRuntime.support($ipChange, "22795")) {
            return ((Boolean) $ipChange.ipc$dispatch("22795", new Object[]{this})).booleanValue();
        }
        return TextStyleBuilder.isItalic(this.attrs);
    }

    public boolean isUnderline() {
        if (AndroidInstantRuntime.support($ipChange, "22804")) {
            return ((Boolean) $ipChange.ipc$dispatch("22804", new Object[]{this})).booleanValue();
        }
        return TextStyleBuilder.isUnderline(this.attrs);
    }

    /**
     * True by default; only setEnabled or a direct field write changes it.
     */
    public boolean isEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "22825")) {
            return ((Boolean) $ipChange.ipc$dispatch("22825", new Object[]{this})).booleanValue();
        }
        return TextStyleBuilder.isEnabled(this.attrs);
    }

    /**
     * Stores the builder by reference without a null check, so a null builder makes each getter
     * throw NullPointerException when called.
     */
    public TextStyle(TextStyleBuilder attrs2) {
        this.attrs = attrs2;
    }

    /**
     * A plain attribute holder: callers write the fields directly, and the static accessors below
     * give TextStyle one read path per field.
     */
    public static final class TextStyleBuilder {
        private static transient IpChange $ipChange;
        @ColorInt
        public int titleColor;
        public boolean bold;
        public Typeface typeface;
        @ColorInt
        public int hintColor;
        public int textSize;
        @ColorInt
        public int linkColor;
        @ColorInt
        public int highlightColor;
        public Typeface boldTypeface;
        public int lineSpacing;
        /**
         * May be set alongside titleColor and the other colour ints; nothing here makes one take
         * precedence over the other.
         */
        public ColorStateList colorStateList;
        public int minWidth;
        public int minHeight;
        @DrawableRes
        public int iconRes;
        public int maxWidth;
        @ColorInt
        public int shadowColor;
        @ColorInt
        public int strokeColor;
        @ColorInt
        public int backgroundColor;
        public int lineCount;
        public String label;
        public String description;
        public boolean italic;
        @MultiVoteType
        public int voteType;
        public int spanCount;
        public int maxCount;
        public boolean underline;
        /**
         * The only field TextStyle itself can change, through setEnabled.
         */
        public boolean enabled;

        /**
         * Each static accessor takes the builder explicitly and reads or writes one field, with no
         * null check and no dispatch. Within this code, TextStyle is their only caller.
         */
        public static boolean isUnderline(TextStyleBuilder attrs) {
            return attrs.underline;
        }

        public static boolean isEnabled(TextStyleBuilder attrs) {
            return attrs.enabled;
        }

        /**
         * Stores value and returns it unchanged, so the caller gets the new state back.
         */
        public static boolean setEnabled(TextStyleBuilder attrs, boolean value) {
            attrs.enabled = value;
            return value;
        }

        public static boolean isBold(TextStyleBuilder attrs) {
            return attrs.bold;
        }

        public static boolean isItalic(TextStyleBuilder attrs) {
            return attrs.italic;
        }

        public static Typeface getTypeface(TextStyleBuilder attrs) {
            return attrs.typeface;
        }

        public static int getLineSpacing(TextStyleBuilder attrs) {
            return attrs.lineSpacing;
        }

        public static int getBackgroundColor(TextStyleBuilder attrs) {
            return attrs.backgroundColor;
        }

        public static int getHintColor(TextStyleBuilder attrs) {
            return attrs.hintColor;
        }

        public static int getTextSize(TextStyleBuilder attrs) {
            return attrs.textSize;
        }

        public static int getMinWidth(TextStyleBuilder attrs) {
            return attrs.minWidth;
        }

        public static ColorStateList getColorStateList(TextStyleBuilder attrs) {
            return attrs.colorStateList;
        }

        public static int getLinkColor(TextStyleBuilder attrs) {
            return attrs.linkColor;
        }

        public static Typeface getBoldTypeface(TextStyleBuilder attrs) {
            return attrs.boldTypeface;
        }

        public static int getMinHeight(TextStyleBuilder attrs) {
            return attrs.minHeight;
        }

        public static int getMaxCount(TextStyleBuilder attrs) {
            return attrs.maxCount;
        }

        public static int getIconRes(TextStyleBuilder attrs) {
            return attrs.iconRes;
        }

        public static int getMaxWidth(TextStyleBuilder attrs) {
            return attrs.maxWidth;
        }

        public static int getTitleColor(TextStyleBuilder attrs) {
            return attrs.titleColor;
        }

        public static int getStrokeColor(TextStyleBuilder attrs) {
            return attrs.strokeColor;
        }

        public static int getShadowColor(TextStyleBuilder attrs) {
            return attrs.shadowColor;
        }

        public static int getVoteType(TextStyleBuilder attrs) {
            return attrs.voteType;
        }

        public static int getHighlightColor(TextStyleBuilder attrs) {
            return attrs.highlightColor;
        }

        public static int getSpanCount(TextStyleBuilder attrs) {
            return attrs.spanCount;
        }

        public static String getLabel(TextStyleBuilder attrs) {
            return attrs.label;
        }

        public static String getDescription(TextStyleBuilder attrs) {
            return attrs.description;
        }

        public static int getLineCount(TextStyleBuilder attrs) {
            return attrs.lineCount;
        }

        /**
         * Creates a new TextStyle on each call, and every one of them shares this builder.
         */
        public TextStyle wrap() {
            if (AndroidInstantRuntime.support($ipChange, "21829")) {
                return (TextStyle) $ipChange.ipc$dispatch("21829", new Object[]{this});
            }
            return new TextStyle(this);
        }

        /**
         * Fields not assigned here keep Java's defaults: 0 for ints and colours, false for
         * booleans and null for objects. Setting underline to false only restates its default.
         */
        public TextStyleBuilder() {
            this.voteType = 2;
            this.spanCount = 1;
            this.maxCount = Integer.MAX_VALUE;
            this.underline = false;
            this.enabled = true;
        }
    }
}
