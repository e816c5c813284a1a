/*
 * Builds one monitoring record for a business exception and hands it to the tracker from Seer,
 * adding the optional code and message dimensions only when they are non-empty.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.adapter.Seer;

public final class BizExceptionTracker {

    private static transient IpChange $ipChange;

    public static void report(@NonNull String str, @NonNull String str2, @NonNull String str3, @Nullable String str4, @Nullable String str5) {
        // When the runtime reports a handler for this key, the arguments go to it and the local
        // body is skipped.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23818")) {
            ipChange.ipc$dispatch("23818", new Object[]{str, str2, str3, str4, str5});
            return;
        }
        try {
            MonitorTargetFactory.Builder addDimension = MonitorTargetFactory.create(str, "_biz_exception_" + str2).addDimension("biz_type", str3);
            if (StringUtils5.isNotEmpty(str4)) {
                addDimension.addDimension("code", str4);
            }
            if (StringUtils5.isNotEmpty(str5)) {
                addDimension.addDimension("msg", str5);
            }
            Seer.getMonitorTracker().monitor(addDimension.build());
        } catch (Throwable th) {
            Logger4.e("BizExceptionMonitorTracker", th);
        }
    }
}
