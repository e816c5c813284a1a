/*
 * Holds a study calendar read from JSON through Gson, where each study day is kept both as a
 * formatted date string and as a timestamp, next to current and latest date strings and a received
 * time. `contains` looks up a timestamp in either set, and `isValid` checks that the two sets hold
 * the same number of entries.
 */
package com.calteno.open.president.calendar;

import androidx.annotation.Keep;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedHashSet;

import unnamed.DateUtils3;

@Keep
public class CalendarEntity implements Serializable {
    /**
     * Dispatch target checked at the top of each method; when the runtime reports support for the
     * method's key, the call goes to it and the method's own body is skipped.
     */
    private static transient IpChange $ipChange;

    private static final long serialVersionUID = 7997563742973880393L;
    @SerializedName("current_date")
    public String currentDate;
    @SerializedName("latest_date")
    public String latestDate;
    @SerializedName("study_calendar")
    public LinkedHashSet<String> studyCalendar;
    @SerializedName("study_calendar_timestamp")
    public LinkedHashSet<Long> studyCalendarTimeStamps;
    /**
     * Has no `SerializedName`, so Gson maps it under its own field name.
     */
    public long mReceivedTime;

    /**
     * Tries an exact millisecond match in the timestamp set first, then falls back to formatting
     * the timestamp and looking up that string. A null set is skipped, so with both sets null the
     * result is false.
     */
    public boolean contains(long timeStamp) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,
                "21992")) {
            return (Boolean) ipChange.ipc$dispatch(
                    "21992", new Object[]{this, timeStamp});
        }
        boolean contains = false;
        if (studyCalendarTimeStamps != null) {
            contains = studyCalendarTimeStamps.contains(timeStamp);
        }
        if (!contains && studyCalendar != null) {
            contains = studyCalendar.contains(DateUtils3.formatDateMillis(timeStamp));
        }
        return contains;
    }

    /**
     * A null set counts as size zero, so two null sets are valid. Sizes 3 and 3 give true and 3
     * and 2 give false; the entries themselves are never compared.
     */
    public boolean isValid() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,
                "22055")) {
            return (Boolean) ipChange.ipc$dispatch(
                    "22055", new Object[]{this});
        }
        int count1 = 0;
        int count2 = 0;

        if (studyCalendar != null) {
            count1 = studyCalendar.size();
        }
        if (studyCalendarTimeStamps != null) {
            count2 = studyCalendarTimeStamps.size();
        }

        return count1 == count2;
    }
}
