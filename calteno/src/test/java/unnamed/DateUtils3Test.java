package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calteno.open.president.calendar.CalendarEntity;

import org.junit.Test;

import java.util.Arrays;
import java.util.LinkedHashSet;

public class DateUtils3Test {
    /** 2022-03-05 00:30 in GMT+8, still 4 March in UTC. */
    private static final long MARCH_5_0030_GMT8 = 1646411400000L;

    @Test
    public void studyDaysAndWeekLabelsFollowTheGmt8Day() {
        CalendarEntity entity = new CalendarEntity();
        entity.studyCalendar = new LinkedHashSet<>(Arrays.asList("2022-03-05"));
        assertTrue(entity.contains(MARCH_5_0030_GMT8));
        assertFalse(entity.contains(MARCH_5_0030_GMT8 - 3600000L));

        assertEquals("3.5\n周六", CalendarWeek.createDay(MARCH_5_0030_GMT8).showDateStr);
        assertArrayEquals(new int[]{2022, 3, 5}, DateUtils3.toDateParts(MARCH_5_0030_GMT8));
        assertEquals(MARCH_5_0030_GMT8 - 1800000L, DateUtils3.getDayStartMillis(MARCH_5_0030_GMT8));
        assertEquals(MARCH_5_0030_GMT8 - 1800000L, DateUtils3.createCalendarFromParts(2022, 3, 5).getTimeInMillis());
    }

    @Test
    public void theRequestRangeStartsOnTheSundayOfTheFirstWeek() {
        // 1 January 2022 is a Saturday, 1 January 2023 a Sunday.
        assertArrayEquals(new int[]{2021, 12, 26}, DateUtils3.getWeekStartDate(2022));
        assertArrayEquals(new int[]{2023, 1, 1}, DateUtils3.getWeekStartDate(2023));
        assertEquals("2021-12-26", DateUtils3.formatDateFromParts(2021, 12, 26));
    }

    @Test
    public void onlyRealCalendarDatesParse() {
        assertEquals(2024, DateUtils3.getYear("2024-02-29"));
        assertEquals("2024-02-29", DateUtils3.formatDate(DateUtils3.parseCalendar("2024-02-29")));
        assertNull(DateUtils3.parseCalendar("2023-02-29"));
        assertNull(DateUtils3.parseCalendar("20230228"));
    }
}
