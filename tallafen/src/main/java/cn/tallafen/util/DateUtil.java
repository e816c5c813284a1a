/*
 * Converts Unix timestamps (10-digit seconds or 13-digit milliseconds) into formatted or relative
 * date text, and parses date strings back into milliseconds. Most methods first run the timestamp
 * through getMilliseconds and then format it with a new SimpleDateFormat in the default locale and
 * time zone. getTimeLong fills in missing date fields from a time-only pattern using getToday,
 * getTomorrow and getTimeZero. getSimpleTimeStr and getTimeLineStr choose between relative wording
 * and a formatted date by comparing against the current clock. No state is shared between calls;
 * each call builds its own Calendar and formatter.
 */
package cn.tallafen.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    /**
     * Patterns passed as the type argument of the formatting and parsing methods; the ones
     * containing 年, 月 and 日 produce Chinese-labelled dates.
     */
    public static final String DATE1_yyyy_MM_dd_HH_mm_ss = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_yyyy_MM_dd_Point = "yyyy.MM.dd";
    public static final String DATE_HH_mm = "HH:mm";
    public static final String DATE_yyyy_MM_dd = "yyyy年MM月dd日";
    public static final String DATE_MM_dd = "MM月dd日";
    public static final String DATE_MM_dd_HH_mm = "MM月dd日 HH:mm";
    public static final String DATE_yyyy_MM_p_dd = "yyyy MM.dd";
    public static final String DATE_yyyyMMddHHmm = "yyyyMMddHHmm";
    public static final String DATE_yyyy_MM_dd_HH_mm = "yyyy年MM月dd日 HH:mm";


    /**
     * 按指定格式格式化时间戳(秒或毫秒)
     *
     * @param mills 时间戳(10位秒或13位毫秒)
     * @param type  时间格式  eg:DateUtil.DATE1_yyyy_MM_dd_HH_mm_ss
     * @return 格式化后的时间字符串
     */
    public static String getTimeStr(long mills, String type) {
        // A new formatter is built per call, so the pattern may differ on every call and no
        // formatter instance is shared between threads.
        SimpleDateFormat formatter = new SimpleDateFormat(type, Locale.getDefault());
        Date currentTime = new Date(getMilliseconds(mills));
        return formatter.format(currentTime);
    }

    /**
     * The string is turned into a number by Utils.strToLong, then passed through the same
     * seconds-or-milliseconds normalization as the long overload.
     */
    public static String getTimeStr(String mills, String type) {
        SimpleDateFormat formatter = new SimpleDateFormat(type, Locale.getDefault());
        Date currentTime = new Date(getMilliseconds(Utils.strToLong(mills)));
        return formatter.format(currentTime);
    }


    /**
     * 10位的秒级时间戳转为毫秒,其余原样返回
     *
     * @param mills 时间戳(秒或毫秒)
     * @return 毫秒数
     */
    public static long getMilliseconds(long mills) {
        // The decision uses only the decimal digit count, e.g. 1700000000 has 10 digits and
        // becomes 1700000000000. Any length other than 10 is returned unchanged, so short or
        // 11/12-digit values are read as milliseconds. Because String.valueOf includes a minus
        // sign, a negative value with 9 digits also has length 10 and is multiplied.
        int len = String.valueOf(mills).length();
        if (len == 10) {
            return mills * 1000;
        } else if (len == 13) {
            return mills;
        } else {
            return mills;
        }
    }

    /**
     * @param dateStr  时间字符串
     * @param destType 时间字符串的格式
     */
    public static long getTimeLong(String dateStr, String destType) {
        // Passing null as the start means the start falls back to getTimeZero, so the end is
        // always compared against midnight.
        return getTimeLong(null, dateStr, destType);
    }

    /**
     * 解析结束时间字符串,缺少的日、月、年用今天(或明天)的值补全
     *
     * @param startDateStr 开始时间字符串
     * @param endDateStr   结束时间字符串
     * @param type         时间格式  eg:DateUtil.DATE1_yyyy_MM_dd_HH_mm_ss
     * @return 结束时间的毫秒数,无法解析时返回0
     */
    public static long getTimeLong(String startDateStr, String endDateStr, String type) {
        // A pattern without date fields parses to 1 January 1970, local time. Below, a day of 1, a
        // month of January is therefore taken as missing when the year is 1970, and a year of 1970
        // is taken as missing. Missing fields are filled in from the current date.
        Date startDate = null;
        Date endDate = null;
        try {
            // A parse failure is only printed. The failed date stays null, and a null end date
            // makes the method return 0 below.
            SimpleDateFormat formatter = new SimpleDateFormat(type, Locale.getDefault());
            if (startDateStr != null && !"".equals(startDateStr)) {
                startDate = formatter.parse(startDateStr);
            }
            if (endDateStr != null && !"".equals(endDateStr)) {
                endDate = formatter.parse(endDateStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (endDate == null) {
            return 0;
        }
        // The start acts only as a reference point. An end earlier than it, for example start
        // "23:00" and end "01:30", means the end belongs to tomorrow.
        long startDateSeconds = 0;
        if (startDate != null) {
            startDateSeconds = startDate.getTime();
        } else {
            startDateSeconds = getTimeZero();
        }
        long endDateSeconds = endDate.getTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(endDateSeconds);
        boolean isNextMonth = false;
        boolean isNextYear = false;
        boolean noYear = calendar.get(Calendar.YEAR) == 1970;
        // Example with today on day 31 of a month and an end earlier than the start: tomorrow's
        // day is 1, which is less than 31, so day 1 is used and isNextMonth is set so that the
        // month step also takes tomorrow's value.
        if (noYear && calendar.get(Calendar.DAY_OF_MONTH) == 1) {
            int tomorrow = 0;
            int today = 0;
            // With a null start, the reference is midnight, so any time-only end is at or after it
            // and today's day is taken.
            if (endDateSeconds >= startDateSeconds) {
                today = getToday(Calendar.DAY_OF_MONTH);
            } else {
                today = getToday(Calendar.DAY_OF_MONTH);
                tomorrow = getTomorrow(Calendar.DAY_OF_MONTH);
                if (tomorrow < today) {
                    isNextMonth = true;
                }
            }
            calendar.set(Calendar.DAY_OF_MONTH, tomorrow == 0 ? today : tomorrow);
        }
        // Calendar.MONTH is zero-based, so 0 here is January. isNextYear is set only when
        // tomorrow's month index is smaller than today's, i.e. tomorrow is in January while today
        // is in December.
        if (noYear && calendar.get(Calendar.MONTH) == 0) {
            int tomorrow = 0;
            int today = 0;
            if (!isNextMonth) {
                today = getToday(Calendar.MONTH);
            } else {
                today = getToday(Calendar.MONTH);
                tomorrow = getTomorrow(Calendar.MONTH);
                if (tomorrow < today) {
                    isNextYear = true;
                }
            }
            calendar.set(Calendar.MONTH, isNextMonth ? tomorrow : today);
        }
        if (calendar.get(Calendar.YEAR) == 1970) {
            // 未给出年份时使用今天或明天的年份
            int tomorrow = getTomorrow(Calendar.YEAR);
            int today = getToday(Calendar.YEAR);
            // The year comes from tomorrow only when both the day and the month rolled over.
            // Otherwise the current year is used.
            calendar.set(Calendar.YEAR, isNextYear ? tomorrow : today);
        }
        // Hours, minutes and seconds parsed from the end string are kept; only the day, month and
        // year fields have been replaced.
        return calendar.getTimeInMillis();
    }

    /**
     * 获取指定时间的某个日历字段
     *
     * @param mills     时间(毫秒)
     * @param specilKey Calendar.YEAR, Calendar.MONTH,以及相关 Calendar.DAY_OF_MONTH
     * @return 字段的值
     */
    public static int getSpecilTimeNum(long mills, int specilKey) {
        // Reads the field in the default time zone. Months come back zero-based, January being 0.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mills);
        return calendar.get(specilKey);
    }

    /**
     * @param specilKey Calendar.YEAR, Calendar.MONTH,以及相关 Calendar.DAY_OF_MONTH
     * @return 今天该字段的值
     */
    public static int getToday(int specilKey) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        return calendar.get(specilKey);
    }

    /**
     * @param specilKey Calendar.YEAR, Calendar.MONTH,以及相关 Calendar.DAY_OF_MONTH
     * @return 明天该字段的值
     */
    public static int getTomorrow(int specilKey) {
        Calendar calendar = Calendar.getInstance();
        // Adds 86,400,000 ms to the current time, so the fields are those of the same clock time
        // on the next calendar day.
        calendar.setTimeInMillis(System.currentTimeMillis() + 24 * 60 * 60 * 1000);
        return calendar.get(specilKey);
    }

    /**
     * @return 0点的时间
     */
    public static long getTimeZero() {
        // Parsing a time-only string yields midnight of 1 January 1970 in the default zone. In a
        // UTC+8 zone this is -28,800,000, not 0. If parsing fails, 0 is returned.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        Date date;
        try {
            date = simpleDateFormat.parse("00:00:00");
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * @return 今天的日期字符串
     */
    public static String getTodayString() {
        long today = System.currentTimeMillis();
        return getDateString(today);
    }

    public static boolean isToday(Date date) {
        return isToday(date.getTime());
    }

    public static boolean isToday(long mills) {
        // Normalizes seconds to milliseconds, then compares the yyyyMMdd strings of that instant
        // and of the current time; equal strings mean the same day.
        String cdate = getDateString(getMilliseconds(mills));
        String today = getTodayString();
        if (cdate.equals(today)) {
            return true;
        } else {
            return false;
        }
    }

    public static String getDateString(long timeMills) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeZone(TimeZone.getTimeZone("GMT+0800"));
        ca.setTimeInMillis(timeMills);
        SimpleDateFormat simpleDateFormat = null;
        String now = "";
        try {
            // If formatting throws, the exception is printed and the empty string set above is
            // returned.
            simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            now = simpleDateFormat.format(ca.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return now;
    }


    /**
     * 输入时间戳(秒或毫秒) 返回相对于现在的时间描述
     *
     * @param mills 时间戳
     * @param type  时间格式,为空时使用默认格式
     * @return 时间描述
     */
    public static String getSimpleTimeStr(String mills, String type) {
        String strTimes = "";
        long timesMills = 0;
        // A 10-character string is taken as seconds. Any other length is divided by 1000, so the
        // value must be in milliseconds. A null string throws NullPointerException, and non-digits
        // throw NumberFormatException from Long.valueOf.
        if (10 == mills.length()) {
            timesMills = Long.valueOf(mills);
        } else {
            timesMills = Long.valueOf(mills) / 1000; // 请求秒数
        }
        long millsNow = System.currentTimeMillis() / 1000;  //实时秒数
        long tapMills = millsNow - timesMills;
        // A negative gap means the timestamp lies ahead of now. It is placed against the local
        // midnights that start tomorrow and the day after.
        if (tapMills < 0) { //未来时间
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            millsNow = cal.getTimeInMillis() / 1000; //现在的零点
            cal.add(Calendar.DAY_OF_MONTH, 1);
            long tomorrawMills = cal.getTimeInMillis() / 1000;  //明天的零点
            cal.add(Calendar.DAY_OF_MONTH, 1);
            long dayAfterTomorrawMills = cal.getTimeInMillis() / 1000; //后天的零点
            // Times on or after the day-after-tomorrow bound get month, day and time.
            if (timesMills >= dayAfterTomorrawMills) {
                if (TextUtils.isEmpty(type)) {
                    type = DATE_MM_dd_HH_mm;
                }
                strTimes = getTimeStr(mills, type);
            } else if (timesMills >= tomorrawMills) {
                if (TextUtils.isEmpty(type)) {
                    type = DATE_HH_mm;
                }
                strTimes = "明天 " + getTimeStr(mills, type);
            } else {
                if (TextUtils.isEmpty(type)) {
                    type = DATE_HH_mm;
                }
                strTimes = "今天 " + getTimeStr(mills, type);
            }
        } else if (tapMills < 20 * 60) {
            strTimes = "刚刚";
        } else if (tapMills < 60 * 60) { //1个小时内
            strTimes = (tapMills / 60) + "分钟前";
        } else if (tapMills < 24 * 60 * 60) { // 1天内
            strTimes = (tapMills / 60 / 60) + "小时前";
        } else if (tapMills < 7 * 24 * 60 * 60) {//1个星期内
            strTimes = (tapMills / 24 / 60 / 60) + "天前";
        } else {
            if (TextUtils.isEmpty(type)) {
                type = DATE_yyyy_MM_dd;
            }
            strTimes = getTimeStr(mills, type);
        }
        // strTimes is set on every branch, so this only guards against formatter output being
        // null.
        return strTimes == null ? "" : strTimes;
    }

    /**
     * 输入时间戳(秒或毫秒) 判断是不是今年
     *
     * @param mills 时间戳
     * @return 是否为今年
     */
    public static boolean isThisYear(long mills) {
        // The year bounds are built as strings and parsed by string2Date in the default zone. The
        // start of next year is found by adding one to the current year.
        mills = getMilliseconds(mills);
        Calendar cal = Calendar.getInstance();
        int thisYear = cal.get(Calendar.YEAR);
        Date startDate = string2Date(thisYear + "-01-01 00:00:00", DATE1_yyyy_MM_dd_HH_mm_ss);
        Date endDate = string2Date((thisYear + 1) + "-01-01 00:00:00", DATE1_yyyy_MM_dd_HH_mm_ss);
        long startMills = startDate.getTime();
        long endMills = endDate.getTime();
        // The range is half-open: midnight on the first day of next year already counts as not
        // this year.
        if (mills >= startMills && mills < endMills) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param mills   时间戳(毫秒)
     * @param isToday 北京时是否为今天
     * @return 时间描述
     */
    public static String getTimeLineStr(String mills, boolean isToday) {
        String strTimes = null;
        // Relative wording is used only when the caller's isToday flag is set and isNow sees the
        // same local calendar day. Otherwise the time is shown as HH:mm. The string is parsed as
        // milliseconds here, not normalized.
        if (isNow(mills) && isToday) {
            long timesMills = Long.valueOf(mills) / 1000; // 请求秒数
            long millsNow = System.currentTimeMillis() / 1000;  //实时秒数
            long tapMills = millsNow - timesMills;
            // A timestamp later today gives a negative gap, which also falls under this test and
            // yields 刚刚.
            if (tapMills < 60) {
                strTimes = "刚刚";
            } else if (tapMills < 60 * 60) { //1个小时内
                strTimes = (tapMills / 60) + "分钟前";
            } else if (tapMills < 24 * 60 * 60) { // 1天内
                strTimes = (tapMills / 60 / 60) + "小时前";
            }
        } else {
            // getTimeStr normalizes the value first, so a 10-digit seconds string is also accepted
            // on this branch.
            strTimes = getTimeStr(mills, DATE_HH_mm);
        }
        return strTimes == null ? "" : strTimes;
    }

    // 判断当前时间和给出的时间是否是同一天
    public static boolean isNow(String mills) {
        // Compares year, month and day in the default time zone. The string is read as raw
        // milliseconds with no seconds normalization.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        Calendar pub = Calendar.getInstance();
        pub.setTimeInMillis(parseLong(mills));
        int pubyear = pub.get(Calendar.YEAR);
        int pubmonth = pub.get(Calendar.MONTH);
        int pubday = pub.get(Calendar.DAY_OF_MONTH);
        if (year == pubyear && month == pubmonth && day == pubday) {
            return true;
        }
        return false;
    }

    public static Long parseLong(String data) {
        // Returns a boxed 0 for null, empty or unparsable input, so a caller such as isNow ends up
        // at the epoch instead of failing.
        Long time = Long.valueOf(0);
        try {
            if (data != null && data.length() > 0) {
                time = Long.parseLong(data);
            }
        } catch (Exception e) {
            // 无法解析时返回0
        }
        return time;
    }

    /**
     * 根据规定的日期形式，把字符串转化为日期对象
     *
     * @param strDate 日期字符串
     * @param pattern 日期形式
     * @return 日期对象
     */
    public static Date string2Date(String strDate, String pattern) {
        // Empty input is rejected with an unchecked exception, and a parse failure is rethrown
        // wrapped. The method therefore never returns null.
        if (strDate == null || strDate.equals("")) {
            throw new RuntimeException("strDate is null");
        }

        if (pattern == null || pattern.equals("")) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }

        // This constructor uses the default locale and time zone, the same as the other formatters
        // here.
        SimpleDateFormat format = new SimpleDateFormat(pattern);

        Date date;
        try {
            date = format.parse(strDate);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return date;
    }
}
