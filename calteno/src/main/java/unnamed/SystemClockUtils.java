/*
 * Converts an uptime timestamp to wall-clock milliseconds by adding the current wall-minus-uptime
 * offset; non-positive input returns 0.
 */
package unnamed;

import android.os.SystemClock;

public class SystemClockUtils {
    public static long toWallClockMillis(long uptimeMillis) {
        if (uptimeMillis > 0) {
            long statisticsClock = System.currentTimeMillis() - SystemClock.uptimeMillis() + uptimeMillis;
            return statisticsClock;
        }
        return 0;
    }
}
