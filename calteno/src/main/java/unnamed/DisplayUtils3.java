/*
 * Converts dp values to pixels and reports screen, window and status bar sizes, display density,
 * orientation and whether a navigation bar is shown. Most sizes come from the application-wide
 * DisplayMetrics reached through AppContextHolder. The "real" and "with nav" variants instead read
 * the default display of the context's WindowManager, or on API 30 and above the activity's
 * current window bounds fetched by reflection. Whenever a context, window manager, display or
 * bounds object is missing, they fall back to the resources' height or width. The navigation bar
 * check chooses a Settings table and key according to the DeviceUtils ROM checks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;

public class DisplayUtils3 {
    /**
     * Hook shared by every method here: each one reads it first, and when
     * AndroidInstantRuntime.support accepts it for that method's id string, the method returns
     * change.ipc$dispatch's result instead of running its own body.
     */
    private static transient IpChange $ipChange;

    /**
     * Treats the argument as dp despite its name: multiplies by getDensity() and adds 0.5f before
     * truncating to int, which rounds halves up for positive input, e.g. density 2.75 and 10 gives
     * 27.5 + 0.5 = 28.0, so 28.
     */
    public static int dpToPx(float spToConvert) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18206")) {
            return ((Integer) change.ipc$dispatch("18206", new Object[]{spToConvert})).intValue();
        }
        return (int) ((getDensity() * spToConvert) + 0.5f);
    }

    /**
     * Same arithmetic as dpToPx, but it reads density straight from the resources rather than
     * calling getDensity, so getDensity's own hook is not consulted.
     */
    public static int dpToPxFromResources(float spToConvert) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18319")) {
            return ((Integer) change.ipc$dispatch("18319", new Object[]{spToConvert})).intValue();
        }
        return (int) ((AppContextHolder.getContext().getResources().getDisplayMetrics().density * spToConvert) + 0.5f);
    }

    /**
     * ScreenSizeOverride takes priority when enabled; otherwise the context is unused and the
     * application resources' height is returned.
     */
    public static int getScreenHeight(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18359")) {
            return ((Integer) change.ipc$dispatch("18359", new Object[]{context})).intValue();
        } else if (ScreenSizeOverride.isEnabled()) {
            return ScreenSizeOverride.getHeight(context);
        } else {
            return getResourcesHeight();
        }
    }

    public static int getScreenWidth(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18369")) {
            return ((Integer) change.ipc$dispatch("18369", new Object[]{context})).intValue();
        } else if (ScreenSizeOverride.isEnabled()) {
            return ScreenSizeOverride.getWidth(context);
        } else {
            return getResourcesWidth();
        }
    }

    /**
     * Density comes from the application context's resources, not from any particular activity or
     * display.
     */
    public static float getDensity() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18412")) {
            return ((Float) change.ipc$dispatch("18412", new Object[0])).floatValue();
        }
        return AppContextHolder.getContext().getResources().getDisplayMetrics().density;
    }

    public static int getDensityDpi() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18421")) {
            return ((Integer) change.ipc$dispatch("18421", new Object[0])).intValue();
        }
        return AppContextHolder.getContext().getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * Orientation-independent longer side, e.g. metrics of 1080x2400 or 2400x1080 both give 2400.
     */
    public static int getMaxScreenSide() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18461")) {
            return ((Integer) change.ipc$dispatch("18461", new Object[0])).intValue();
        }
        DisplayMetrics displayMetrics = AppContextHolder.getContext().getResources().getDisplayMetrics();
        return Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    public static int getMinScreenSide() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18467")) {
            return ((Integer) change.ipc$dispatch("18467", new Object[0])).intValue();
        }
        DisplayMetrics displayMetrics = AppContextHolder.getContext().getResources().getDisplayMetrics();
        return Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    /**
     * Full display height from getRealScreenSize; when that returns null, falls back to the
     * resources' height.
     */
    public static int getRealScreenHeight(@NonNull Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18495")) {
            return ((Integer) change.ipc$dispatch("18495", new Object[]{context})).intValue();
        }
        Point point = getRealScreenSize(context);
        return point == null ? getResourcesHeight() : point.y;
    }

    /**
     * Returns the name of the Settings key that hasNavigationBar reads. The first matching ROM
     * check in this order decides, and "navigationbar_is_min" is both the first case and the
     * default when nothing else matches.
     */
    public static String getNavigationBarSettingKey() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18536")) {
            return (String) change.ipc$dispatch("18536", new Object[0]);
        } else if (DeviceUtils.isNavigationBarMinRom()) {
            return "navigationbar_is_min";
        } else {
            if (DeviceUtils.isFullScreenGestureRom() || DeviceUtils.isFullScreenGestureRomVariant()) {
                return "force_fsg_nav_bar";
            }
            if (DeviceUtils.isHideNavigationBarRom() || DeviceUtils.isHideNavigationBarRomVariant()) {
                return "hide_navigationbar_enable";
            }
            if (DeviceUtils.isNavigationGestureRom()) {
                return "navigation_gesture_on";
            }
            return DeviceUtils.isHideBarRom() ? "navigationbar_hide_bar_enabled" : "navigationbar_is_min";
        }
    }

    /**
     * Returns null when the window service is absent or the default display cannot be obtained. An
     * exception from getDefaultDisplay is passed to AssertUtil.e and handled like a missing
     * display.
     */
    @Nullable
    public static Point getRealScreenSize(@NonNull Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18575")) {
            return (Point) change.ipc$dispatch("18575", new Object[]{context});
        }
        // "window" is the value of Context.WINDOW_SERVICE.
        WindowManager wm = (WindowManager) context.getSystemService("window");
        if (wm == null) {
            return null;
        }
        Display display = null;
        try {
            display = wm.getDefaultDisplay();
        } catch (Exception e) {
            AssertUtil.e(e);
        }
        if (display == null) {
            return null;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics gives the full display size without subtracting system decorations,
        // unlike getMetrics used by the window methods.
        display.getRealMetrics(metrics);
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getResourcesHeight() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18627")) {
            return ((Integer) change.ipc$dispatch("18627", new Object[0])).intValue();
        }
        return AppContextHolder.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getResourcesWidth() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18959")) {
            return ((Integer) change.ipc$dispatch("18959", new Object[0])).intValue();
        }
        return AppContextHolder.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Height of the default display as getMetrics reports it. A null context or a missing window
     * manager falls back to the resources' height. getDefaultDisplay is called without a try block
     * here, so its exceptions reach the caller.
     */
    public static int getWindowHeight(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18665")) {
            return ((Integer) change.ipc$dispatch("18665", new Object[]{context})).intValue();
        } else if (context == null) {
            return getResourcesHeight();
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService("window");
            if (wm != null) {
                wm.getDefaultDisplay().getMetrics(metrics);
                return metrics.heightPixels;
            }
            return getResourcesHeight();
        }
    }

    /**
     * Returns the Configuration orientation constant of the application resources.
     */
    public static int getOrientation() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18760")) {
            return ((Integer) change.ipc$dispatch("18760", new Object[0])).intValue();
        }
        return AppContextHolder.getContext().getResources().getConfiguration().orientation;
    }

    /**
     * With requireFullScreenHeight, API 30+ uses the activity's window bounds (real height if
     * those are null), API 17-29 uses the real display height, and older versions use the
     * resources' height. Without it, the default display's getMetrics height is used. A null
     * context always yields the resources' height.
     */
    public static int getScreenHeightWithNav(@Nullable Context context, boolean requireFullScreenHeight) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18801")) {
            return ((Integer) change.ipc$dispatch("18801", new Object[]{context, Boolean.valueOf(requireFullScreenHeight)})).intValue();
        }
        if (context == null) {
            return getResourcesHeight();
        }
        // The API 30 test must come before the API 17 test, because every device at 30 or above
        // also passes the 17 test.
        if (requireFullScreenHeight && Build.VERSION.SDK_INT >= 30) {
            Rect rect = getWindowBounds(context);
            return rect == null ? getRealScreenHeight(context) : rect.height();
        } else if (requireFullScreenHeight && Build.VERSION.SDK_INT >= 17) {
            return getRealScreenHeight(context);
        } else {
            // Only reached below API 17 when the full height is requested.
            if (requireFullScreenHeight) {
                return getResourcesHeight();
            }
            WindowManager wm = (WindowManager) context.getSystemService("window");
            if (wm == null) {
                return getResourcesHeight();
            }
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            return metrics.heightPixels;
        }
    }

    /**
     * Width counterpart of getScreenHeightWithNav with the same branch order. Here a getMetrics
     * failure is passed to AssertUtil.e, and the method then returns whatever widthPixels the new,
     * unfilled DisplayMetrics holds.
     */
    public static int getScreenWidthWithNav(@Nullable Context context, boolean requireFullScreenWidth) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18905")) {
            return ((Integer) change.ipc$dispatch("18905", new Object[]{context, Boolean.valueOf(requireFullScreenWidth)})).intValue();
        }
        if (context == null) {
            return getResourcesWidth();
        }
        if (requireFullScreenWidth && Build.VERSION.SDK_INT >= 30) {
            Rect rect = getWindowBounds(context);
            return rect == null ? getRealScreenWidth(context) : rect.width();
        } else if (requireFullScreenWidth && Build.VERSION.SDK_INT >= 17) {
            return getRealScreenWidth(context);
        } else {
            if (requireFullScreenWidth) {
                return getResourcesWidth();
            }
            WindowManager wm = (WindowManager) context.getSystemService("window");
            if (wm == null) {
                return getResourcesWidth();
            }
            DisplayMetrics metrics = new DisplayMetrics();
            try {
                wm.getDefaultDisplay().getMetrics(metrics);
            } catch (Exception e) {
                AssertUtil.e(e);
            }
            return metrics.widthPixels;
        }
    }

    /**
     * Resolves an Activity from the context and reflectively calls getCurrentWindowMetrics() on
     * its WindowManager, then getBounds() on the result. It returns null when no activity is
     * found, the first call throws or returns null, or the bounds are not a Rect.
     */
    @Nullable
    public static Rect getWindowBounds(@NonNull Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18922")) {
            return (Rect) change.ipc$dispatch("18922", new Object[]{context});
        }
        WindowManager windowManager = null;
        Activity activity = ViewUtils3.getActivity(context);
        if (activity != null) {
            windowManager = activity.getWindowManager();
        }
        Object result = null;
        try {
            if (windowManager != null) {
                result = ReflectionHelper2.invokeNoArgMethod(windowManager, "getCurrentWindowMetrics");
            }
        } catch (Exception e) {
            // reflection failure leaves result null
        }
        if (result != null) {
            // Only the first reflective call is inside the try block.
            Object bounds = ReflectionHelper2.invokeNoArgMethod(result, "getBounds");
            if (bounds instanceof Rect) {
                return (Rect) bounds;
            }
        }
        return null;
    }

    /**
     * Real display width from getRealScreenSize, falling back to the resources' width when that
     * returns null.
     */
    public static int getRealScreenWidth(@NonNull Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19056")) {
            return ((Integer) change.ipc$dispatch("19056", new Object[]{context})).intValue();
        }
        Point realScreenSize = getRealScreenSize(context);
        return realScreenSize == null ? getResourcesWidth() : realScreenSize.x;
    }

    /**
     * Like getWindowHeight for width, except that a getMetrics failure is caught and passed to
     * AssertUtil.e, after which the unfilled metrics' width is returned.
     */
    public static int getWindowWidth(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18966")) {
            return ((Integer) change.ipc$dispatch("18966", new Object[]{context})).intValue();
        } else if (context == null) {
            return getResourcesWidth();
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService("window");
            if (wm == null) {
                return getResourcesWidth();
            }
            try {
                wm.getDefaultDisplay().getMetrics(metrics);
            } catch (Exception e) {
                AssertUtil.e(e);
            }
            return metrics.widthPixels;
        }
    }

    /**
     * Looks up the framework's "status_bar_height" dimension by name in the "android" package.
     * getIdentifier returns 0 when no such resource exists, and then the result stays 0.
     */
    public static int getStatusBarHeight() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19016")) {
            return ((Integer) change.ipc$dispatch("19016", new Object[0])).intValue();
        }
        int result = 0;
        int id = AppContextHolder.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            result = AppContextHolder.getContext().getResources().getDimensionPixelSize(id);
        }
        return result;
    }

    /**
     * On swipe-up ROMs the bar counts as present when either of two settings is non-zero, e.g.
     * swipe_up_to_switch_apps_enabled 0 and navigation_bar_can_hiden 1 gives !(true && false) =
     * true. Hide and gesture ROMs read getNavigationBarSettingKey() from Settings.Secure, and all
     * others read it from Settings.Global. A missing setting defaults to 0, which means false.
     */
    public static boolean hasNavigationBar(@NonNull Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19186")) {
            return ((Boolean) change.ipc$dispatch("19186", new Object[]{context})).booleanValue();
        }
        boolean hasBar = false;
        if (DeviceUtils.isSwipeUpNavigationRom()) {
            if (!(Settings.Secure.getInt(context.getContentResolver(), "swipe_up_to_switch_apps_enabled", 0) == 0 && Settings.System.getInt(context.getContentResolver(), "navigation_bar_can_hiden", 0) == 0)) {
                hasBar = true;
            }
            return hasBar;
        } else if (DeviceUtils.isHideNavigationBarRom() || DeviceUtils.isNavigationGestureRom() || DeviceUtils.isHideNavigationBarRomVariant()) {
            if (Settings.Secure.getInt(context.getContentResolver(), getNavigationBarSettingKey(), 0) != 0) {
                hasBar = true;
            }
            return hasBar;
        } else {
            if (Settings.Global.getInt(context.getContentResolver(), getNavigationBarSettingKey(), 0) != 0) {
                hasBar = true;
            }
            return hasBar;
        }
    }
}
