package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates of the study calendar. Like DateUtils2 it works in GMT+8 whatever the device zone is;
 * dates travel as "yyyy-MM-dd" strings (the calendar API's format) or as {year, month 1-12, day}
 * arrays.
 */
public class DateUtils3 {
    public static final TimeZone GMT8_TIME_ZONE = TimeZone.getTimeZone("GMT+08:00");
    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String[] WEEKDAY_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    @NonNull
    public static SimpleDateFormat createDateFormat(@NonNull String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(GMT8_TIME_ZONE);
        return format;
    }

    @NonNull
    public static Calendar createCalendar(long timeMillis) {
        Calendar calendar = Calendar.getInstance(GMT8_TIME_ZONE);
        calendar.setTimeInMillis(timeMillis);
        return calendar;
    }

    /**
     * month is 1-12; the time is midnight.
     */
    @NonNull
    public static Calendar createCalendarFromParts(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance(GMT8_TIME_ZONE);
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar;
    }

    /**
     * Sets the calendar itself to the start of its day and returns it.
     */
    @NonNull
    public static Calendar clearTime(@NonNull Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static long getDayStartMillis(long timeMillis) {
        return clearTime(createCalendar(timeMillis)).getTimeInMillis();
    }

    @NonNull
    public static int[] toDateParts(long timeMillis) {
        Calendar calendar = createCalendar(timeMillis);
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
    }

    @NonNull
    public static int[] getTodayParts() {
        return toDateParts(TimeUtils2.getCurrentServerTime());
    }

    public static int getCurrentYear() {
        return getTodayParts()[0];
    }

    @NonNull
    public static String formatDate(@NonNull Calendar calendar) {
        return formatDateMillis(calendar.getTimeInMillis());
    }

    @NonNull
    public static String formatDateMillis(long timeMillis) {
        return createDateFormat(DATE_PATTERN).format(timeMillis);
    }

    @NonNull
    public static String formatDateFromParts(int year, int month, int day) {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    /**
     * Null when the text is not a "yyyy-MM-dd" date.
     */
    @Nullable
    public static Calendar parseCalendar(@Nullable String date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = createDateFormat(DATE_PATTERN);
        format.setLenient(false);
        try {
            Calendar calendar = Calendar.getInstance(GMT8_TIME_ZONE);
            calendar.setTime(format.parse(date));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The year of a "yyyy-MM-dd" date, or the current year when it does not parse.
     */
    public static int getYear(@Nullable String date) {
        Calendar calendar = parseCalendar(date);
        return calendar != null ? calendar.get(Calendar.YEAR) : getCurrentYear();
    }

    /**
     * The Sunday that starts the week holding 1 January, so it may lie in the year before.
     */
    @NonNull
    public static int[] getWeekStartDate(int year) {
        Calendar calendar = createCalendarFromParts(year, 1, 1);
        calendar.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK));
        return toDateParts(calendar.getTimeInMillis());
    }

    @NonNull
    public static int[] getYearEndDate(int year) {
        return new int[]{year, 12, 31};
    }

    /**
     * index 0-6 from Sunday, as Calendar.DAY_OF_WEEK - 1.
     */
    @NonNull
    public static String getWeekdayName(int index) {
        return WEEKDAY_NAMES[index];
    }

    /**
     * month is 1-12.
     */
    @NonNull
    public static String getMonthName(int month) {
        return month + "月";
    }
}
