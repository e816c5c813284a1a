/*
 * Converts between day counts, with 1970-01-01 as day 0, and Gregorian calendar fields with
 * 0-based months. toTimeFields splits milliseconds into a day and a time of day and passes the day
 * to toDateFields, while daysFromCivil goes the other way. Both directions read month tables whose
 * indexes 12–23 hold the leap-year values.
 */
package unnamed;

public class CalendarMath {
    /**
     * Days before each month, indexed by month, or by month + 12 in leap years.
     */
    public static final int[] DAYS_BEFORE_MONTH;
    public static final int[] DAYS_IN_MONTH = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31, 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    static {
        int[] days = new int[24];
        days[0] = 0;
        days[1] = 31;
        days[2] = 59;
        days[3] = 90;
        days[4] = 120;
        days[5] = 151;
        days[6] = 181;
        days[7] = 212;
        days[8] = 243;
        days[9] = 273;
        days[10] = 304;
        days[11] = 334;
        days[12] = 0;
        days[13] = 31;
        days[14] = 60;
        days[15] = 91;
        days[16] = 121;
        days[17] = 152;
        days[18] = 182;
        days[19] = 213;
        days[20] = 244;
        days[21] = 274;
        days[22] = 305;
        days[23] = 335;
        DAYS_BEFORE_MONTH = days;
    }

    public CalendarMath() {
    }

    /**
     * Days 1–21 give weeks 1–3. Days 22–28 give 4 only when a full week still follows in the
     * month, otherwise -1, and days 29 and later also give -1. In a 31-day month, day 24 gives 4
     * and day 25 gives -1.
     */
    public static int weekOfMonth(int year, int month, int day) {
        int w = (day + 6) / 7;
        if (w == 4) {
            if (day + 7 <= daysInMonth(year, month)) {
                return w;
            }
            return -1;
        } else if (w == 5) {
            return -1;
        } else {
            return w;
        }
    }

    /**
     * Weekday 1–7 from (days + 5) mod 7, with 0 mapped to 7; day 0 gives 5, the same as
     * toDateFields.
     */
    public static int weekdayOf(long days) {
        long[] remainder = new long[1];
        floorDivMod(5 + days, 7, remainder);
        int r = (int) remainder[0];
        return r == 0 ? 7 : r;
    }

    /**
     * fields is reused only when it has at least 6 slots, so use the returned array; slot 5 gets
     * the milliseconds into the day, which are never negative.
     */
    public static int[] toTimeFields(long when, int[] fields) {
        if (fields == null || fields.length < 6) {
            fields = new int[6];
        }
        long[] remainder = new long[1];
        toDateFields(floorDivMod(when, 86400000, remainder), fields);
        fields[5] = (int) remainder[0];
        return fields;
    }

    /**
     * Trace for day 0: 719162 splits into 4, 3, 17 and 1 cycles, giving year 1969, which is then
     * incremented to 1970; dayOfYear 0 gives month 0, day 1 and weekday 5.
     */
    public static int[] toDateFields(long days, int[] fields) {
        if (fields == null || fields.length < 5) {
            fields = new int[5];
        }
        long day = days + 719162;
        long[] remainder = new long[1];
        long n1 = floorDivMod(day, 146097, remainder);
        long n2 = floorDivMod(remainder[0], 36524, remainder);
        long n3 = floorDivMod(remainder[0], 1461, remainder);
        long n4 = floorDivMod(remainder[0], 365, remainder);
        int year = (int) ((((400 * n1) + (100 * n2)) + (4 * n3)) + n4);
        int dayOfYear = (int) remainder[0];
        // A count of exactly 4 marks the last day of a leap cycle: it is day 365 of a year that is
        // already counted.
        if (n2 == 4 || n4 == 4) {
            dayOfYear = 365;
        } else {
            year++;
        }
        boolean isLeap = isLeapYear(year);
        int n5 = 0;
        if (dayOfYear >= (isLeap ? 60 : 59)) {
            n5 = isLeap ? 1 : 2;
        }
        // Non-leap 1 March: dayOfYear 59 and n5 2 give (61*12+6)/367 = 2.
        int month = ((dayOfYear + n5) * 12 + 6) / 367;
        int dayOfMonth = (dayOfYear - DAYS_BEFORE_MONTH[isLeap ? month + 12 : month]) + 1;
        int dayOfWeek = (int) ((2 + day) % 7);
        if (dayOfWeek < 1) {
            dayOfWeek += 7;
        }
        int dayOfYear2 = dayOfYear + 1;
        fields[0] = year;
        fields[1] = month;
        fields[2] = dayOfMonth;
        fields[3] = dayOfWeek;
        fields[4] = dayOfYear2;
        return fields;
    }

    public static final boolean isLeapYear(int year) {
        return (3 & year) == 0 && (year % 100 != 0 || year % 400 == 0);
    }

    public static final int daysInMonth(int year, int month) {
        return DAYS_IN_MONTH[(isLeapYear(year) ? 12 : 0) + month];
    }

    public static final int daysInPreviousMonth(int year, int month) {
        if (month > 0) {
            return daysInMonth(year, month - 1);
        }
        return 31;
    }

    /**
     * daysFromCivil(1970, 0, 1) sums to 0; month is 0-based, day is 1-based.
     */
    public static long daysFromCivil(int year, int month, int day) {
        int y = year - 1;
        int m = month + (isLeapYear(year) ? 12 : 0);
        long daysFromCivil = ((long) (y * 365)) + floorDiv((long) y, 4) + 1721423 + floorDiv((long) y, 400) - floorDiv((long) y, 100) + 2 + ((long) DAYS_BEFORE_MONTH[m]) + ((long) day) - 2440588;
        return daysFromCivil;
    }

    public static long floorDiv(long x, long y) {
        if (x >= 0) {
            return x / y;
        }
        return ((x + 1) / y) - 1;
    }

    /**
     * For y > 0 the remainder lies in [0, y); x = -1, y = 7 gives quotient -1 and remainder 6.
     */
    public static long floorDivMod(long x, long y, long[] remainder) {
        if (x >= 0) {
            remainder[0] = x % y;
            return x / y;
        }
        long d = ((x + 1) / y) - 1;
        remainder[0] = x - (y * d);
        return d;
    }
}
