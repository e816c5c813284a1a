/*
 * Models one seven-day calendar strip whose days run backwards in time from index 0, plus an
 * optional user-selected index. Static helpers build DateInfo entries with a GMT+8 label. nextWeek
 * and previousWeek step the strip by seven days and ask the IPresidentCalendarModel to fill in
 * hasData on the new days. getFollowingWeeks and getPrecedingWeeks chain those steps into lists
 * ordered latest first. Most date work goes through the single static gmt8Calendar, which each
 * helper overwrites before reading.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.newpresident.IPresidentCalendarModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class CalendarWeek {
    /**
     * Shared mutable calendar that startOfWeek, createDay, nextWeek and previousWeek each set
     * before reading, so a value read from it holds only until the next such call.
     */
    public static final Calendar gmt8Calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));

    @NonNull
    public List<DateInfo> days;
    /**
     * Index into days picked by the user, or -1 for none; setUserSelect keeps it in that range.
     */
    public int userSelect = -1;

    /**
     * Sets the shared GMT+8 calendar to timeMillis, passes it to DateUtils3.clearTime and returns
     * the resulting millis; selectDate and compareWeek compare days through this value rather than
     * through raw timestamps.
     */
    public static long startOfWeek(long timeMillis) {
        Calendar calendar = gmt8Calendar;
        calendar.setTimeInMillis(timeMillis);
        calendar = DateUtils3.clearTime(calendar);
        return calendar.getTimeInMillis();
    }

    public static CalendarWeek newWeek(@NonNull List<DateInfo> days,
                                       @NonNull IPresidentCalendarModel model) {
        return new CalendarWeek(days, model);
    }

    /**
     * The label is computed in GMT+8 and hasData starts false, so the model must set it later.
     */
    public static DateInfo createDay(long timeMillis) {
        DateInfo dateInfo = new DateInfo();
        dateInfo.dateTime = timeMillis;
        Calendar calendar = gmt8Calendar;
        calendar.setTimeInMillis(timeMillis);
        dateInfo.showDateStr = describeDate(calendar);
        dateInfo.hasData = false;
        return dateInfo;
    }

    /**
     * Moves forward to the given Calendar.DAY_OF_WEEK value and stays put when it already matches.
     * Example: weekDay 2 from a day reporting 5 gives -3, plus 7 makes 4, so four days of
     * milliseconds are added.
     */
    public static long alignToWeekday(long timeMillis, int weekDay) {
        Calendar calendar = DateUtils3.createCalendar(timeMillis);
        int currentWeekDay = calendar.get(Calendar.DAY_OF_WEEK);
        int delayDay = weekDay - currentWeekDay;
        if (delayDay < 0) {
            delayDay += 7;
        }
        timeMillis = calendar.getTimeInMillis();
        timeMillis += delayDay * (24 * 60 * 60 * 1000L);
        return timeMillis;
    }

    /**
     * Builds seven consecutive days, going backwards from the given time.
     */
    public static List<DateInfo> buildWeekDays(long startTimeMillis) {
        // Entry i is startTimeMillis minus i whole days, so index 0 is the latest day and index 6
        // the earliest.
        List<DateInfo> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            days.add(createDay(startTimeMillis - i * (24 * 60 * 60 * 1000L)));
        }
        return days;
    }

    public static String formatMonthDay(long timeMillis) {
        SimpleDateFormat sdf = DateUtils3.createDateFormat("M.d");
        // Any Throwable while formatting is reported through AssertUtil.e and yields an empty
        // label instead of propagating.
        try {
            return sdf.format(timeMillis);
        } catch (Throwable e) {
            AssertUtil.e(e);
            return "";
        }
    }

    public static String describeDate(@NonNull Calendar calendar) {
        String shortMonthDay = formatMonthDay(calendar.getTimeInMillis());
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the name lookup gets 0 to 6;
        // the label is month.day, a line break, then 周 and that name.
        String weekDay = DateUtils3.getWeekdayName(dayOfWeek - 1);
        return shortMonthDay + "\n" + "周" + weekDay;
    }

    public long getEndMillis() {
        // The last entry, which under buildWeekDays ordering is the earliest day; this throws if
        // days is empty.
        return days.get(days.size() - 1).dateTime;
    }

    public long getStartMillis() {
        // The first entry, which is the latest day under buildWeekDays ordering.
        return days.get(0).dateTime;
    }

    /**
     * Stores the index of the first day whose selected flag is already set; does nothing if the
     * week is incomplete or no day is flagged, so userSelect stays as it was.
     */
    public void selectFirstWithData() {
        if (!isComplete()) {
            return;
        }

        for (int i = 0; i < getDayCount(); i++) {
            DateInfo day = days.get(i);
            if (day.selected) {
                setUserSelect(i);
                return;
            }
        }
    }

    public CalendarWeek() {
    }

    public CalendarWeek(@NonNull List<DateInfo> datesOfThisWeek, @NonNull IPresidentCalendarModel model) {
        // The list is copied shallowly, and the selection is resolved from the incoming selected
        // flags before fillHasData runs. fillHasData gets the caller's list, which holds the same
        // DateInfo objects as days.
        this.days = new ArrayList<>(datesOfThisWeek);
        selectFirstWithData();
        model.fillHasData(datesOfThisWeek);
    }

    /**
     * 比較日歷狀況
     *
     * @param other 另一個
     * @return 這個應該在這另一個日歷的哪個方位
     */
    public int compareWeek(@NonNull CalendarWeek other) {
        // Returns 1 when this week's first entry lies before the other week's last entry,
        // otherwise -1 when this week's last entry lies after the other's first, otherwise 0; the
        // first test wins when both hold.
        long startMill = startOfWeek(getStartMillis());
        long endMill = startOfWeek(getEndMillis());
        long otStartMill = startOfWeek(other.getStartMillis());
        long otEndMills = startOfWeek(other.getEndMillis());
        if (startMill < otEndMills) {
            return 1;
        }
        if (endMill > otStartMill) {
            return -1;
        }
        return 0;
    }

    public boolean containsDate(long date) {
        if (!isComplete()) {
            return false;
        }
        // Because days run backwards, the first entry is the upper bound and the last is the lower
        // bound; a date equal to either end counts as inside.
        return getStartMillis() >= date && getEndMillis() <= date;
    }

    @Nullable
    public CalendarWeek nextWeek(@NonNull IPresidentCalendarModel model) {
        // The new first entry lies seven days after this one, one day added here and six below,
        // and buildWeekDays then counts back to the day after this week's first entry.
        long startTimeMillis = getStartMillis() + 24 * 60 * 60 * 1000L;
        gmt8Calendar.setTimeInMillis(startTimeMillis);
        startTimeMillis += 6 * (24 * 60 * 60 * 1000L);
        List<DateInfo> days = buildWeekDays(startTimeMillis);
        CalendarWeek nextWeek = new CalendarWeek();
        nextWeek.days = days;
        model.fillHasData(days);
        return nextWeek;
    }

    @Nullable
    public CalendarWeek previousWeek(@NonNull IPresidentCalendarModel model) {
        if (!isComplete()) {
            return null;
        }
        // The new week starts the day before this week's last entry and counts back seven days.
        // Null comes back once that start falls before 2017 in GMT+8, which limits how far
        // getPrecedingWeeks can go.
        long endTimeMillis = getEndMillis() - 1 * (24 * 60 * 60 * 1000L);
        Calendar calendar = gmt8Calendar;
        calendar.setTimeInMillis(endTimeMillis);
        if (calendar.get(Calendar.YEAR) < 2017) {
            return null;
        }
        List<DateInfo> days = buildWeekDays(endTimeMillis);
        CalendarWeek calendarWeek = new CalendarWeek();
        calendarWeek.days = days;
        model.fillHasData(days);
        return calendarWeek;
    }

    @Nullable
    public static List<CalendarWeek> getFollowingWeeks(@NonNull CalendarWeek fromWeek, int ahead,
                                                       @NonNull IPresidentCalendarModel model) {
        // Returns null for a null or incomplete week, a non-positive count, or a non-positive
        // latest date from the model.
        if (fromWeek == null ||
                !fromWeek.isComplete()
                || ahead <= 0) {
            return null;
        }
        long latestDayMillis = model.getLatestDate();
        if (latestDayMillis <= 0) {
            return null;
        }

        List<CalendarWeek> weeks = new ArrayList<>();
        for (int i = 0; i < ahead; i++) {
            // Stops as soon as the current week contains the model's latest date, so the list is
            // empty if fromWeek already contains it.
            if (fromWeek.containsDate(latestDayMillis)) {
                break;
            }
            CalendarWeek nextWeek = fromWeek.nextWeek(model);
            if (nextWeek == null) {
                break;
            }
            // Inserting at the front keeps the list latest first; with ahead 3 the result is the
            // third, second, then first week after fromWeek.
            weeks.add(0, nextWeek);
            fromWeek = nextWeek;
        }
        return weeks;
    }

    @Nullable
    public static List<CalendarWeek> getPrecedingWeeks(@NonNull CalendarWeek calendar, int behind,
                                                       @NonNull IPresidentCalendarModel model) {
        if (calendar == null ||
                !calendar.isComplete()
                || behind <= 0) {
            return null;
        }

        List<CalendarWeek> weeks = new ArrayList<>();
        for (int i = 0; i < behind; i++) {
            CalendarWeek previousWeek = calendar.previousWeek(model);
            if (previousWeek == null) {
                break;
            }
            // Appending keeps the nearest week at index 0, so the list is also latest first; fewer
            // weeks than behind come back once previousWeek returns null.
            weeks.add(previousWeek);
            calendar = previousWeek;
        }
        return weeks;
    }

    @Nullable
    public DateInfo getDay(int index) {
        if (!isComplete() || index < 0 || index >= getDayCount()) {
            return null;
        }
        return days.get(index);
    }

    @Nullable
    public DateInfo getDefaultSelection() {
        // An explicit user selection wins; otherwise this falls back to the first day with its
        // selected flag set.
        DateInfo selectedDay = getSelectedDay();
        if (selectedDay != null) {
            return selectedDay;
        }
        if (isComplete()) {
            for (DateInfo selection : days) {
                if (selection.selected) {
                    return selection;
                }
            }
        }
        return null;
    }

    public int getUserSelect() {
        return userSelect;
    }

    public void selectDate(long timeMillis) {
        if (!isComplete()) {
            return;
        }
        for (int i = 0; i < getDayCount(); i++) {
            DateInfo dateInfo = days.get(i);
            // Only days with data can be chosen. The first day whose startOfWeek value equals that
            // of timeMillis becomes userSelect, and with no match the old selection stays.
            if (!dateInfo.hasData) {
                continue;
            }
            if (startOfWeek(dateInfo.dateTime) == startOfWeek(timeMillis)) {
                setUserSelect(i);
                break;
            }
        }
    }

    public void setUserSelect(int userSelect) {
        // Accepts -1 to clear the selection or an index inside days; anything else is logged
        // through AssertUtil.d and ignored. When days is null the count is 0, so only -1 passes.
        if (userSelect != -1 && (userSelect < 0 || (userSelect >= getDayCount()))) {
            AssertUtil.d("invalid param " + userSelect);
            return;
        }
        this.userSelect = userSelect;
    }

    @Nullable
    public DateInfo getSelectedDay() {
        // The range is checked again because days is public and may be replaced after userSelect
        // was set.
        if (isComplete()
                && userSelect >= 0
                && (userSelect < getDayCount())) {
            return days.get(userSelect);
        }
        return null;
    }

    public int getDayCount() {
        // Handles the no-argument constructor, which leaves days null until a caller assigns it.
        return days != null ? days.size() : 0;
    }

    public boolean isComplete() {
        return getDayCount() == 7;
    }

    @NonNull
    @Override
    public String toString() {
        // Incomplete weeks print as an empty string; complete ones show userSelect and the labels
        // of the first and last entries.
        if (!isComplete()) {
            return "";
        }
        return "[" + "userSelect:" + userSelect + "," + days.get(0).getShowDateStr() + ","
                + days.get(getDayCount() - 1).getShowDateStr() + "]";
    }
}
