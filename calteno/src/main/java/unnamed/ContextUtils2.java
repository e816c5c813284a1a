/*
 * Finds the Activity behind a Context, looking through at most one MutableContextWrapper layer;
 * any other context type yields null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ContextUtils2 {
    // When set and supporting a method id, calls are dispatched to it instead.
    private static transient IpChange $ipChange;

    @Nullable
    public static Activity getActivity(@Nullable Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1521")) {
            return (Activity) change.ipc$dispatch("1521", new Object[]{context});
        }
        // A null context fails both instanceof checks, so it returns this null.
        Activity result = null;
        // Only one level is examined, so MutableContextWrapper(MutableContextWrapper(activity))
        // returns null.
        if (context instanceof MutableContextWrapper) {
            // Unwrap one level of MutableContextWrapper.
            MutableContextWrapper mutableContextWrapper = (MutableContextWrapper) context;
            if (mutableContextWrapper.getBaseContext() instanceof Activity) {
                result = (Activity) mutableContextWrapper.getBaseContext();
            }
        } else if (context instanceof Activity) {
            result = (Activity) context;
        }
        return result;
    }

}
