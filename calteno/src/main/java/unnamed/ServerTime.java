/*
 * Returns the current time in milliseconds, taken from the config service's real time. It falls
 * back to the device clock when no service is found or the service reports zero or a negative
 * value.
 */
package unnamed;

import com.calteno.open.skinmanager.plugin.IConfigService;

public class ServerTime {
    public static long getRealTimeMillis() {
        long realTime = 0;
        IConfigService iConfigService = ServiceLocator.getService(IConfigService.class);
        if (iConfigService != null) {
            realTime = iConfigService.getRealTime();
        }
        if (realTime <= 0) {
            return System.currentTimeMillis();
        }
        return realTime;
    }
}
