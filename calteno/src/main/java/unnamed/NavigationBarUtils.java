/*
 * Finds out whether the device shows a navigation bar and how tall it is in pixels.
 * getNavigationBarHeightIfNeeded combines the two: it returns the system navigation_bar_height
 * dimension only when hasNavigationBar reports a bar, and 0 otherwise.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class NavigationBarUtils {
    private static transient IpChange $ipChange;

    public static int getNavigationBarHeight(@NonNull Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35235")) {
            return ((Integer) change.ipc$dispatch("35235", new Object[]{context})).intValue();
        }
        try {
            Resources res = context.getResources();
            // getIdentifier gives 0 when the system has no such dimension, so that case and any
            // exception both fall through to 0.
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                return res.getDimensionPixelSize(resourceId);
            }
        } catch (Exception ignore) {
        }
        return 0;
    }

    public static int getNavigationBarHeightIfNeeded(@NonNull Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35251")) {
            return ((Integer) change.ipc$dispatch("35251", new Object[]{context})).intValue();
        }
        if (hasNavigationBar(context)) {
            return getNavigationBarHeight(context);
        }
        return 0;
    }

    public static boolean hasNavigationBar(@NonNull Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35256")) {
            return ((Boolean) change.ipc$dispatch("35256", new Object[]{context})).booleanValue();
        } else if (DisplayUtils3.hasNavigationBar(context)) {
            return false;
        } else {
            // On API 17 and up, the bar is inferred from display heights: getRealSize covers the
            // whole screen while getSize leaves out system decorations, so a real height of 2340
            // against 2214 usable gives true, and equal heights give false.
            if (Build.VERSION.SDK_INT >= 17) {
                WindowManager windowManager = (WindowManager) context.getSystemService("window");
                if (windowManager == null) {
                    return false;
                }
                Display display = windowManager.getDefaultDisplay();
                Point realSize = new Point();
                Point size = new Point();
                display.getSize(size);
                display.getRealSize(realSize);
                return realSize.y != size.y;
            }
            // Before API 17, a bar is assumed unless the device has a permanent menu key or a
            // hardware back key (key code 4).
            return !(ViewConfiguration.get(context).hasPermanentMenuKey() || KeyCharacterMap.deviceHasKey(4));
        }
    }
}
