/*
 * Converts between int-array dates of the form {year, month from 1 to 12, day} and Calendar
 * objects in the GMT+08:00 zone, and creates calendars and date formats in that same zone so that
 * values built here agree whatever zone the device uses. compareDates and isAfterToday both go
 * through toCalendar, which puts a date at midnight, and todayCalendar cuts the current server
 * time down to midnight the same way, so all comparisons are by whole day. findDefaultQuality is
 * separate from the date logic: it picks one entry from an article's quality list.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * 日期 Utils。
 */
public class DateUtils2 {
    /**
     * Before its body runs, each static method asks AndroidInstantRuntime.support whether this
     * handler takes the method's id string; if it does, the arguments go to ipc$dispatch, the cast
     * result is returned and the body is skipped.
     */
    private static transient IpChange $ipChange;
    /**
     * Shared by createCalendar and createDateFormat, so calendars and formatted strings use the
     * same zone.
     */
    public static final TimeZone GMT8_TIME_ZONE = TimeZone.getTimeZone("GMT+08:00");

    public DateUtils2() {
    }

    /**
     * Returns a negative, zero or positive value as Calendar.compareTo does on the two midnights;
     * both arrays need at least three elements or toCalendar throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int compareDates(@NonNull int[] date, @NonNull int[] otherDate) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29780")) {
            return ((Integer) ipChange.ipc$dispatch("29780", new Object[]{date, otherDate})).intValue();
        }
        return toCalendar(date).compareTo(toCalendar(otherDate));
    }

    @NonNull
    public static Calendar toCalendar(@NonNull int[] date) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29815")) {
            return (Calendar) ipChange.ipc$dispatch("29815", new Object[]{date});
        }
        Calendar createCalendar = createCalendar();
        // Calendar months start at 0, so month 3 in the array becomes index 2 (March); the
        // calendar stays lenient, so a day of 32 rolls into the next month instead of failing.
        createCalendar.set(date[0], date[1] - 1, date[2], 0, 0, 0);
        // Field 14 is Calendar.MILLISECOND; without clearing it, the milliseconds of the moment
        // createCalendar ran would remain and two equal dates could compare unequal.
        createCalendar.set(14, 0);
        return createCalendar;
    }

    @NonNull
    public static int[] toDateArray(@NonNull Calendar calendar) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29832")) {
            return (int[]) ipChange.ipc$dispatch("29832", new Object[]{calendar});
        }
        // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; the month gets 1 added back so the
        // result round-trips with toCalendar.
        return new int[]{calendar.get(1), calendar.get(2) + 1, calendar.get(5)};
    }

    public static Calendar createCalendar() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29846")) {
            return (Calendar) ipChange.ipc$dispatch("29846", new Object[0]);
        }
        return Calendar.getInstance(GMT8_TIME_ZONE);
    }

    public static SimpleDateFormat createDateFormat(@NonNull String pattern) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29867")) {
            return (SimpleDateFormat) ipChange.ipc$dispatch("29867", new Object[]{pattern});
        }
        // Each call returns a new formatter, so changing one caller's pattern or zone does not
        // affect another's.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        simpleDateFormat.setTimeZone(GMT8_TIME_ZONE);
        return simpleDateFormat;
    }

    @Nullable
    public static VideoDefinition findDefaultQuality(@Nullable UmsArticleInfo umsArticleInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29884")) {
            return (VideoDefinition) ipChange.ipc$dispatch("29884", new Object[]{umsArticleInfo});
        }
        // Returns the first quality whose def_tts equals 1, in list order; a null article, an
        // empty list or no match all give null.
        if (umsArticleInfo != null && !CollectionUtils3.isCollectionEmpty(umsArticleInfo.qualities)) {
            for (VideoDefinition videoDefinition : umsArticleInfo.qualities) {
                if (1 == videoDefinition.def_tts) {
                    return videoDefinition;
                }
            }
        }
        return null;
    }

    @NonNull
    public static Calendar todayCalendar() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29902")) {
            return (Calendar) ipChange.ipc$dispatch("29902", new Object[0]);
        }
        Calendar createCalendar = createCalendar();
        // The calendar is set from TimeUtils2.getCurrentServerTime instead of keeping the time
        // Calendar.getInstance captured.
        createCalendar.setTimeInMillis(TimeUtils2.getCurrentServerTime());
        createCalendar.set(Calendar.HOUR_OF_DAY, 0);
        // Fields 12, 13 and 14 are MINUTE, SECOND and MILLISECOND; together with the hour, this
        // leaves midnight of the current day in GMT+08:00.
        createCalendar.set(12, 0);
        createCalendar.set(13, 0);
        createCalendar.set(14, 0);
        return createCalendar;
    }

    public static boolean isAfterToday(@NonNull int[] date) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29926")) {
            return ((Boolean) ipChange.ipc$dispatch("29926", new Object[]{date})).booleanValue();
        }
        // The check is strict: today's date gives two equal midnights and returns false, while
        // tomorrow's date returns true.
        return toCalendar(date).after(todayCalendar());
    }
}
