/*
 * Enum-like set of eight time units, each holding a name and an index from 0 to 7 that matches its
 * slot in units and unitMillis, so unitMillis[u.getIndex()] is the length of u in milliseconds.
 */
package unnamed;

public final class TimeUnit2 {
    public static final TimeUnit2 year = new TimeUnit2("year", 0);
    public static final TimeUnit2 month = new TimeUnit2("month", 1);
    public static final TimeUnit2 week = new TimeUnit2("week", 2);
    public static final TimeUnit2 day = new TimeUnit2("day", 3);
    public static final TimeUnit2 hour = new TimeUnit2("hour", 4);
    public static final TimeUnit2 minute = new TimeUnit2("minute", 5);
    public static final TimeUnit2 second = new TimeUnit2("second", 6);
    public static final TimeUnit2 millisecond = new TimeUnit2("millisecond", 7);
    public static final TimeUnit2[] units = {year, month, week, day, hour, minute, second, millisecond};
    /**
     * Lengths in milliseconds: a year is 365.25 days (365.25 × 86400000 = 31557600000), a month
     * 30.45 days and a week 7 days.
     */
    public static final long[] unitMillis = {31557600000L, 2630880000L, 604800000, 86400000, 3600000, 60000, 1000, 1};
    public final String name;
    public final byte index;

    public TimeUnit2(String name, int index) {
        this.name = name;
        this.index = (byte) index;
    }

    public int getIndex() {
        return this.index;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
