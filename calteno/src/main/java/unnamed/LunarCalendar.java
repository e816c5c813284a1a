package unnamed;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * The Chinese lunar date of a solar day (over the platform's ChineseCalendar) and the solar term
 * that falls on it.
 */
public class LunarCalendar {
    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] TERMS = {"小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至",
            "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至"};
    // Minutes from the first term of a year to each term, counted from 1900-01-06 02:05 UTC.
    private static final int[] TERM_MINUTES = {0, 21208, 42467, 63836, 85337, 107014, 128867, 150921, 173149, 195551, 218072,
            240693, 263343, 285989, 308563, 331033, 353350, 375494, 397447, 419210, 440795, 462224, 483532, 504758};

    private static ChineseCalendar lunarOf(int year, int month, int day) {
        return new ChineseCalendar(new GregorianCalendar(year, month - 1, day, 12, 0).getTime());
    }

    /**
     * {lunar month, lunar day, lunar festival or ""} of a day; month 1 to 12.
     */
    public static String[] getDayLabels(int year, int month, int day) {
        ChineseCalendar lunar = lunarOf(year, month, day);
        int lunarMonth = lunar.get(Calendar.MONTH) + 1;
        int lunarDay = lunar.get(Calendar.DAY_OF_MONTH);
        boolean leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        String dayName = lunarDay % 10 == 0 ? (lunarDay == 10 ? "初十" : lunarDay == 20 ? "二十" : "三十")
                : TENS[lunarDay / 10] + DIGITS[lunarDay % 10 - 1];
        String festival = "";
        if (!leap) {
            int key = lunarMonth * 100 + lunarDay;
            festival = key == 101 ? "春节" : key == 115 ? "元宵节" : key == 505 ? "端午节" : key == 707 ? "七夕"
                    : key == 715 ? "中元节" : key == 815 ? "中秋节" : key == 909 ? "重阳节" : key == 1208 ? "腊八节" : "";
            if (lunarMonth == 12) {
                lunar.add(Calendar.DATE, 1);
                if (lunar.get(Calendar.DAY_OF_MONTH) == 1) {
                    festival = "除夕";
                }
            }
        }
        return new String[]{(leap ? "闰" : "") + MONTHS[lunarMonth - 1], dayName, festival};
    }

    /**
     * The solar term falling on a day, or ""; month 0 to 11.
     */
    public static String getDaySummary(int year, int month, int day) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        for (int n = month * 2; n <= month * 2 + 1; n++) {
            utc.setTimeInMillis((long) (31556925974.7 * (year - 1900)) + TERM_MINUTES[n] * 60000L - 2208549300000L);
            if (utc.get(Calendar.DAY_OF_MONTH) == day) {
                return TERMS[n];
            }
        }
        return "";
    }
}
