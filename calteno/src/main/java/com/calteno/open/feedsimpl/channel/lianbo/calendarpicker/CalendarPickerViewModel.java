/*
 * Finds which days of a month have study-calendar entries for one channel, and caches them per
 * month as day-of-month sets under "yyyy-MM" keys. requestIfNeed drops dates before
 * BuildDateInfo.DATE or after the current month and can skip months already cached. It then posts
 * loading, sends a POST RPC with the month's begin date, end date and channel id, and on the main
 * thread fills the cache from "study_calendar" before posting success with the requested date, or
 * failure. hasData answers only from that cache. The channel id sent is whatever setChannelId last
 * stored, and cleanCache empties the cache so the next requests refetch.
 */
package com.calteno.open.feedsimpl.channel.lianbo.calendarpicker;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.calteno.mvvm.BaseViewModel;
import com.calteno.mvvm.livedata.RequestLiveEvent;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import unnamed.BuildDateInfo;
import unnamed.DateUtils2;
import unnamed.Logger4;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.RpcObservable;
import unnamed.RxSchedulers;

public class CalendarPickerViewModel extends BaseViewModel {

    private static final String TAG = CalendarPickerViewModel.class.getSimpleName();

    public static final String CHANNEL_ID = "channelId";
    public static final String BEGIN_DATE = "begin_date";
    public static final String END_DATE = "end_date";

    private long mChannelId;
    private static final String CALENDAR_API = "emas.feed.iflow.server.study.calendar";
    private static final String API_VER = "1.0.0";

    @Nullable
    private Map<String /* 2022-03 */, Set<Integer>> mCacheDateByMonth = new HashMap<>();

    private RequestLiveEvent<int[]> mRequestLiveEvent = new RequestLiveEvent<>();


    public CalendarPickerViewModel(@NonNull Application application) {
        super(application);
    }

    @SuppressLint("DefaultLocale")
    private String getKey(int year, int month) {
        // Zero-padded so keys from both overloads match, e.g. (2022, 3) gives "2022-03".
        return String.format("%04d-%02d", year, month);
    }

    @SuppressLint("DefaultLocale")
    @NonNull
    private String getKey(@NonNull Calendar calendar) {
        // Calendar.MONTH is 0-based, so 1 is added to match the 1-based month used in the date
        // arrays.
        return getKey(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }

    private String format(long timeMills) {
        return DateUtils2.createDateFormat("yyyy-MM-dd").format(timeMills);
    }

    private String format(@NonNull Calendar calendar) {
        return format(calendar.getTimeInMillis());
    }

    @NonNull
    private Calendar getBeginCalendar(@NonNull int[] date) {
        Calendar calendar = DateUtils2.toCalendar(date);
        // The request always starts at day 1 of the selected month, whatever day was picked.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar;
    }

    @NonNull
    private Calendar getEndCalendar(@NonNull int[] date) {
        Calendar endCalendar = DateUtils2.toCalendar(date);
        Calendar todayCalendar = DateUtils2.todayCalendar();
        // A selected day later than today ends the range at today. Otherwise the range ends on the
        // month's last day, e.g. 2022-02-10 gives 2022-02-28.
        if (endCalendar.after(todayCalendar)) {
            return todayCalendar;
        }

        int lastDay = endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        endCalendar.set(Calendar.DAY_OF_MONTH, lastDay);
        return endCalendar;
    }

    @NonNull
    public RequestLiveEvent<int[]> getRequestLiveEvent() {
        return mRequestLiveEvent;
    }

    public boolean hasData(@NonNull int[] date) {
        if (mCacheDateByMonth == null || mCacheDateByMonth.size() == 0) {
            return false;
        }

        Calendar calendar = DateUtils2.createCalendar();
        // date is {year, 1-based month, day}; {2022, 3, 5} looks up key "2022-03" and checks day
        // 5.
        calendar.set(date[0], date[1] - 1, date[2]);
        String key = getKey(calendar);
        Set<Integer> dates = mCacheDateByMonth.get(key);
        if (dates == null) {
            return false;
        }

        return dates.contains(calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void requestIfNeed(@NonNull int[] date, boolean useCache) {

        // 比开始时间早的，不请求
        if (DateUtils2.compareDates(date, BuildDateInfo.DATE) < 0) {
            Logger4.debug(TAG, "比开始时间早，不请求");
            return;
        }

        // 比当前年月的晚，不请求
        Calendar todayCalendar = DateUtils2.todayCalendar();
        Calendar selectCalendar = DateUtils2.toCalendar(date);
        if ((todayCalendar.get(Calendar.YEAR) < selectCalendar.get(Calendar.YEAR))) {
            Logger4.debug(TAG, "比当前年份迟的，不请求");
            return;
        }
        // Both MONTH values are 0-based, so comparing them directly is consistent; a later year
        // was already rejected above.
        if ((todayCalendar.get(Calendar.YEAR) == selectCalendar.get(Calendar.YEAR)
                && todayCalendar.get(Calendar.MONTH) < selectCalendar.get(Calendar.MONTH) )) {
            Logger4.debug(TAG, "比当前月份迟的，不请求");
            return;
        }

        // The already-requested skip only happens when useCache is false; with true, a cached
        // month is requested again and its set replaced.
        if (!useCache && mCacheDateByMonth.containsKey(getKey(selectCalendar))) {
            Logger4.debug(TAG, "已经请求过，不请求: " + getKey(selectCalendar));
            return;
        }

        // Loading is posted before the request is built, so observers see it even if the RPC later
        // fails.
        mRequestLiveEvent.loading();

        Map<String, String> params = new HashMap<>(4);

        Calendar bCal = getBeginCalendar(date);
        params.put(BEGIN_DATE, format(bCal));

        Calendar eCal = getEndCalendar(date);
        params.put(END_DATE, format(eCal));
        params.put(CHANNEL_ID, String.valueOf(mChannelId));

        Logger4.debug(TAG, "发起请求，begin date: " + format(bCal) + "  ,end date: " + format(eCal));
        RpcRequest rpcRequest = RpcRequest.newBuilder()
                .setMethod(Method.POST)
                .setApiName(CALENDAR_API)
                .setVersion(API_VER)
                .setContentType(ContentType.URL_ENCODE)
                .addHttpQueryParameter(params)
                .build();

        // The network call runs on the IO scheduler, and results are delivered on the Android main
        // thread, where the cache and the live event are updated.
        new RpcObservable(rpcRequest)
                .subscribeOn(RxSchedulers.getIo())
                .subscribeOn(RxSchedulers.getIo())
                .observeOn(AndroidSchedulers.mainThread())
                .to(this.bindUntilDestroy())
                .subscribe(response -> {
                    try {
                        // A parse exception, including a NumberFormatException from a malformed
                        // date entry, is reported as failure. A null array only leaves the cache
                        // unchanged, and success is still posted.
                        com.alibaba.fastjson.JSONObject result = JSON.parseObject(response.getData());
                        JSONArray monthDates = result.getJSONArray("study_calendar");
                        updateCacheDatesWithMonthData(date, monthDates);
                        // Success carries the requested date, so observers can tell which month
                        // finished loading.
                        mRequestLiveEvent.success(date);
                    } catch (Exception ignored) {
                        mRequestLiveEvent.failure();
                    }
                }, e -> {
                    mRequestLiveEvent.failure();
                });

    }

    private boolean updateCacheDatesWithMonthData(@NonNull int[] date,
                    @Nullable com.alibaba.fastjson.JSONArray monthDates) {

        // Entries must be "yyyy-MM-dd" strings in the requested month. Any entry with another
        // shape or month rejects the whole array, and nothing is cached for that month.
        if (null == monthDates || date.length != 3) {
            return false;
        }

        Set<Integer> dates = new HashSet<>();

        String key = getKey(date[0], date[1]);

        for (int i = 0; i < monthDates.size(); i++) {
            String value = monthDates.getString(i);
            String[] splits = value.split("-");
            if (splits.length != 3) {
                return false;
            }
            int year = Integer.parseInt(splits[0]);
            int month = Integer.parseInt(splits[1]);
            if (year != date[0] || month != date[1]) {
                return false;
            }
            dates.add(Integer.parseInt(splits[2]));
        }

        // The set replaces any earlier one for the month. An empty array stores an empty set,
        // which still marks the month as loaded.
        mCacheDateByMonth.put(key, dates);
        return true;
    }

    public void setChannelId(long channelId) {
        this.mChannelId = channelId;
    }

    public void cleanCache() {
        if (mCacheDateByMonth != null) {
            mCacheDateByMonth.clear();
        }
    }
}
