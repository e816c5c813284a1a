package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.Set;

/**
 * Bundle utils
 */
public class BundleUtils {
    private static transient IpChange $ipChange;

    /**
     * Returns a bundle from the intent of the given activity. If no bundle exists, returns a new,
     * empty {@code Bundle}.
     *
     * @param activity the activity
     * @return the activity extras
     */
    @NonNull
    public static Bundle getActivityExtras(@NonNull Activity activity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34523")) {
            return (Bundle) change.ipc$dispatch("34523", new Object[]{activity});
        }
        // A missing intent and an intent without extras both yield a new empty Bundle, so the
        // result is never null. Values put into that new bundle do not reach the intent.
        Bundle result = null;
        if (activity.getIntent() != null) {
            result = activity.getIntent().getExtras();
        }
        if (result == null) {
            result = new Bundle();
        }
        return result;
    }

    /**
     * Returns an integer from the given {@code bundle}, or the default value if the key is not
     * found.
     *
     * <p>The value may be an {@code Integer} or a {@code String}, in which case it will be
     * converted to an integer.
     *
     * @param bundle a bundle
     * @param key the key
     * @param defaultValue value to return when nothing is found
     * @return the int or default value
     */
    public static int getIntOrDefault(@NonNull Bundle bundle, @NonNull String key, int defaultValue) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34529")) {
            return (Integer) change.ipc$dispatch("34529", new Object[]{bundle, key, defaultValue});
        }
        Object intValue = bundle.get(key);
        if (intValue == null) {
            return defaultValue;
        } else if (intValue instanceof Integer) {
            return (int) intValue;
        } else if (intValue instanceof String) {
            try {
                // Parses strict decimal: "42" gives 42. "4.2", " 42" and values past int range
                // throw; the error is reported and defaultValue is returned.
                return Integer.valueOf((String) intValue);
            } catch (NumberFormatException e) {
                AssertUtil.reportFatal(e);
            }
            return defaultValue;
        }
        return defaultValue;
    }

    /**
     * convert bundle to string
     *
     * @param bundle bundle
     * @return string of bundle infos
     */
    @NonNull
    public static String bundleToString(@Nullable Bundle bundle) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34544")) {
            return (String) change.ipc$dispatch("34544", new Object[]{bundle});
        }
        StringBuilder str = new StringBuilder();
        // A null bundle gives "". Example: {a=1, b=null} becomes "a: 1,b: null," with a trailing
        // comma. Key order is whatever keySet returns.
        Set<String> set = bundle == null ? null : bundle.keySet();
        if (set != null) {
            for (String s : set) {
                str.append(s).append(": ").append(bundle.get(s)).append(",");
            }
        }
        return str.toString();
    }
}
