/*
 * Returns the default time zone's offset from GMT in seconds, for standard or daylight time, by
 * parsing the zone's display name as an hhmm number and falling back to the raw offset when
 * parsing fails.
 */
package unnamed;

import android.icu.util.TimeZone;
import android.os.Build;

import com.calteno.open.foundation.utils.log.RemoteLogger;

public class TimeZoneUtil {
    /**
     * Example: 530 gives 5 hours, 18000 seconds; -330 gives -3 hours, -10800, because integer
     * division truncates toward zero.
     */
    public static int hourPartToSeconds(final int hhmm) {
        int hour = hhmm / 100;
        return hour * 60 * 60;
    }

    /**
     * The remainder keeps the sign, so 530 gives 1800 and -330 gives -1800; added to the hour part
     * these make 19800 and -12600.
     */
    public static int minutePartToSeconds(final int hhmm) {
        return (hhmm % 100) * 60;
    }

    public static int getOffset(final boolean isDst) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            TimeZone tz = TimeZone.getDefault();
            try {
                // 时区以 hhmm 形式解析
                int offset =  Integer.parseInt(tz.getDisplayName(
                        isDst, 4));
                return hourPartToSeconds(offset) + minutePartToSeconds(offset);
            } catch (Throwable throwable) {
                // catch all throwables，捕捉到异常打日志报警
                RemoteLogger.error("timezone", "getOffset", "getOffset, api level greater than or equal to N, daylight: "
                        + isDst + " , error: "
                        + Logger.getStackTraceString(throwable));
                // The raw offset is in milliseconds and excludes daylight saving, so this fallback
                // ignores isDst.
                return tz.getRawOffset() / 1000;
            }
        } else {// Build.VERSION.SDK_INT < Build.VERSION_CODES.N
            java.util.TimeZone tz = java.util.TimeZone.getDefault();
            try {
                // GMT+8:00 ---> "+8:00" ---> "+800" ---> 800
                String str = tz.getDisplayName(isDst, java.util.TimeZone.SHORT);
                str = str.replace("GMT", "");
                str = str.replace(":", "");
                int offset = Integer.parseInt(str);
                return hourPartToSeconds(offset) + minutePartToSeconds(offset);
            } catch (Throwable throwable) {
                // catch all throwables，捕捉到异常打日志报警
                RemoteLogger.error("timezone", "getOffset", "getOffset， api level less than N, daylight: "
                        + isDst + " , error: "
                        + Logger.getStackTraceString(throwable));
                // Same fallback as above: for "+800" the parsed path gives 28800 seconds, and this
                // branch is reached only when parsing fails.
                return tz.getRawOffset() / 1000;
            }
        }
    }

}
