/*
 * Wraps android.util.Log behind one global switch. Each method first offers the call to the patch
 * hook and returns at once if the hook supports it. Otherwise it writes the message at a fixed
 * priority, but only while enabled is true.
 */
package unnamed;

import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class AppLog {
    // Patch hook; when a patch supports a method, the call is dispatched to it instead
    private static transient IpChange $ipChange;
    /**
     * This is false by default, so nothing is logged until a caller sets it.
     */
    public static boolean enabled;

    public static void debug(String tag, String msg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12264")) {
            change.ipc$dispatch("12264", new Object[]{tag, msg});
            return;
        }
        if (enabled) {
            // Priority 3 is Log.DEBUG, 6 is Log.ERROR and 4 is Log.INFO, which are the priorities
            // these three methods pass.
            Log.println(3, tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12334")) {
            change.ipc$dispatch("12334", new Object[]{tag, msg});
            return;
        }
        if (enabled) {
            Log.println(6, tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12468")) {
            change.ipc$dispatch("12468", new Object[]{tag, msg});
            return;
        }
        if (enabled) {
            Log.println(4, tag, msg);
        }
    }

}
