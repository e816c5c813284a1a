package unnamed;

import android.content.Context;
import android.os.Build;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class StatusBarHelper {
    private static transient IpChange $ipChange;

    /**
     * Collapses the notification panel by calling a method on the "statusbar" service through
     * reflection. A null service or any exception ends the call silently.
     */
    public static void collapseStatusBar(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35275")) {
            ipChange.ipc$dispatch("35275", new Object[]{context});
            return;
        }
        try {
            Object systemService = context.getSystemService("statusbar");
            if (systemService == null) {
                return;
            }
            // The collapse method was renamed after API level 16
            if (Build.VERSION.SDK_INT <= 16) {
                ReflectionHelper2.invokeNoArgMethod(systemService, "collapse");
            } else {
                ReflectionHelper2.invokeNoArgMethod(systemService, "collapsePanels");
            }
        } catch (Exception unused) {
        }
    }
}
