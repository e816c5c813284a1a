/*
 * Contract for the data source behind the calendar. It reports which days have data, either for
 * one day or as a set per year, and fills that flag into DateInfo lists. It requests month info,
 * takes a channel id, reacts to week changes, and accepts ICalendarInfoListener registrations.
 */
package com.calteno.open.newpresident;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Set;

import unnamed.DateInfo;

public interface IPresidentCalendarModel {
    boolean initRefresh();

    boolean hasDateByDay(int year, int month, int day);

    long getLatestDate();

    void setChannelId(long channelId);

    boolean fillHasData(@NonNull List<DateInfo> date);

    void registerInfoListener(ICalendarInfoListener listener);

    void unRegisterInfoListener(ICalendarInfoListener listener);

    Set<Long> getDataByYear(int year);

    void requestMonthInfo(int year, int month);

    void onWeekChanged(@NonNull List<DateInfo> weekDays, boolean isLoadMore);
}
