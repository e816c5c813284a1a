/*
 * Converts epoch milliseconds to a yyyy-MM-dd string, and to the first or last millisecond of the
 * same calendar day in the device's default time zone.
 */
package com.calteno.open.history;

import java.util.Calendar;
import java.util.Date;

import unnamed.DateFormatCache;

public class TimeUtils {

    private TimeUtils() {
    }

    public static String formatDate(long timeMillis) {
        return DateFormatCache.getDateFormat("yyyy-MM-dd").format(new Date(timeMillis));
    }

    /**
     * Calendar.getInstance uses the default time zone, so the day boundary depends on the device
     * setting; the time is set to the day's last millisecond.
     */
    public static long endOfDayMillis(long timeMillis) {
        Calendar endOfDay = Calendar.getInstance();
        endOfDay.setTime(new Date(timeMillis));
        // This overload of Calendar.set leaves milliseconds untouched, which is why the next line
        // sets them to 999 separately.
        endOfDay.set(endOfDay.get(Calendar.YEAR),
                endOfDay.get(Calendar.MONTH),
                endOfDay.get(Calendar.DAY_OF_MONTH),
                23, 59, 59);
        endOfDay.set(Calendar.MILLISECOND, 999);
        return endOfDay.getTimeInMillis();
    }

    /**
     * Sets the time to 00:00:00.000 of the same day, so 14:30 on a day maps to that day's
     * midnight. Together with endOfDayMillis it bounds the day inclusively, 86,399,999 ms apart on
     * a day without a clock shift.
     */
    public static long startOfDayMillis(long timeMillis) {
        Calendar startOfDay = Calendar.getInstance();
        startOfDay.setTime(new Date(timeMillis));
        startOfDay.set(startOfDay.get(Calendar.YEAR),
                startOfDay.get(Calendar.MONTH),
                startOfDay.get(Calendar.DAY_OF_MONTH),
                0, 0, 0);
        startOfDay.set(Calendar.MILLISECOND, 0);
        return startOfDay.getTimeInMillis();
    }

}
