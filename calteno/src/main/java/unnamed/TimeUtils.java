package unnamed;

import java.util.Locale;

/**
 * The time helpers {@link TimeUtils2} (server time, dates) under the name most callers use, with
 * the duration and live-time formats of {@link TimeUtils4}.
 */
public class TimeUtils extends TimeUtils2 {

    public static long currentTimeMillis() { return System.currentTimeMillis(); }

    public static String formatMinutesSeconds(long millis) { return TimeUtils4.formatMinutesSeconds(millis); }
    public static String formatHourMinuteSecond(long millis) { return TimeUtils4.formatHourMinuteSecond(millis); }
    public static String formatLiveTime(int liveState, long liveTime) { return TimeUtils4.formatLiveTime(liveState, liveTime); }
    public static String formatTime(long time) { return TimeUtils4.formatTime(time); }
    public static String formatDateShort(long time) { return TimeUtils4.formatDateShort(time); }

    /** Four significant digits, as a stopwatch shows its value. */
    public static String formatCompact(double value) {
        return String.format(Locale.ROOT, "%.4g", value);
    }
}
