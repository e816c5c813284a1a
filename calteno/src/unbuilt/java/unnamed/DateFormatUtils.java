/*
 * Formats millisecond timestamps into date and time strings. Each single-value formatter has a
 * default-locale form and a locale form that uses DateHelper's format on API level 24 (N) and
 * above and a legacy format below. formatDateWith and formatDateRangeWith use a caller's
 * SimpleDateFormat when one is given. Otherwise they choose between the year and short formats by
 * comparing calendar years with today. formatDateUtc shifts a UTC instant so Android's DateUtils
 * shows its UTC wall time.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.format.DateUtils;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatUtils {
    private DateFormatUtils() {
    }

    public static String formatDateTime(long date) {
        return formatDateTimeLocale(date, Locale.getDefault());
    }

    public static String formatDateTimeLocale(long date, Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return DateHelper.getDateTimeFormat(locale).format(new Date(date));
        } else {
            return DateHelper.getLegacyDateTimeFormat(locale).format(new Date(date));
        }
    }

    public static String formatDateYear(long date) {
        return formatDateYearLocale(date, Locale.getDefault());
    }

    public static String formatDateYearLocale(long date, Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return DateHelper.getDateYearFormat(locale).format(new Date(date));
        } else {
            return DateHelper.getLegacyDateYearFormat(locale).format(new Date(date));
        }
    }

    public static String formatTime(long date) {
        return formatTimeLocale(date, Locale.getDefault());
    }

    public static String formatTimeLocale(long date, Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return DateHelper.getTimeFormat(locale).format(new Date(date));
        } else {
            // Below API 24 the time uses the platform's SHORT time style for the locale rather
            // than a DateHelper format.
            return DateFormat.getTimeInstance(DateFormat.SHORT, locale).format(new Date(date));
        }
    }

    public static String formatShortDate(long date) {
        return formatShortDateLocale(date, Locale.getDefault());
    }

    public static String formatShortDateLocale(long date, Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return DateHelper.getShortDateFormat(locale).format(new Date(date));
        } else {
            return DateHelper.getLegacyShortDateFormat(locale).format(new Date(date));
        }
    }

    public static String formatDateAuto(long date) {
        return formatDateWith(date, null);
    }

    public static String formatDateWith(long date, @Nullable SimpleDateFormat dateFormat) {
        // Today's calendar is read even when dateFormat is given, though only the year rule below
        // uses it.
        Calendar nowCal = DateHelper.getTodayCalendar();
        Calendar dateCal = DateHelper.newCalendar();
        dateCal.setTimeInMillis(date);

        if (dateFormat != null) {
            Date dateDate = new Date(date);
            return dateFormat.format(dateDate);
        }

        // A date in the same calendar year as today uses formatDateYear, and any other year uses
        // formatShortDate; both use the default locale. For example, with today in year Y, a date
        // in Y goes to formatDateYear and one in Y-1 to formatShortDate.
        if (nowCal.get(Calendar.YEAR) == dateCal.get(Calendar.YEAR)) {
            return formatDateYear(date);
        } else {
            return formatShortDate(date);
        }
    }

    public static Pair<String, String> formatDateRange(@Nullable Long start, @Nullable Long end) {
        return formatDateRangeWith(start, end, null);
    }

    public static Pair<String, String> formatDateRangeWith(@Nullable Long start, @Nullable Long end,
            @Nullable SimpleDateFormat dateFormat) {
        // A null start or end gives null on that side; the other side is formatted alone through
        // formatDateWith, so it follows the single-date year rule.
        if (start == null && end == null) {
            return Pair.create(null, null);
        } else if (start == null) {
            return Pair.create(null, formatDateWith(end, dateFormat));
        } else if (end == null) {
            return Pair.create(formatDateWith(start, dateFormat), null);
        }

        // 均不为空。
        Calendar nowCal = DateHelper.getTodayCalendar();
        Calendar startCal = DateHelper.newCalendar();
        startCal.setTimeInMillis(start);
        Calendar endCal = DateHelper.newCalendar();
        endCal.setTimeInMillis(end);

        if (dateFormat != null) {
            Date startDate = new Date(start);
            Date endDate = new Date(end);
            return Pair.create(dateFormat.format(startDate), dateFormat.format(endDate));
        }

        // If start and end both fall in the current year, both use the year format. If they share
        // some other year, the start uses the year format and the end the short one. If their
        // years differ, both use the short format.
        if (startCal.get(Calendar.YEAR) == endCal.get(Calendar.YEAR)) {
            if (startCal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR)) {
                return Pair.create(formatDateYearLocale(start, Locale.getDefault()),
                        formatDateYearLocale(end, Locale.getDefault()));
            } else {
                return Pair.create(formatDateYearLocale(start, Locale.getDefault()),
                        formatShortDateLocale(end, Locale.getDefault()));
            }
        } else {
            return Pair.create(formatShortDateLocale(start, Locale.getDefault()),
                    formatShortDateLocale(end, Locale.getDefault()));
        }
    }

    public static String formatDateUtc(Context context, long date) {
        // 标准 formatDateTime 会把 utc 时间转为本地时间。
        // 不标准地可以取消这一步，定义为把 UTC 时间本身格式化显示。
        int flags = DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_YEAR;

        // Subtracts the default zone's offset at this instant so that DateUtils, which shows local
        // time, prints the UTC wall clock. For example, with an offset of +8 hours, 28,800,000 ms
        // are taken off before formatting.
        date = date - TimeZone.getDefault().getOffset(date);

        // The flags leave out the day of the month and add the year.
        return DateUtils.formatDateTime(context, date, flags);
    }
}
