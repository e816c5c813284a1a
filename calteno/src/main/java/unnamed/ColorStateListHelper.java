/*
 * Builds ripple ColorStateLists from a source list and inspects state arrays. createRippleColor
 * asks getRippleColorForState for each state set it maps. That method reads the source color for
 * the set and, from API 21 on, doubles its alpha through doubleAlpha. ensureNonNullColor swaps a
 * null list for a transparent one. All members are static, and the private constructor blocks
 * instances.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import androidx.core.graphics.ColorUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ColorStateListHelper {

    public static final boolean SDK_AT_LEAST_21 = Build.VERSION.SDK_INT >= 21;
    public static final int[] PRESSED_STATE = {16842919};
    public static final int[] HOVERED_FOCUSED_STATE = {16843623, 16842908};
    public static final int[] FOCUSED_STATE = {16842908};
    public static final int[] HOVERED_STATE = {16843623};
    public static final int[] SELECTED_PRESSED_STATE = {16842913, 16842919};
    public static final int[] SELECTED_HOVERED_FOCUSED_STATE = {16842913, 16843623, 16842908};
    public static final int[] SELECTED_FOCUSED_STATE = {16842913, 16842908};
    public static final int[] SELECTED_HOVERED_STATE = {16842913, 16843623};
    public static final int[] SELECTED_STATE = {16842913};
    public static final int[] ENABLED_PRESSED_STATE = {16842910, 16842919};

    private ColorStateListHelper() {
    }

    @NonNull
    public static ColorStateList createRippleColor(@Nullable ColorStateList colorStateList) {
        int[][] iArr;
        int[] iArr2;
        if (SDK_AT_LEAST_21) {
            // From API 21 only two entries are built. The selected set gets the
            // selected-and-pressed color. Every other state falls to the StateSet.NOTHING
            // catch-all and gets the pressed color.
            iArr = new int[][]{SELECTED_STATE, StateSet.NOTHING};
            iArr2 = new int[]{getRippleColorForState(colorStateList, SELECTED_PRESSED_STATE), getRippleColorForState(colorStateList, PRESSED_STATE)};
        } else {
            // Specific sets come first because ColorStateList uses the first set that matches. The
            // plain selected set and the trailing catch-all map to 0, fully transparent.
            iArr = new int[][]{SELECTED_PRESSED_STATE, SELECTED_HOVERED_FOCUSED_STATE, SELECTED_FOCUSED_STATE, SELECTED_HOVERED_STATE, SELECTED_STATE, PRESSED_STATE, HOVERED_FOCUSED_STATE, FOCUSED_STATE, HOVERED_STATE, StateSet.NOTHING};
            iArr2 = new int[]{getRippleColorForState(colorStateList, SELECTED_PRESSED_STATE), getRippleColorForState(colorStateList, SELECTED_HOVERED_FOCUSED_STATE), getRippleColorForState(colorStateList, SELECTED_FOCUSED_STATE), getRippleColorForState(colorStateList, SELECTED_HOVERED_STATE), 0, getRippleColorForState(colorStateList, PRESSED_STATE), getRippleColorForState(colorStateList, HOVERED_FOCUSED_STATE), getRippleColorForState(colorStateList, FOCUSED_STATE), getRippleColorForState(colorStateList, HOVERED_STATE), 0};
        }
        return new ColorStateList(iArr, iArr2);
    }

    @TargetApi(21)
    @ColorInt
    public static int doubleAlpha(@ColorInt int i) {
        // Doubles the alpha and caps it at 255, keeping RGB. For example, alpha 64 becomes 128,
        // while 160 would give 320 and so becomes 255.
        return ColorUtils.setAlphaComponent(i, Math.min(Color.alpha(i) * 2, 255));
    }

    @ColorInt
    public static int getRippleColorForState(@Nullable ColorStateList colorStateList, int[] iArr) {
        // A null list yields 0. Otherwise the result is the state's color, or the default color
        // when no set matches.
        int colorForState = colorStateList != null ? colorStateList.getColorForState(iArr, colorStateList.getDefaultColor()) : 0;
        return SDK_AT_LEAST_21 ? doubleAlpha(colorForState) : colorForState;
    }

    @VisibleForTesting
    public static final String TAG = ColorStateListHelper.class.getSimpleName();

    @NonNull
    public static ColorStateList ensureNonNullColor(@Nullable ColorStateList colorStateList) {
        if (colorStateList != null) {
            // On API 22 to 27, a transparent default paired with a non-transparent enabled-pressed
            // color only logs a warning. Every non-null list is returned unchanged.
            if (Build.VERSION.SDK_INT >= 22 && Build.VERSION.SDK_INT <= 27) {
                if (Color.alpha(colorStateList.getDefaultColor()) != 0) {
                    return colorStateList;
                }
                if (Color.alpha(colorStateList.getColorForState(ENABLED_PRESSED_STATE, 0)) != 0) {
                    Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
                }
                return colorStateList;
            }
            return colorStateList;
        }
        return ColorStateList.valueOf(0);
    }

    public static boolean hasEnabledInteractiveState(@NonNull int[] iArr) {
        boolean z = false;
        boolean z2 = false;
        for (int i : iArr) {
            if (i == 16842910) {
                z2 = true;
            } else if (i == 16842908 || i == 16842919 || i == 16843623) {
                z = true;
            }
        }
        // True only when the array holds 16842910, the first value of ENABLED_PRESSED_STATE,
        // together with at least one lone value of FOCUSED_STATE, PRESSED_STATE or HOVERED_STATE.
        // An empty array gives false.
        return z2 && z;
    }
}
