/*
 * Builds the cells of a month calendar grid as ImageInfo day cards. Leading days of the previous
 * month and trailing days of the next month pad the grid to whole weeks. Each card records its
 * date, which of the three months it belongs to, labels, a summary and a festival name. Labels
 * come either from the lunar calendar or from a progress map keyed by "year.month.day". The
 * remaining helpers convert between int[] dates with 1-based months, dot-separated date strings,
 * millis, month offsets and screen pixels.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class CalendarUtils2 {
    /**
     * 根据提供的date数组 返回对应的millis
     */
    public static long toMillis(int[] date) {
        // Only the date fields are set below, so the result keeps the time of day at which this is
        // called.
        Calendar calendar = Calendar.getInstance();
        // A two-element array such as {y, 3} stands for day 1 of that month, and the month is
        // shifted to Calendar's 0-based index.
        int d = date.length == 2 ? 1 : date[2];
        calendar.set(date[0], date[1] - 1, d);
        return calendar.getTimeInMillis();
    }


    /**
     * 获取当前日期
     */
    @NonNull
    public static int[] getToday() {
        Calendar calendar = Calendar.getInstance();
        // Adds 1 so the array uses the same 1-based month as toMillis and the other helpers.
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * 生成当月某一天的日历卡片
     */
    public static ImageInfo newDay(int year, int month, int day) {
        // A null progress map makes the card take its labels from the lunar calendar.
        return buildDay(year, month, day, 1, null);
    }


    /**
     * 获取某月的卡片列表  progress计算
     */
    public static List<ImageInfo> getMonthDays(int year, int month, Map<String, String> progressMapNow) {
        List<ImageInfo> days = new ArrayList<>();
        // This helper takes a 0-based month, while getDaysInMonth below takes the 1-based one, and
        // the result is used as the number of leading padding cells.
        int leftWeekDay = HolidayUtils.getFirstWeekdayOfMonth(year, month - 1);
        int lastMonth = month == 1 ? 12 : month - 1;
        int lastYear = month == 1 ? year - 1 : year;
        int lastDays = HolidayUtils.getDaysInMonth(lastYear, lastMonth);
        int days31 = HolidayUtils.getDaysInMonth(year, month);
        int nextMonth = month == 12 ? 1 : month + 1;
        int nextYear = month == 12 ? year + 1 : year;

        /**
         * 上一个月补位的日期
         */
        for (int i = 0; i < leftWeekDay; i++) {
            // Takes the last leftWeekDay days of the previous month; for example, with 3 leading
            // cells and 30 previous days it adds days 28, 29 and 30.
            days.add(buildDay(lastYear, lastMonth, lastDays - leftWeekDay + i + 1, 0, progressMapNow));
        }
        /**
         * 当月的内容
         * days为 该月的第一天到最后一天的内容
         */
        for (int i = 0; i < days31; i++)
            days.add(buildDay(year, month, i + 1, 1, progressMapNow));

        /**
         下一个月补位的日期
         */
        int afterMonthDays = getWeekCount(year, month) * 7 - days31 - leftWeekDay;
        // Fills the grid up to getWeekCount * 7 cells; for example, 3 leading cells, 30 days and 5
        // weeks leave 35 - 33 = 2 cells for next-month days 1 and 2.
        for (int i = 0; i < afterMonthDays; i++)
            days.add(buildDay(nextYear, nextMonth, i + 1, 2, progressMapNow));

        // The list size is always getWeekCount(year, month) * 7.
        return days;
    }

    /**
     * 根据年月获取该月日历行数
     */
    public static int getWeekCount(int year, int month) {
        int count = HolidayUtils.getFirstWeekdayOfMonth(year, month - 1) + HolidayUtils.getDaysInMonth(year, month);
        // Rounds up to whole rows; for example, 33 cells give 4 full rows plus 1, so 5.
        int weeks = count % 7 == 0 ? count / 7 : count / 7 + 1;
        // A month filling exactly 4 rows is raised to 5, and getMonthDays then adds a full row of
        // seven next-month days.
        return weeks == 4 ? 5 : weeks;
    }

    /**
     * 获得根据屏幕dpi缩放的值
     */
    public static int scaleByDensityDpi(Context context, int value) {
        // Multiplying before dividing by the 160-dpi baseline truncates only once; for example, 10
        // at 480 dpi gives 30.
        return value * context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT;
    }

    public static int dpToPx(Context context, int dp) {
        // The float result from applyDimension is truncated toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }


    /**
     * 根据年，月，日及所属月份得到日历卡片
     *
     * @param count 0: 上个月, 1: 当月, 2: 下个月
     */
    public static ImageInfo buildDay(int year, int month, int day, int count, Map<String, String> progressMapNow) {
        ImageInfo image = new ImageInfo();
        image.setDimensions(year, month, day);
        if(progressMapNow == null) {
            // Uses the first two lunar entries as labels and the third as the image URL, so
            // getDayLabels must return at least three entries.
            String[] buttons = LunarCalendar.getDayLabels(year, month, day);
            image.setLabels(new String[]{buttons[0], buttons[1]});
            image.setImageUrl(buttons[2]);
        } else if (progressMapNow.containsKey(year + "." + month + "." + day)) {
            image.setLabels(new String[]{"", progressMapNow.get(year + "." + month + "." + day), ""});
        }else{
            image.setLabels(new String[]{"", "", ""});
        }
        image.setCount(count);
        // The summary lookup takes a 0-based month, unlike getDayLabels above.
        image.setSummary(LunarCalendar.getDaySummary(year, month - 1, day));
        // Both branches make the same call, so every card gets a festival name whichever month it
        // belongs to.
        if (count == 0) {
            image.setName(HolidayUtils.getFestivalName(year, month, day));
        } else {
            image.setName(HolidayUtils.getFestivalName(year, month, day));
        }
        return image;
    }


    /**
     * 调整月份，处理月份值跨年的情况
     */
    public static int[] normalizeYearMonth(int monthOffset, int year, int month) {
        // For a positive offset the division supplies whole years and the remainder can push the
        // month past 12 at most once; for example, month 11 plus 3 gives 14, which carries to
        // month 2 of the next year.
        int yearsOffset = monthOffset / 12;
        int monthOfTotalOffset = monthOffset % 12;
        int finalYear = year + yearsOffset;
        int finalMonth = month + monthOfTotalOffset;
        if (finalMonth > 12) {
            finalYear += 1;
            finalMonth = finalMonth % 12;
        }

        return new int[]{finalYear, finalMonth};
    }

    public static int[] parseDate(String dateStr) {
        if (!TextUtils.isEmpty(dateStr)) {
            // Each dot-separated part goes through Integer.valueOf, so a non-numeric part throws
            // NumberFormatException, and a "y.m" string yields the two-element form that toMillis
            // accepts.
            String[] temp = dateStr.split("\\.");
            int[] dates = new int[temp.length];
            for (int i = 0; i < temp.length; i++) {
                dates[i] = Integer.valueOf(temp[i]);
            }
            return dates;
        }
        return null;
    }

    /**
     * 根据传入的两个年月，计算它们之间相差几个月
     */
    public static int getMonthOffset(int endYear, int endMonth, int startYear, int startMonth) {
        // The inverse of normalizeYearMonth for positive results; for example, month 11 to month 2
        // of the next year gives 12 + 2 - 11 = 3, and the result is negative when the end comes
        // before the start.
        return (endYear - startYear) * 12 + endMonth - startMonth;
    }
}
