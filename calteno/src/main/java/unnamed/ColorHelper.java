package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

/**
 * Helper methods for colors
 */
public class ColorHelper {
    /**
     * Static helpers only; never instantiated.
     */
    private ColorHelper() {
    }

    /**
     * @param color The base color
     * @param alpha The alpha to apply
     * @return The color with the alpha applied
     */
    @ColorInt
    public static int withAlpha(@ColorInt int color, @IntRange(from = 0, to = 255) int alpha) {
        // The given alpha scales the color's existing alpha rather than replacing it, and integer
        // division truncates. E.g. color alpha 128 with alpha 128 gives 128 * 128 / 255 = 64,
        // while alpha 255 keeps 128.
        alpha = (Color.alpha(color) * alpha) / 255;
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    /**
     * Get a color value from a theme attr
     *
     * @param context      used for getting the color
     * @param attr         theme attr containing the color int
     * @param defaultColor default color to use
     * @return color int
     */
    @ColorInt
    public static int getThemeColor(@NonNull Context context, @AttrRes int attr, @ColorInt int defaultColor) {
        // Returns the raw data field of whatever the attribute resolves to. Only an unresolved
        // attribute falls back to defaultColor.
        TypedValue value = ThemeAttrs.resolveThemeAttr(context, attr);
        if (value != null) {
            return value.data;
        }
        return defaultColor;
    }

    @ColorInt
    public static int getThemeColorByName(Context context, @AttrRes int attr, String name) {
        return ThemeAttrs.getThemeIntOrThrow(context, attr, name);
    }

    /**
     * Helper method to get theme color based on view's theme
     *
     * @param view view to get the color from
     * @param attr The attribute that exists in context's theme
     * @return color
     */
    @ColorInt
    public static int getViewThemeColor(@NonNull View view, @AttrRes int attr) {
        return ThemeAttrs.getViewThemeInt(view, attr);
    }

    // Helper method to get theme color based on view's theme,
    // if context doesn't have the attribute defined, use the defaultColor
    @ColorInt
    public static int getViewThemeColorOrDefault(@NonNull View view, @AttrRes int attr, @ColorInt int defaultColor) {
        // Resolves through the view's context, so any theme on that context applies.
        return getThemeColor(view.getContext(), attr, defaultColor);
    }

    /**
     * Check if a color is "light" (non-transparent with a luminance above 0.5).
     *
     * @param color color to check
     * @return true if color is light
     */
    public static boolean isLightColor(@ColorInt int color) {
        // Only the exact value 0 counts as transparent. Any other color with zero alpha still goes
        // to the luminance test.
        return color != Color.TRANSPARENT
                && ColorUtils.calculateLuminance(color) > 0.5;
    }

    /**
     * Composite the foreground color above the background color.
     *
     * @param background The background color
     * @param foreground The foreground color.
     * @return The composited color.
     */
    @ColorInt
    public static int compositeColor(@ColorInt int background, @ColorInt int foreground) {
        // ColorUtils takes the foreground first, so the arguments are swapped here.
        return ColorUtils.compositeColors(foreground, background);
    }

    /**
     * Blend foreground color with background color using ratio to modulate foreground alpha with
     *
     * @param background background color
     * @param color      color to blend in
     * @param colorRatio blend ratio: 0=100% background, 1=100% color
     * @return blended color
     */
    @ColorInt
    public static int blendColors(@ColorInt int background, @ColorInt int color, @FloatRange(from = 0, to = 1) float colorRatio) {
        // First apply the blend ratio to the color, then composite the color above the background
        colorRatio *= Color.alpha(color);
        // E.g. an opaque color (alpha 255) at ratio 0.5 gives 127.5, rounded to 128. A color at
        // alpha 100 with the same ratio gives 50.
        int adjustedColor = ColorUtils.setAlphaComponent(color, Math.round(colorRatio));
        return compositeColor(background, adjustedColor);
    }

    /**
     * Helper method to blend 2 theme colors based off of view's theme
     *
     * @param view       view to get the context from
     * @param background Theme attribute for the background color
     * @param color      Theme attribute to blend into the background
     * @param colorRatio blend ratio: 0=100% background, 1=100% color
     * @return color
     */
    @ColorInt
    public static int blendViewThemeColors(@NonNull View view, @AttrRes int background, @AttrRes int color, @FloatRange(from = 0, to = 1) float colorRatio) {
        // Both attributes are resolved against the view's theme before blending.
        return blendColors(getViewThemeColor(view, background), getViewThemeColor(view, color), colorRatio);
    }
}
