/*
 * Formats durations, dates and relative ages as display strings, and keeps a clock corrected to
 * server time. The clock lives in shared static fields. updateServerTime stores a server timestamp
 * together with SystemClock.elapsedRealtime at the moment of receipt. getCurrentServerTime adds
 * the time elapsed since then. saveServerTime and restoreServerTime persist that pair in shared
 * preferences, tagged with the device boot count, so a stored pair is reused only within the same
 * boot. formatDateRelative and formatDateChinese first try formatRelativeTime and fall back to a
 * date pattern only when the target is three days or more in the past.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class TimeUtils2 {

    public static final String TAG = "s02";

    /**
     * Matches a run of digits optionally followed by one or two colon-and-digits groups, for
     * example "7", "12:30" or "1:02:03".
     */
    public static final Pattern TIME_PATTERN = Pattern.compile("\\d+(\\:\\d+)?(\\:\\d+)?");

    /**
     * 格式化时间，如 01:20:10
     */
    public static String formatElapsedTime(long millisecond) {
        // Zero and negative input return the bare string "0", not a padded "00:00".
        if (millisecond <= 0) return "0";
        long hours = millisecond / (1000 * 60 * 60);
        long t = millisecond % (1000 * 60 * 60);
        long minutes = t / (1000 * 60);
        long seconds = (t % (1000 * 60)) / 1000;
        StringBuilder s = new StringBuilder();
        // Hours appear only when non-zero and are padded to at least two digits but not capped.
        // For 3,725,000 ms: hours 1, remainder 125,000, minutes 2, seconds 5, giving "01:02:05".
        // For 65,000 ms the result is "01:05".
        if (hours > 0) {
            if (hours < 10) s.append(0);
            s.append(hours);
            s.append(":");
        }
        if (minutes < 10) s.append(0);
        s.append(minutes);
        s.append(":");
        if (seconds < 10) s.append(0);
        s.append(seconds);
        return s.toString();
    }

    public static String formatDate(long date) {
        return formatDateRelative(date, false);
    }

    public static String formatDateRelative(long date, boolean relativeToServer) {
        String result = formatRelativeTime(date, relativeToServer);
        if (result != null) return result;
        long dateNow = relativeToServer ? getCurrentServerTime() : System.currentTimeMillis();
        Date curDate = new Date(dateNow);//获取当前时间       
        Date targetDate = new Date(date);
        // Reached only when formatRelativeTime returned null, meaning the target is at least three
        // days old. Years are compared with Date.getYear in the default time zone, so same-year
        // dates drop the year.
        if (curDate.getYear() == targetDate.getYear()) {
            SimpleDateFormat formatter = DateFormatCache.getDateFormat("MM-dd");
            return formatter.format(targetDate);
        } else {
            SimpleDateFormat formatter = DateFormatCache.getDateFormat("yyyy-MM-dd");
            return formatter.format(targetDate);
        }
    }

    public static String formatDateChinese(long date, boolean relativeToServer) {
        String result = formatRelativeTime(date, relativeToServer);
        if (result != null) return result;
        long dateNow = relativeToServer ? getCurrentServerTime() : System.currentTimeMillis();
        Date curDate = new Date(dateNow);//获取当前时间
        Date targetDate = new Date(date);
        // Same decision as formatDateRelative, but with Chinese month and day patterns.
        if (curDate.getYear() == targetDate.getYear()) {
            SimpleDateFormat formatter = DateFormatCache.getDateFormat("M月d日");
            return formatter.format(targetDate);
        } else {
            SimpleDateFormat formatter = DateFormatCache.getDateFormat("yyyy年M月d日");
            return formatter.format(targetDate);
        }
    }

    /**
     * 格式化相对时间
     *
     * @param date             time
     * @param relativeToServer true if it relative to server time, false if it relative to current time
     */

    @Nullable
    public static String formatRelativeTime(long date, boolean relativeToServer) {
        long dateNow = relativeToServer ? getCurrentServerTime() : System.currentTimeMillis();
        long span = dateNow - date;
        String result = null;
        // A negative span, meaning a future date, also lands here and reads as "just now".
        if (span < 60 * 1000) {
            result = ResHelper.getString3(Strings.time_just_now);
        } else if (span < 60 * 60 * 1000) {
            // Integer division truncates, and the count is joined to the resource text with no
            // space. A span of 150,000 ms gives 2 followed by the minutes string.
            result = (span / (60 * 1000)) + ResHelper.getString3(Strings.time_minutes);
        } else if (span < 24 * 60 * 60 * 1000) {
            result = (span / (60 * 60 * 1000)) + ResHelper.getString3(Strings.time_hours);
        } else if (span < 3 * 24 * 60 * 60 * 1000) {
            result = (span / (24 * 60 * 60 * 1000)) + ResHelper.getString3(Strings.time_days);
        }
        return result;
    }

    /**
     * 当前时间
     */
    public static long getCurrentTimeMillis() {
        // Returns the device wall clock with no server correction; use getCurrentServerTime for
        // the corrected value.
        return System.currentTimeMillis();
    }

    /**
     * Server timestamp from the accepted sample. Written by updateServerTime and restoreServerTime
     * and read under the class lock by the synchronized methods.
     */
    @Nullable
    public static Long serverTimeMillis = null; // in millisecond
    /**
     * The elapsedRealtime reading taken when serverTimeMillis was set. Both values must come from
     * the same boot for the sum in getServerTimeMillis to hold.
     */
    @Nullable
    public static Long serverTimeElapsedBase = null; // in millisecond

    /**
     * 服务器时间
     */
    @Deprecated
    public synchronized static long getServerTimeMillis() {
        if (serverTimeMillis == null || serverTimeMillis <= 0) return 0;
        if (serverTimeElapsedBase == null) return 0;
        // elapsedRealtime keeps counting through sleep and ignores wall-clock changes. With a
        // server time of 1,000,000, a base of 5,000 and a current reading of 8,000, the result is
        // 1,003,000.
        return serverTimeMillis + (SystemClock.elapsedRealtime() - serverTimeElapsedBase);
    }

    public static String getBootCount() {
        String bootCount = "";
        try {
            Context context = AppContextHolder3.getContext();
            // Settings.Global.BOOT_COUNT exists only from API 24. On older systems, or on any
            // failure, the catch returns "", and callers treat that as "no boot id".
            int bootCountInt = Settings.Global.getInt(context.getContentResolver(), Settings.Global.BOOT_COUNT);
            Logger4.log(TAG, "system boot count:" + bootCountInt);
            return String.valueOf(bootCountInt);
        } catch (Throwable e) {
            return bootCount;
        }
    }

    /**
     * 解析格式化时间,如1970年01月01日 08:00
     */
    public static long parseDateTime(String dateTimeStr) throws ParseException {
        // A new, non-shared formatter is built on each call, using the default locale and time
        // zone. A string that cannot be parsed from its start throws ParseException.
        SimpleDateFormat sbf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        Date date = sbf.parse(dateTimeStr);
        return date.getTime();
    }

    public static String formatDateTime(long millisecond) {
        // Formats in the default time zone with the same pattern parseDateTime accepts, so the two
        // round-trip to the minute.
        SimpleDateFormat sbf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        Date date = new Date(millisecond);
        return sbf.format(date);
    }

    public static String formatDateOnly(long millisecond) {
        SimpleDateFormat sbf = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = new Date(millisecond);
        return sbf.format(date);
    }

    /**
     * These keys are shared by saveServerTime and restoreServerTime; renaming one orphans values
     * already stored.
     */
    private static final String PREF_CURRENT_SERVER_TIME_MILLIS = "com.calteno.open.server.time.millis2";
    private static final String PREF_ELAPSED_SINCE_BOOT = "com.calteno.open.received.server.time.since.boot2";
    private static final String PREF_BOOT_COUNT = "com.calteno.open.system.boot.id2";

    public synchronized static void restoreServerTime() {
        String currentBootCount = getBootCount();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !TextUtils.isEmpty(currentBootCount)) {
            String prefBootCount = SharedPrefsProvider.getDefault().getString(PREF_BOOT_COUNT, "");
            // A stored id of "" never matches a non-empty current id, so cleared or missing data
            // also takes this reset path.
            if (!prefBootCount.equalsIgnoreCase(currentBootCount)) {
                Logger4.log(TAG, "reset saved server time after reboot");
                SharedPrefsProvider.getDefault().edit()
                        .putLong(PREF_CURRENT_SERVER_TIME_MILLIS, 0L)
                        .putLong(PREF_ELAPSED_SINCE_BOOT, 0L)
                        .putString(PREF_BOOT_COUNT, "")
                        .apply();
            } else {
                long serverTime = SharedPrefsProvider.getDefault().getLong(PREF_CURRENT_SERVER_TIME_MILLIS, 0L);
                long referenceTime = SharedPrefsProvider.getDefault().getLong(PREF_ELAPSED_SINCE_BOOT, 0L);
                // Only a pair with both parts positive is restored. upDownStreamCostMillis is not
                // restored, so the next updateServerTime with any positive cost is accepted.
                if (serverTime > 0 && referenceTime > 0) {
                    Logger4.log(TAG, "restore server time from pref");
                    serverTimeMillis = serverTime;
                    serverTimeElapsedBase = referenceTime;
                } else {
                    Logger4.log(TAG, "there is no server time in pref");
                }
            }
        }
    }

    public static boolean isSameDayMillis(long millis1, long millis2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(millis1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(millis2);
        // Both calendars use the default time zone, so "same day" means the same local date.
        return isSameDayCalendars(cal1, cal2);
    }

    public static boolean isSameDayCalendars(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            throw new IllegalArgumentException("The calendar must not be null");
        }
        // Era, year and day-of-year together identify a calendar day. Each calendar is read in its
        // own time zone.
        return cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA)
                && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday(long millisecond) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(millisecond);
        Calendar cal2 = Calendar.getInstance();
        return isSameDayCalendars(cal1, cal2);
    }

    public static boolean isTomorrow(long millisecond) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(millisecond);
        Calendar cal2 = Calendar.getInstance();
        // Shifts "now" forward by one day, so month and year rollovers are handled by Calendar.
        cal2.add(Calendar.DAY_OF_MONTH, 1);
        return isSameDayCalendars(cal1, cal2);
    }

    public synchronized static long getCurrentServerTime() {
        // Falls back to the device clock when no server time is held. getServerTimeMillis is also
        // synchronized, and the lock is reentrant.
        if (serverTimeMillis != null && serverTimeMillis > 0) {
            return getServerTimeMillis();
        }

        return System.currentTimeMillis();
    }

    public static synchronized void saveServerTime() {
        // Persisting needs the boot count, which is read only from API 24, so older systems keep
        // the server time in memory only.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return;
        if (serverTimeMillis != null && serverTimeElapsedBase != null) {
            String bootRecord = getBootCount();
            // The boot id is stored as "" when the server time is not positive, which makes
            // restoreServerTime reset rather than restore it.
            if (!TextUtils.isEmpty(bootRecord)) {
                SharedPrefsProvider.getDefault().edit()
                        .putLong(PREF_CURRENT_SERVER_TIME_MILLIS, serverTimeMillis)
                        .putLong(PREF_ELAPSED_SINCE_BOOT, serverTimeElapsedBase)
                        .putString(PREF_BOOT_COUNT, serverTimeMillis <= 0 ? "" : bootRecord)
                        .apply();
            }
        }
    }

    /**
     * Round-trip cost of the currently accepted sample; smaller is treated as more accurate.
     */
    @Nullable
    public static Long upDownStreamCostMillis = null;

    /**
     * @param value              服务器时间
     * @param upDownStreamCostTime 上下行用时
     */
    public synchronized static void updateServerTime(long value, long upDownStreamCostTime) {
        if (value <= 0 || upDownStreamCostTime <= 0) return;
        // Keeps the sample with the lowest round-trip cost. With a stored cost of 120 ms, a new
        // sample costing 80 ms replaces it, while one costing 120 ms or more is ignored.
        if (serverTimeMillis != null && upDownStreamCostMillis != null
                && upDownStreamCostTime >= upDownStreamCostMillis) {
            return;
        }
        serverTimeMillis = value;
        upDownStreamCostMillis = upDownStreamCostTime;

        // 保存对照时间，同时尝试固化
        serverTimeElapsedBase = SystemClock.elapsedRealtime();
        String msg = "received server time:" + value + ", upDownStreamCostTime:" + upDownStreamCostTime + "ms, and save to pref";
        Logger4.log(TAG, msg);

        // Called while still holding the class lock, so the three fields are saved as one
        // consistent set.
        saveServerTime();
    }

    /**
     * format duration, like "04:03"
     */
    public static String formatDuration(long durationInMillis) {
        return formatDurationWithHours(durationInMillis, false);
    }

    /**
     * like "&lt;1h => 00:00;&gt;=1h => 00:00:00;&lt;0 => 00:00"
     */
    public static String formatDurationWithHours(long durationInMillis, boolean forceToShowHours) {
        // Negative input is clamped to 0 and formats as "00:00".
        if(durationInMillis < 0) durationInMillis = 0;
        final long hour = durationInMillis / (1000 * 60 * 60);
        // Minutes and seconds wrap at 60 while hours do not. 3,725,000 ms gives hour 1, minute 2
        // and second 5, so "01:02:05"; 125,000 ms gives "02:05". The fixed locale keeps the digit
        // formatting independent of the device default.
        final long minute = durationInMillis / (1000 * 60) % 60;
        final long second = durationInMillis / 1000 % 60;

        if (hour <= 0 && !forceToShowHours) {
            return String.format(Locale.CHINA, "%02d:%02d", minute, second);
        } else {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
        }
    }

}
