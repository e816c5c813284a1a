/*
 * Sends non-empty messages to the server log under a fixed tag, using whatever ILogger the service
 * manager supplies.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.port.service.ILogger;
import com.calteno.open.seer.service.ServiceManager;

public class SkinLogger {
    private static transient IpChange $ipChange;
    public static String skinTag = "skin_tag";

    public static void logSkinTag(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11189")) {
            ipChange.ipc$dispatch("11189", new Object[]{str});
        } else if (TextUtils.isEmpty(str)) {
        } else {
            // Null or empty messages never reach this point, and nothing is logged when the
            // service manager returns no ILogger.
            ILogger iLogger = (ILogger) ServiceManager.getService(ILogger.class);
            if (iLogger != null) {
                iLogger.serverLog(skinTag, str);
            }
        }
    }
}
