package com.calteno.open.newpresident;

import androidx.annotation.NonNull;

import com.calteno.open.president.calendar.CalendarEntity;

/**
 * Result callback for a month request. Both paths echo back the year and month that were
 * requested.
 */
public interface ICalendarInfoListener {
    /**
     * @param year 年份
     * @param entity 返回的数据
     * @param month 月份
     */
    void onYearDateRequestSuccess(int year, @NonNull CalendarEntity entity, int month);

    /**
     * @param year 年份
     * @param month 月份
     * @param code 错误码
     */
    void onYearDateRequestFailed(int year, int month, int code);
}
