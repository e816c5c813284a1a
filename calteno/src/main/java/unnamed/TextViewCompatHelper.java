/*
 * Keeps resource ids for a TextView's text color, hint color, four compound drawables and cursor
 * drawable, and re-resolves them through ThemeManager's resources whenever the theme is applied.
 * loadFromAttributes fills the ids from XML and applies them at once. The setters store a new id
 * and apply only that part. applyTheme defers work while the view is detached by setting
 * pendingUpdate, which applyPendingUpdate later consumes. Each apply method passes its id through
 * ResourceHelper.filterInvalidResId and writes the result back before using it.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.view.ViewCompat;

import com.calteno.open.theme.extra.widget.ITextColorSetter;

public class TextViewCompatHelper extends ProgressBarHelperBase {
    public final TextView view;
    public int textColorResId = 0;
    public int hintColorResId = 0;
    public int drawableBottomResId = 0;
    public int drawableLeftResId = 0;
    public int drawableRightResId = 0;
    public int drawableTopResId = 0;
    public int cursorDrawableResId = 0;
    /**
     * Set when applyTheme finds the view detached, then cleared and acted on by
     * applyPendingUpdate.
     */
    public boolean pendingUpdate;

    public TextViewCompatHelper(TextView view) {
        this.view = view;
    }

    /**
     * On API 17 and above, the TextViewCompatHelperApi17 subclass is returned instead.
     */
    public static TextViewCompatHelper create(TextView view) {
        if (Build.VERSION.SDK_INT >= 17) {
            return new TextViewCompatHelperApi17(view);
        } else {
            return new TextViewCompatHelper(view);
        }
    }

    /**
     * applyThemeNow and updateCompoundDrawableResIds go through this method, while
     * setCompoundDrawableResIds calls applyCompoundDrawables directly, so an override here affects
     * only the former two.
     */
    public void refreshCompoundDrawables() {
        applyCompoundDrawables();
    }

    public void applyCompoundDrawables() {
        ResourceHelper resourceHelper = ResourceHelper.INSTANCE;
        drawableLeftResId = resourceHelper.filterInvalidResId(drawableLeftResId);
        Drawable drawableLeft = drawableLeftResId != 0 ? ThemeManager.instance.getResource().getDrawable(view.getContext(), drawableLeftResId) : null;
        drawableTopResId = resourceHelper.filterInvalidResId(drawableTopResId);
        Drawable drawableTop = drawableTopResId != 0 ? ThemeManager.instance.getResource().getDrawable(view.getContext(), drawableTopResId) : null;
        drawableRightResId = resourceHelper.filterInvalidResId(drawableRightResId);
        Drawable drawableRight = drawableRightResId != 0 ? ThemeManager.instance.getResource().getDrawable(view.getContext(), drawableRightResId) : null;
        drawableBottomResId = resourceHelper.filterInvalidResId(drawableBottomResId);
        Drawable drawableBottom = drawableBottomResId != 0 ? ThemeManager.instance.getResource().getDrawable(view.getContext(), drawableBottomResId) : null;

        // If all four ids are 0, the view's current compound drawables stay as they are. Otherwise
        // all four are replaced, so a side with id 0 is cleared. For example, a nonzero left id
        // with the rest 0 sets the left drawable and removes any top, right or bottom one.
        if (drawableLeftResId != 0 || drawableTopResId != 0
                || drawableRightResId != 0 || drawableBottomResId != 0) {
            view.setCompoundDrawablesWithIntrinsicBounds(drawableLeft,
                    drawableTop, drawableRight, drawableBottom);
        }
    }

    /**
     * A detached view gets no update here. Nothing is applied until applyPendingUpdate is called.
     */
    public void applyTheme() {
        // Defer until the view is attached
        if (!ViewCompat.isAttachedToWindow(view)) {
            pendingUpdate = true;
            return;
        }
        applyThemeNow();
    }

    /**
     * Drawables are refreshed first, then text color, hint color and cursor.
     */
    public final void applyThemeNow() {
        refreshCompoundDrawables();
        applyTextColor();
        applyHintTextColor();
        applyCursorDrawable();
    }

    public final void applyHintTextColor() {
        hintColorResId = ResourceHelper.INSTANCE.filterInvalidResId(hintColorResId);
        if (hintColorResId != 0) {
            // Any failure resolving or applying the hint colors is swallowed, leaving the previous
            // hint color in place.
            try {
                ColorStateList colors = ThemeManager.instance.getResource().getColorStateList(view.getContext(), hintColorResId);
                view.setHintTextColor(colors);
            } catch (Exception e) {

            }
        }
    }

    public final void applyTextColor() {
        textColorResId = ResourceHelper.INSTANCE.filterInvalidResId(textColorResId);
        if (textColorResId != 0) {
            // Any exception, such as a missing resource, is swallowed and the text color is left
            // unchanged.
            try {
                TypedValue value = new TypedValue();
                view.getContext().getResources().getValue(textColorResId, value, true);

                ColorStateList colors;
                // A resolved file string ending in "xml" marks a color selector file, which
                // ThemeColorResolver resolves. A plain color goes through ThemeManager instead.
                if (value.string != null && value.string.toString().endsWith("xml")) {
                    colors = ThemeColorResolver.resolveColorList(view.getContext(), textColorResId);
                } else {
                    colors = ThemeManager.instance.getResource().getColorStateList(view.getContext(), textColorResId);
                }

                if (colors != null) {
                    // Views implementing ITextColorSetter receive the colors through
                    // superSetTextColor rather than their own setTextColor.
                    if (view instanceof ITextColorSetter) {
                        ((ITextColorSetter) view).superSetTextColor(colors);
                    } else {
                        view.setTextColor(colors);
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    public void applyCursorDrawable() {
        // setTextCursorDrawable exists only from API 29, so on older versions the cursor id is
        // kept but never applied. Unlike the color methods, a failure here is not caught.
        if (Build.VERSION.SDK_INT >= 29) {
            cursorDrawableResId = ResourceHelper.INSTANCE.filterInvalidResId(cursorDrawableResId);
            if (cursorDrawableResId != 0) {
                Drawable tempDrawable = ThemeManager.instance.getResource().getDrawable(view.getContext(), cursorDrawableResId);
                view.setTextCursorDrawable(tempDrawable);
            }
        }
    }

    public int getTextColorResId() {
        return textColorResId;
    }

    /**
     * Later reads win: ids come first from the text appearance style, then the view's own
     * attributes overwrite them. hasValue guards keep earlier values when an attribute is absent.
     * Each TypedArray is recycled before the next one is obtained. Everything is applied right
     * away, whether or not the view is attached.
     */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        final Context context = view.getContext();
        int textAppearanceId = 0;

        TypedArray typedArray = context.obtainStyledAttributes(
                attrs, StyleableIds.ThemeCompatTextHelper, defStyleAttr, 0);

        textAppearanceId = typedArray.getResourceId(
                StyleableIds.ThemeCompatTextHelper_android_textAppearance, 0);
        if (typedArray.hasValue(StyleableIds.ThemeCompatTextHelper_android_drawableLeft)) {
            drawableLeftResId = typedArray.getResourceId(StyleableIds.ThemeCompatTextHelper_android_drawableLeft, 0);
        }
        if (typedArray.hasValue(StyleableIds.ThemeCompatTextHelper_android_drawableTop)) {
            drawableTopResId = typedArray.getResourceId(StyleableIds.ThemeCompatTextHelper_android_drawableTop, 0);
        }
        if (typedArray.hasValue(StyleableIds.ThemeCompatTextHelper_android_drawableRight)) {
            drawableRightResId = typedArray.getResourceId(StyleableIds.ThemeCompatTextHelper_android_drawableRight, 0);
        }
        if (typedArray.hasValue(StyleableIds.ThemeCompatTextHelper_android_drawableBottom)) {
            drawableBottomResId = typedArray.getResourceId(StyleableIds.ThemeCompatTextHelper_android_drawableBottom, 0);
        }

        typedArray.recycle();

        if (textAppearanceId != 0) {
            // Only the text color, hint color and cursor ids come from the appearance style. The
            // drawables come only from the first array.
            typedArray = context.obtainStyledAttributes(textAppearanceId, StyleableIds.ThemeTextAppearance);

            if (typedArray.hasValue(StyleableIds.ThemeTextAppearance_android_textColor)) {
                textColorResId = typedArray.getResourceId(StyleableIds.ThemeTextAppearance_android_textColor, 0);
            }
            if (typedArray.hasValue(StyleableIds.ThemeTextAppearance_android_textColorHint)) {
                hintColorResId = typedArray.getResourceId(StyleableIds.ThemeTextAppearance_android_textColorHint, 0);
            }
            if (typedArray.hasValue(StyleableIds.ThemeTextAppearance_android_textCursorDrawable)) {
                cursorDrawableResId = typedArray.getResourceId(StyleableIds.ThemeTextAppearance_android_textCursorDrawable, 0);
            }
            typedArray.recycle();
        }

        typedArray = context.obtainStyledAttributes(
                attrs, StyleableIds.ThemeTextAppearance, defStyleAttr, 0);

        if (typedArray.hasValue(StyleableIds.ThemeTextAppearance_android_textColor)) {
            textColorResId = typedArray.getResourceId(StyleableIds.ThemeTextAppearance_android_textColor, 0);
        }
        if (typedArray.hasValue(StyleableIds.ThemeTextAppearance_android_textColorHint)) {
            hintColorResId = typedArray.getResourceId(StyleableIds.ThemeTextAppearance_android_textColorHint, 0);
        }
        if (typedArray.hasValue(StyleableIds.ThemeTextAppearance_android_textCursorDrawable)) {
            cursorDrawableResId = typedArray.getResourceId(StyleableIds.ThemeTextAppearance_android_textCursorDrawable, 0);
        }
        typedArray.recycle();

        //加载样式
        applyThemeNow();
    }

    public void applyPendingUpdate() {
        if (pendingUpdate) {
            pendingUpdate = false;
            applyThemeNow();
        }
    }

    /**
     * Replaces all four ids, with 0 meaning none, then applies them through
     * refreshCompoundDrawables.
     */
    public void updateCompoundDrawableResIds(@DrawableRes int left, @DrawableRes int top, @DrawableRes int right, @DrawableRes int bottom) {
        drawableLeftResId = left;
        drawableTopResId = top;
        drawableRightResId = right;
        drawableBottomResId = bottom;
        refreshCompoundDrawables();
    }

    public void setCompoundDrawableResIds(@DrawableRes int left, @DrawableRes int top, @DrawableRes int right, @DrawableRes int bottom) {
        drawableLeftResId = left;
        drawableTopResId = top;
        drawableRightResId = right;
        drawableBottomResId = bottom;
        applyCompoundDrawables();
    }

    /**
     * Only text and hint colors are taken from the appearance. Its cursor drawable and the
     * compound drawables are left unchanged.
     */
    public void onSetTextAppearance(Context context, int resId) {
        TypedArray typedArray = context.obtainStyledAttributes(
                resId, StyleableIds.ThemeTextAppearance);

        if (typedArray.hasValue(StyleableIds.ThemeTextAppearance_android_textColor)) {
            textColorResId = typedArray.getResourceId(StyleableIds.ThemeTextAppearance_android_textColor, 0);
        }
        if (typedArray.hasValue(StyleableIds.ThemeTextAppearance_android_textColorHint)) {
            hintColorResId = typedArray.getResourceId(StyleableIds.ThemeTextAppearance_android_textColorHint, 0);
        }
        typedArray.recycle();
        applyTextColor();
        applyHintTextColor();
    }

    /**
     * Applies immediately, even when the view is detached.
     */
    public void setTextColorResId(int resId) {
        textColorResId = resId;
        applyTextColor();
    }

    public void setTextCursorDrawableResId(@DrawableRes int resId) {
        this.cursorDrawableResId = resId;
        applyCursorDrawable();
    }
}
