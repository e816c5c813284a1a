/*
 * Computes a signed whole-day distance between two millisecond timestamps by stepping a Calendar
 * one day at a time in the default time zone.
 */
package com.calteno.open.permission.reminder;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Calendar;

public class TimeUtils {
    private static transient IpChange $ipChange;

    private TimeUtils() {
    }

    /**
     * 计算相差天数
     *
     * @return 相差天数，以date1为参照（date2-date1）
     */
    public static int getDiffDays(long timeMillis1, long timeMillis2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5783")) {
            return (Integer) ipChange.ipc$dispatch("5783", new Object[]{timeMillis1, timeMillis2});
        }
        int diffDays = 0;
        Calendar date1 = Calendar.getInstance();
        date1.setTimeInMillis(timeMillis1);
        Calendar date2 = Calendar.getInstance();
        date2.setTimeInMillis(timeMillis2);
        // Counts day steps until the earlier date is no longer before the later one, so partial
        // days round up: 37 hours later gives 2, equal instants give 0, and swapped arguments give
        // the negative count.
        if (date1.before(date2)) {
            while (date1.before(date2)) {
                date1.add(Calendar.DAY_OF_MONTH, 1);
                diffDays++;
            }
        } else if (date2.before(date1)) {
            while (date2.before(date1)) {
                date2.add(Calendar.DAY_OF_MONTH, 1);
                diffDays--;
            }
        }
        return diffDays;
    }
}
