/*
 * Reads the system status_bar_height dimension once, falls back to a density-based height when the
 * resource is missing, and caches the result in static fields. heightLoaded guards the cache. Both
 * methods first check AndroidInstantRuntime and return the dispatched value when their key is
 * supported.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;

public class StatusBarHeightUtil {

    private static transient IpChange $ipChange;

    /**
     * Because both fields are public and writable, statusBarHeight is only meaningful once
     * heightLoaded is true.
     */
    public static int statusBarHeight = 0;
    public static boolean heightLoaded = false;

    public static int getStatusBarHeight(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"34070")) {
            return (int) ipChange.ipc$dispatch("34070",new Object[0]);
        }
        if (heightLoaded) {
            return statusBarHeight;
        }
        int resourceId = AppContextHolder3.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        // -1 marks a missing resource, since getIdentifier returns 0 when no match is found.
        int realStatusBarHeight = resourceId > 0 ? AppContextHolder3.getContext().getResources().getDimensionPixelSize(resourceId) : -1;
        if (realStatusBarHeight == -1) {
            realStatusBarHeight = getDefaultStatusBarHeight();
        }
        // Clamps a negative result to 0, so the cache never holds a negative height.
        if (realStatusBarHeight < 0) {
            realStatusBarHeight = 0;
        }
        // Once set, later calls return the cached value, even when it came from the fallback or is
        // 0.
        heightLoaded = true;
        statusBarHeight = realStatusBarHeight;
        return statusBarHeight;
    }

    // Fallback: 25dp converted to pixels
    public static int getDefaultStatusBarHeight(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"34080")) {
            return (int) ipChange.ipc$dispatch("34080",new Object[0]);
        }
        try {
            float density = AppContextHolder3.getContext().getResources().getDisplayMetrics().density;
            // Density 3.0 gives round(75.0) = 75 px, and density 2.75 gives round(68.75) = 69 px.
            return Math.round(25 * density);
        } catch (Exception e) {
            // After the report, 0 is returned, and getStatusBarHeight then caches that 0.
            AssertUtil.reportFatal(e);
        }
        return 0;
    }
}
