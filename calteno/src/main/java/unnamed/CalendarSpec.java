/*
 * Describes how to build a Calendar from an optional fixed instant and an optional time zone; a
 * null instant falls back to the current time and a null zone to the default zone.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarSpec {

    public static final CalendarSpec DEFAULT = new CalendarSpec(null, null);

    @Nullable
    public final Long millis;
    @Nullable
    public final TimeZone timeZone;

    public CalendarSpec(@Nullable Long millis, @Nullable TimeZone timeZone) {
        this.millis = millis;
        this.timeZone = timeZone;
    }

    public static CalendarSpec getDefault() {
        return DEFAULT;
    }

    public Calendar createCalendar() {
        return createCalendar(timeZone);
    }

    /**
     * The argument, not the field, picks the zone; each call returns a new Calendar, so changing
     * one does not affect later calls.
     */
    public Calendar createCalendar(@Nullable TimeZone timeZone) {
        Calendar calendar;
        if (timeZone == null) {
            calendar = Calendar.getInstance();
        } else {
            calendar = Calendar.getInstance(timeZone);
        }
        if (millis != null) {
            calendar.setTimeInMillis(millis);
        }
        return calendar;
    }
}
