/*
 * Formats epoch milliseconds as "yyyy-MM-dd HH:mm:ss" in the device's default time zone, building
 * a new formatter on each call.
 */
package com.calteno.open.seer.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {
    public static String getUTCTime(long time) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        format.setTimeZone(TimeZone.getDefault());
        return format.format(time);
    }
}
