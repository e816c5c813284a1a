/*
 * Hands out a SimpleDateFormat for a pattern string. On the main thread it reuses one cached
 * instance per pattern, and on any other thread it creates a fresh one, so the shared HashMap is
 * only touched from the main thread. clearCache likewise empties the map only on the main thread
 * and does nothing elsewhere.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.text.SimpleDateFormat;
import java.util.HashMap;

public class DateFormatCache {
    private static transient IpChange $ipChange;
    public static final HashMap<String, SimpleDateFormat> formatterCache = new HashMap<>();

    public static void clearCache() {
        IpChange change = $ipChange;
        boolean onMainThread = true;
        // When the runtime reports support for this key, the call is forwarded to $ipChange and
        // the body below is skipped.
        if (AndroidInstantRuntime.support(change, "28980")) {
            change.ipc$dispatch("28980", new Object[0]);
            return;
        }
        if (!ThreadManager.isMainThread()) {
            onMainThread = false;
        }
        if (onMainThread) {
            formatterCache.clear();
        }
    }

    public static SimpleDateFormat getDateFormat(String format) {
        IpChange change = $ipChange;
        boolean missing = false;
        boolean onMainThread = true;
        if (AndroidInstantRuntime.support(change, "28990")) {
            return (SimpleDateFormat) change.ipc$dispatch("28990", new Object[]{format});
        }
        if (!ThreadManager.isMainThread()) {
            onMainThread = false;
        }
        // The cache is not thread-safe, so it is only used on the main thread
        if (!onMainThread) {
            return new SimpleDateFormat(format);
        }
        SimpleDateFormat simpleDateFormat = formatterCache.get(format);
        if (simpleDateFormat == null) {
            missing = true;
        }
        if (missing) {
            simpleDateFormat = new SimpleDateFormat(format);
            formatterCache.put(format, simpleDateFormat);
        }
        return simpleDateFormat;
    }
}
