/*
 * Formats durations and timestamps for display. The duration formatters clamp negatives to zero
 * and split milliseconds into zero-padded hours, minutes and seconds. The date formatters compare
 * the timestamp with TimeUtils2.getCurrentServerTime(). They drop the year for the current year,
 * or replace the date with the yesterday, today or tomorrow resource strings. isTomorrow and
 * isYesterday shift the input by one day and call isToday, which is a same-day check against
 * server time. formatLiveTime builds live start times from these rules.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils4 {
    private static transient IpChange $ipChange;

    /**
     * 通用时长格式化
     * <p>
     * 大于1小时 格式： hh:mm:ss
     * 小于1小时 格式： mm:ss
     */
    public static String formatDuration(long millis) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "37217")) {
            return (String) change.ipc$dispatch("37217", new Object[]{millis});
        }
        // Negative input is clamped, so it prints as 00:00.
        if (millis < 0) {
            millis = 0;
        }
        // For example, 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3,725 % 60 = 5 seconds,
        // printed as 01:02:05. 125,000 ms has zero hours and takes the short form 02:05.
        long hours = millis / (60 * 60 * 1000);
        long minutes = (millis / (60 * 1000)) % 60;
        long seconds = (millis / 1000) % 60;

        if (hours > 0) {
            // %02d only sets a minimum width, so hours are not capped: 100 hours prints as
            // 100:00:00.
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
        }
    }

    /**
     * 日期格式化
     * <p>
     * 注："yyyy年M月d日"
     *
     * @param dateMillis 时间戳（单位：毫秒）
     * @return 日期格式化
     */
    public static String formatDateCn(long dateMillis) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "37223")) {
            return (String) change.ipc$dispatch("37223", new Object[]{dateMillis});
        }
        // The full pattern is used for other years. The year-less pattern is used for dates in
        // this year that are not yesterday, today or tomorrow.
        return formatDate(dateMillis, "yyyy年M月d日", "M月d日");
    }

    /**
     * 日期格式化
     * <p>
     * 注："yyyy.M.d"
     *
     * @param dateMillis 时间戳（单位：毫秒）
     * @return 日期格式化
     */
    public static String formatDateDot(long dateMillis) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "37229")) {
            return (String) change.ipc$dispatch("37229", new Object[]{dateMillis});
        }
        return formatDate(dateMillis, "yyyy.M.d", "M.d");
    }

    /**
     * 非今年：年 月 日；今年：昨天 / 今天 / 明天 / 月 日
     */
    @NonNull
    public static String formatDate(long dateMillis,
                                             @NonNull String dateFmtCn, @NonNull String dateFmtCnWithoutYear) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "37239")) {
            return (String) change.ipc$dispatch("37239", new Object[]{dateMillis, dateFmtCn, dateFmtCnWithoutYear});
        }
        // The year is checked first, so a timestamp one day away but in another year is printed
        // with its year rather than as yesterday or tomorrow. This happens, for example, for the
        // last day of a year viewed on the first day of the next.
        if (!isSameYear(dateMillis)) {
            // format(Object) takes the long directly and treats it as epoch milliseconds.
            return DateFormatCache.getDateFormat(dateFmtCn).format(dateMillis);
        }

        if (isYesterday(dateMillis)) {
            return ResHelper.getString3(StringResIds2.yesterday);
        } else if (isToday(dateMillis)) {
            return ResHelper.getString3(StringResIds2.today);
        } else if (isTomorrow(dateMillis)) {
            return ResHelper.getString3(StringResIds2.tomorrow);
        } else {
            return DateFormatCache.getDateFormat(dateFmtCnWithoutYear).format(dateMillis);
        }
    }

    /**
     * 今天 聊课时间 15:20
     * 明天 聊课时间 20:50
     * <年 一月一日> 聊课时间 <HH:mm>
     */
    @Nullable
    public static String formatLiveTime(int liveState, long liveTime) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "37250")) {
            return (String) change.ipc$dispatch("37250", new Object[]{liveState, liveTime});
        }
        String displayTime = null;
        try {
            // State 1 gets the today or tomorrow wording with an HH:mm time. Any other state, and
            // state 1 times further away, fall back to formatDateTime.
            if (liveState == 1) {
                Date liveDate = new Date(liveTime);
                if (TimeUtils2.isToday(liveTime)) {
                    displayTime = ResHelper.getFormattedString(StringResIds2.live_time_today, DateFormatCache.getDateFormat("HH:mm").format(liveDate));
                } else if (TimeUtils2.isTomorrow(liveTime)) {
                    displayTime = ResHelper.getFormattedString(StringResIds2.live_time_tomorrow, DateFormatCache.getDateFormat("HH:mm").format(liveDate));
                } else {
                    displayTime = formatDateTime(liveTime);
                }
            } else {
                displayTime = formatDateTime(liveTime);
            }
        } catch (Exception e) {
            // Every exception comes from the right-hand side of an assignment, so no assignment
            // finishes and the method returns null after reporting. That is why it is @Nullable.
            AssertUtil.reportFatal(e);
        }
        return displayTime;
    }

    /**
     * @return yyyy年M月d日HH时mm分
     */
    public static final String formatDateTimeCn(long date) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "37263")) {
            return (String) change.ipc$dispatch("37263", new Object[]{date});
        }
        return DateFormatCache.getDateFormat("yyyy年M月d日HH时mm分").format(date);
    }

    /**
     * @return M月d日 HH:mm | yyyy年M月d日 HH:mm
     */
    public static String formatDateTime(long date) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "37270")) {
            return (String) change.ipc$dispatch("37270", new Object[]{date});
        }
        // Current time comes from the server, and getYear reads both years in the default time
        // zone. A time in the current server year drops the yyyy年 prefix.
        final Date current = new Date(TimeUtils2.getCurrentServerTime());
        final Date dateTime = new Date(date);
        String fmt;
        if (current.getYear() != dateTime.getYear()) {
            fmt = "yyyy年M月d日 HH:mm";
        } else {
            fmt = "M月d日 HH:mm";
        }
        return DateFormatCache.getDateFormat(fmt)
                .format(dateTime);
    }

    /**
     * @return HH:mm
     */
    @NonNull
    public static String formatTime(long time) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "37276")) {
            return (String) change.ipc$dispatch("37276", new Object[]{time});
        }
        return DateFormatCache.getDateFormat("HH:mm").format(time);
    }

    /**
     * 获取时间
     *
     * @param time  时间戳
     */
    public static String formatDateShort(long time) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "37282")) {
            return (String) change.ipc$dispatch("37282", new Object[]{time});
        }
        final Date current = new Date(TimeUtils2.getCurrentServerTime());
        final Date dateTime = new Date(time);
        String fmt;
        // Uses the same year rule as formatDateTime, without the time of day.
        if (current.getYear() != dateTime.getYear()) {
            fmt = "yyyy年M月d日";
        } else {
            fmt = "M月d日";
        }
        return DateFormatCache.getDateFormat(fmt)
                .format(dateTime);
    }

    /**
     * 判断是否是同一年
     */
    public static boolean isSameYear(long time) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "37287")) {
            return (Boolean) change.ipc$dispatch("37287", new Object[]{time});
        }
        // Both years are read from the default Calendar, so the device time zone decides where a
        // year begins.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int yearFrom = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(TimeUtils2.getCurrentServerTime());
        int yearTo = calendar.get(Calendar.YEAR);

        return yearFrom == yearTo;
    }

    /**
     * 判断传入的时间戳是否是今天
     */
    public static boolean isToday(long millis) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "37292")) {
            return (Boolean) change.ipc$dispatch("37292", new Object[]{millis});
        }
        long current = TimeUtils2.getCurrentServerTime();
        return TimeUtils2.isSameDayMillis(current, millis);
    }

    /**
     * 判断传入的时间戳是否是明天
     */
    public static boolean isTomorrow(long millis) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "37302")) {
            return (Boolean) change.ipc$dispatch("37302", new Object[]{millis});
        }
        // A time is tomorrow when moving it back 24 hours lands on today; for example, 10:00
        // tomorrow minus a day is 10:00 today. 86,400,000 fits in an int, so the product does not
        // overflow.
        long tomorrow = millis - 24 * 3600 * 1000;
        return isToday(tomorrow);
    }

    /**
     * 判断传入的时间戳是否是昨天
     */
    public static boolean isYesterday(long millis) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "37310")) {
            return (Boolean) change.ipc$dispatch("37310", new Object[]{millis});
        }
        // A time is yesterday when moving it forward 24 hours lands on today.
        long yesterday = millis + 24 * 3600 * 1000;
        return isToday(yesterday);
    }

    /**
     * 通用时长格式化
     * <p>
     * 格式： mm:ss
     * 格式化成两位数，位数不足添加0 (03:03)
     * 本来就是两位数 则不变(11:34)
     */
    public static String formatMinutesSeconds(long millis) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "37317")) {
            return (String) change.ipc$dispatch("37317", new Object[]{millis});
        }
        if (millis < 0) {
            millis = 0;
        }
        // Minutes are not wrapped at 60, so an hour or more keeps counting up; for example,
        // 3,725,000 ms prints as 62:05.
        long minutes = millis / (60 * 1000);
        long seconds = (millis / 1000) % 60;

        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);

    }

    /**
     * 通用时长格式化
     * <p>
     * 格式： hh:mm:ss
     * 格式化成两位数，位数不足添加0 (03:03:03)
     * 本来就是两位数 则不变(11:34:22)
     */
    public static String formatHourMinuteSecond(long millis) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "37326")) {
            return (String) change.ipc$dispatch("37326", new Object[]{millis});
        }
        if (millis < 0) {
            millis = 0;
        }
        // Always prints three fields, unlike formatDuration; for example, 125,000 ms prints as
        // 00:02:05.
        long hours = millis / (60 * 60 * 1000);
        long minutes = (millis / (60 * 1000)) % 60;
        long seconds = (millis / 1000) % 60;

        return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);

    }

}
