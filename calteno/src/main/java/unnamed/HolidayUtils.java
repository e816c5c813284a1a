/*
 * Computes calendar facts and festival labels. Fixed-date festivals come from a month/day key
 * lookup. When none matches, April days go through an approximate Qingming formula, and May and
 * June days are compared with the second and third Sunday, found from the first weekday of the
 * month. Months are 1-12 in getDaysInMonth, getFestivalName and getNthSundayOfMonth, but 0-11 in
 * getFirstWeekdayOfMonth, so getNthSundayOfMonth subtracts one before calling it. An empty string
 * means no festival.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Calendar;

/**
 * 计算节日名称与清明节的工具类
 */
public class HolidayUtils {
    private static transient IpChange $ipChange;

    /**
     * Only days 4 to 6 are considered. The year offset from the base year is multiplied by 0.2422,
     * a constant is added, the leap count (offset / 4, integer division) is subtracted, and the
     * result is truncated. For an offset of 24 past 2000: 24*0.2422 + 4.81 - 6 = 4.62, truncated
     * to 4, so only day 4 returns the name.
     */
    public static String getQingMingFestival(int currentYear, int day) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41260")) {
            return (String) change.ipc$dispatch("41260", new Object[]{currentYear, day});
        }
        int qingMing = 0;
        if (day >= 4 && day <= 6) {
            if (currentYear <= 1999) {
                qingMing = (int) ((currentYear - 1900) * 0.2422 + 5.59 - ((currentYear - 1900) / 4));
            } else if (currentYear >= 2000) {
                qingMing = (int) ((currentYear - 2000) * 0.2422 + 4.81 - ((currentYear - 2000) / 4));
            }
        }
        if (day >= 4 && day <= 6 && qingMing == day) {
            return "清明节";
        } else {
            return "";
        }
    }

    /**
     * 计算当月第一天是周几
     *
     * @param month 月份(0-11)
     * @return 0-6对应，周日-周6
     */
    public static int getFirstWeekdayOfMonth(int year, int month) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41264")) {
            return (Integer) change.ipc$dispatch("41264", new Object[]{year, month});
        }
        // Calendar fields other than year, month and date keep the current time. DAY_OF_WEEK runs
        // from 1 (Sunday) to 7, so subtracting one gives 0-6.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 1);
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static int getDaysInMonth(int year, int month) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41268")) {
            return (Integer) change.ipc$dispatch("41268", new Object[]{year, month});
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                // Leap rule: divisible by 4 but not by 100, or divisible by 400. So 1900 gives 28
                // and 2000 gives 29. Month values outside 1-12 return -1.
                return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0) ? 29 : 28;
            default:
                return -1;
        }
    }

    /**
     * 根据年月和日决定节日名字
     */
    public static String getFestivalName(int year, int month, int day) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41272")) {
            return (String) change.ipc$dispatch("41272", new Object[]{year, month, day});
        }
        String festivalName = "";
        // The key appends the day's digits to the month: a day below 10 shifts the month by one
        // digit, otherwise by two. For example, month 10, day 1 gives 1 + 100 = 101, and month 9,
        // day 10 gives 10 + 900 = 910.
        int key = (int) (day + (month * Math.pow(10, day >= 10 ? 2 : 1)));
        switch (key) {
            case 11:
                festivalName = "元旦";
                break;
            case 38:
                festivalName = "妇女节";
                break;
            case 61:
                festivalName = "儿童节";
                break;
            case 81:
                festivalName = "建军节";
                break;
            case 910:
                festivalName = "教师节";
                break;
            case 1111:
                festivalName = "光棍节";
                break;
            case 512:
                festivalName = "护士节";
                break;
            case 312:
                festivalName = "植树节";
                break;
            case 54:
                festivalName = "青年节";
                break;
            case 41:
                festivalName = "愚人节";
                break;
            case 1224:
                festivalName = "平安夜";
                break;
            case 1225:
                festivalName = "圣诞节";
                break;
            case 101:
                festivalName = "国庆节";
                break;
            case 214:
                festivalName = "情人节";
                break;
            case 51:
                festivalName = "劳动节";
                break;
            case 71:
                festivalName = "建党节";
                break;
            default:
                festivalName = "";
                break;
        }

        // Fixed-date matches win; the computed festivals below are only checked when the lookup
        // found nothing.
        if (!TextUtils.isEmpty(festivalName)) {
            return festivalName;
        }

        // 四月
        if (month == 4) {
            festivalName = getQingMingFestival(year, day);
        }
        // 5月，计算母亲节（五月第二个星期日）
        else if (month == 5) {
            // n counts from 0, so 1 asks for the second Sunday and 2 for the third.
            if (day == getNthSundayOfMonth(year, month, 1)) {
                festivalName = "母亲节";
            }
        }
        // 6月，计算父亲节（六月第三个星期日）
        else if (month == 6) {
            if (day == getNthSundayOfMonth(year, month, 2)) {
                festivalName = "父亲节";
            }
        }
        return festivalName;
    }

    /**
     * 计算第几个星期日（n从0开始）
     */
    public static int getNthSundayOfMonth(int year, int month, int n) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41284")) {
            return (Integer) change.ipc$dispatch("41284", new Object[]{year, month, n});
        }
        // 获取当月第一天是周几
        int weekday = getFirstWeekdayOfMonth(year, month - 1);

        // A month starting on Sunday (0) is treated as 7, giving firstSunday = 7 - 7 + 1 = 1. If
        // the first is a Wednesday (3), the first Sunday is the 5th, and n = 1 gives 12.
        if (weekday == 0) {
            weekday = 7;
        }
        int firstSundayOfMonth = 7 - weekday + 1;

        return firstSundayOfMonth + 7 * n;
    }
}
