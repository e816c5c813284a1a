/*
 * Decides which days count as study days for one channel, using two sources: day timestamps taken
 * from feed cards (studyTimeStamps, bounded by rangeStart and rangeEnd) and per-year calendar
 * entities fetched over RPC (yearEntities). initRefresh sends a year-0 request; its response sets
 * latestDate and then fetches the year of that date, while other years are fetched on demand.
 * pendingRequests allows one in-flight request per year, and results and failures are reported to
 * the registered listeners. Day queries ask the feed data through getDateState first and fall back
 * to the year entities only when it cannot decide. A channel change or release drops all state and
 * cancels open requests.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.network.framework.NetConstDef;
import com.calteno.open.feeds.model.api.service.article.response.InfoFlowResponse;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.agua.IAguaManager;
import com.calteno.open.newpresident.ICalendarInfoListener;
import com.calteno.open.newpresident.IPresidentCalendarModel;
import com.calteno.open.president.calendar.CalendarEntity;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

@SuppressLint("SimpleDateFormat")
public class StudyCalendarManager implements IPresidentCalendarModel {

    public static final String logTag = "di3";

    /**
     * Holds the day-start millis of the selected calendar dates found in feed cards. Being a set,
     * it drops a day that arrives again in a later batch merged by addTimeStamps.
     */
    public final Set<Long> studyTimeStamps = new LinkedHashSet<>();

    /**
     * These are the smallest and largest values in studyTimeStamps, and both are 0 while the set
     * is empty. Days between the bounds that are not in the set count as non-study days.
     */
    public long rangeStart;
    public long rangeEnd;

    /**
     * Maps each requested year to its in-flight RPC, with key 0 for the initial request that has
     * no date range. The entry is removed on success, on failure or when a response is dropped.
     */
    public final Map<Integer, Disposable> pendingRequests = new HashMap<>();

    @NonNull
    public final List<ICalendarInfoListener> listeners = new ArrayList<>();

    /**
     * Filled only by notifyRequestSucceeded. The year-0 response is never stored here.
     */
    public final Map<Integer, CalendarEntity> yearEntities = new HashMap<>();

    /**
     * -1 means no channel is set yet; in that state initRefresh reports failure reason 1 instead
     * of sending a request.
     */
    public long channelId = -1L;
    /**
     * 最新学习日历日期
     */
    public long latestDate;
    /**
     * Becomes true once a year-0 response has been handled, and clearAll resets it. While it is
     * false, initRefresh may start a new initial request.
     */
    public boolean dataLoaded;

    public StudyCalendarManager() {
    }

    /**
     * Sends the calendar RPC for one year, or for year 0 with no date bounds, and records it in
     * pendingRequests. Callers check isRequesting first so the same year is not requested twice.
     */
    @SuppressLint("CheckResult")
    public final void requestYearInfo(final int requestYear, int requestType) {
        // The channel is captured here so handleResponse can tell whether it changed while the
        // request was in flight.
        final long thisChannelId = channelId;

        Map<String, String> queries = new HashMap<>(4);
        queries.put("channelId", String.valueOf(this.channelId));

        // For a real year, the range runs from DateUtils3.getWeekStartDate to
        // DateUtils3.getYearEndDate of that year, each built from its year, month and day parts.
        if (requestYear != 0) {
            int[] weekStart = DateUtils3.getWeekStartDate(requestYear);
            int[] yearEnd = DateUtils3.getYearEndDate(requestYear);

            queries.put("begin_date", DateUtils3.formatDateFromParts(weekStart[0], weekStart[1], weekStart[2]));
            queries.put("end_date", DateUtils3.formatDateFromParts(yearEnd[0], yearEnd[1], yearEnd[2]));
        }

        PresidentLogger.logWarn("learn_cal_model", channelId + ", request calendar info: " + JsonUtils.toJson(queries));

        RpcRequest request = RpcRequest.newBuilder()
                .setMethod(Method.POST)
                .setApiName("emas.feed.iflow.server.study.calendar")
                .setVersion("1.0.0")
                .setContentType(ContentType.URL_ENCODE)
                .addHttpQueryParameter(queries)
                .build();

        // The network call and the JSON parsing run on a new thread. The entity or the error is
        // delivered on the main thread, where handleResponse and the failure path update the
        // shared maps and sets.
        Disposable disposable = new RpcObservable(request)
                .subscribeOn(RxSchedulers.getNewThread())
                .map(response -> {
                    Logger4.log(logTag, thisChannelId + ", " + response.getData());
                    return JsonUtils.fromJson(response.getData(), CalendarEntity.class);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> handleResponse(thisChannelId, requestYear, requestType, entity),
                        e -> handleRequestError(requestYear, requestType, e));

        // When this method runs on the main thread, the callbacks above cannot execute before it
        // returns. The entry is therefore in place before handleResponse or notifyRequestFailed
        // removes it.
        pendingRequests.put(requestYear, disposable);
    }


    /**
     * Routes a parsed response. A response for an older channelId is dropped without telling
     * listeners. Year 0 goes to onYearEntityLoaded. Other years succeed only when latestDate
     * parses, and otherwise fail with reason 2. A null or invalid entity fails with reason 3.
     */
    private void handleResponse(long requestChannelId, final int requestYear, int requestType, CalendarEntity entity) throws Throwable {
        if (requestChannelId != channelId) { // 请求后如果channelId改变了，则响应全部不处理
            pendingRequests.remove(requestYear);
            PresidentLogger.logError("learn_cal_model",
                    "channelId changed, now:" + channelId + ", drop response from " + requestChannelId);
            return;
        }

        if (entity != null && entity.isValid()) {
            // The receive time is stamped for isRecentlyReceived, which skips reloads within a
            // short interval.
            entity.mReceivedTime = System.currentTimeMillis();
            // This runs before the latestDate check below. An unparseable latestDate gives 0 from
            // parseTimeMillis and leaves the field unchanged.
            updateLatestDate(requestYear, entity);

            if (requestYear == 0) {
                onYearEntityLoaded(requestYear, entity);
            } else {
                if (TextUtils.isEmpty(entity.latestDate)
                        || DateUtils3.parseCalendar(entity.latestDate) == null) {
                    notifyRequestFailed(requestYear, requestType, 2);
                } else {
                    notifyRequestSucceeded(requestYear, requestType, entity);
                }
            }
        } else {
            CalendarTracker.sendDateEmptyState();
            AssertUtil.assertTrue(false);
            notifyRequestFailed(requestYear, requestType, 3);
        }
    }

    /**
     * Completes the initial request: it marks the data as loaded, then fetches the year of the
     * server's latestDate with type 0. Listeners therefore learn of the initial load through that
     * year's success or failure. An empty latestDate fails year 0 with reason 0.
     */
    public final void onYearEntityLoaded(int requestYear, @NonNull CalendarEntity entity) {
        dataLoaded = true;
        pendingRequests.remove(requestYear);

        if (!TextUtils.isEmpty(entity.latestDate)) {
            int thisYear = DateUtils3.getYear(entity.latestDate);
            requestMonthInfo(thisYear, 0);
        } else {
            notifyRequestFailed(requestYear, 0, 0);
        }
    }

    /**
     * Any network or parse error is reported as reason 0 for the requested year and type.
     */
    private void handleRequestError(final int requestYear, int requestType, Throwable e) throws Throwable {
        notifyRequestFailed(requestYear, requestType, 0);
    }

    ///////////////////////////////////////  Set/Get /////////////////////////////////////

    @Override
    public void setChannelId(long channelId) {
        // Only a real change resets state, so passing the current id again keeps the cached data
        // and the open requests.
        if (this.channelId != channelId) {
            PresidentLogger.logWarn("learn_cal_model", "setChannelId: " + channelId);

            this.channelId = channelId;
            // This cancels pending requests, so replies for the old channel are normally not
            // delivered. The channelId check in handleResponse drops any that still arrive.
            clearAll();
        }
    }

    public long getChannelId() {
        return channelId;
    }

    @Override
    public void registerInfoListener(ICalendarInfoListener listener) {
        listeners.add(listener);
    }

    @Override
    public void unRegisterInfoListener(ICalendarInfoListener listener) {
        listeners.remove(listener);
    }

    /**
     * Goes back to the unset state. With channelId at -1, initRefresh fails with reason 1 until
     * setChannelId is called again, and all listeners are dropped.
     */
    public void release() {
        channelId = -1L;
        listeners.clear();
        clearAll();
        pendingRequests.clear();
    }

    /**
     * Resets both the feed data and the server data and cancels every pending request. Errors from
     * dispose are ignored, so one failing disposable does not stop the rest. Setting dataLoaded to
     * false lets initRefresh start over.
     */
    public final void clearAll() {
        this.latestDate = 0L;

        rangeStart = 0L;
        rangeEnd = 0L;

        this.studyTimeStamps.clear();

        yearEntities.clear();

        for (Disposable disposable : pendingRequests.values()) {
            try {
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            } catch (Throwable ignored) {
            }
        }

        pendingRequests.clear();
        dataLoaded = false;
    }

    /**
     * Collects the selected calendar day of each ArticleItem2 card as day-start millis,
     * deduplicated and sorted ascending; addTimeStamps and resetTimeStamps rely on that order. A
     * null or empty input gives null, but a list with no qualifying card gives an empty list.
     * Example: cards that select 10:00 and 18:00 of the same day yield one entry, that day's
     * start.
     */
    @Nullable
    public List<Long> extractTimeStamps(@Nullable List<FeedItemWrapper> list) {
        if (CollectionUtils3.isCollectionEmpty(list)) {
            return null;
        }

        Set<Long> timeSet = new HashSet<>();
        CalendarInfo info;
        DateInfo date;
        for (FeedItemWrapper card : list) {
            if (!(card.getContent() instanceof ArticleItem2)) {
                continue;
            }
            info = ((ArticleItem2) card.getContent()).relatedCalendar;
            if (info == null) {
                continue;
            }

            date = info.getSelected();
            if (date == null) {
                continue;
            }
            timeSet.add(DateUtils3.getDayStartMillis(date.dateTime));
        }

        ArrayList<Long> times = new ArrayList<>(timeSet);
        Collections.sort(times);

        return times;
    }

    /**
     * Merges a sorted batch into the feed data and widens the bounds using the batch's first and
     * last elements. Example: bounds of Mar 1 to Mar 5 plus a batch of Feb 27 to Mar 2 give Feb 27
     * to Mar 5.
     */
    public void addTimeStamps(@Nullable List<Long> timeStamps) {
        if (CollectionUtils3.isCollectionEmpty(timeStamps)) {
            return;
        }

        long curStart = timeStamps.get(0);
        long curEnd = timeStamps.get(timeStamps.size() - 1);

        // rangeStart is 0 while the set is empty, so Math.min would keep 0; the first batch
        // therefore sets it directly. rangeEnd needs no such case, because any positive timestamp
        // is larger than 0.
        rangeStart = studyTimeStamps.isEmpty() ? curStart : Math.min(rangeStart, curStart);
        rangeEnd = Math.max(rangeEnd, curEnd);

        studyTimeStamps.addAll(timeStamps);
    }

    /**
     * Checks only the year entities, never the feed data. Month is 1-based here, with 1 for
     * January and 12 for December. The result is false when no entity for the relevant year is
     * loaded.
     */
    public boolean hasStudyDate(long timestamp, int year, int month, int dayOfMonth) {
        // 新年的前几天，也查上一年的日历数据
        if (month == 1 && dayOfMonth <= 7) {
            CalendarEntity entity = yearEntities.get(year - 1);
            if (entity != null && entity.contains(timestamp)) {
                return true;
            }
        }

        // 年底的几天，也查下一年的日历数据
        if (month == 12
                && dayOfMonth >= 24 && dayOfMonth <= 31) {
            CalendarEntity entity = yearEntities.get(year + 1);
            if (entity != null && entity.contains(timestamp)) {
                return true;
            }
        }

        CalendarEntity entity = yearEntities.get(year);
        return entity != null && entity.contains(timestamp);
    }

    @Override
    public long getLatestDate() {
        return latestDate;
    }

    /**
     * Works per year. A cached entity is reported to every listener at once with the given type.
     * Otherwise a request starts unless one for that year is already pending, and listeners hear
     * the outcome later through notifyRequestSucceeded or notifyRequestFailed.
     */
    @Override
    public void requestMonthInfo(int year, int requestType) {
        if (yearEntities.get(year) != null) {
            for (ICalendarInfoListener listener : listeners) {
                listener.onYearDateRequestSuccess(year, yearEntities.get(year), requestType);
            }
        } else {
            if (!isRequesting(year)) {
                requestYearInfo(year, requestType);
            }
        }
    }

    /**
     * Returns the entity's own set, not a copy, so removals made by removeTimeStamp show through.
     * The result is null when the year is not loaded.
     */
    @Override
    public Set<Long> getDataByYear(int year) {
        CalendarEntity entity = yearEntities.get(year);
        return entity != null ? entity.studyCalendarTimeStamps : null;
    }

    /**
     * Replaces the feed data instead of merging it. Like addTimeStamps, it takes the bounds from
     * the first and last elements, so the list must be sorted ascending. A null or empty list
     * leaves the set empty and both bounds at 0.
     */
    public void resetTimeStamps(@Nullable List<Long> timeStamps) {
        studyTimeStamps.clear();
        if (!CollectionUtils3.isCollectionEmpty(timeStamps)) {
            rangeEnd = timeStamps.get(timeStamps.size() - 1);
            rangeStart = timeStamps.get(0);
            studyTimeStamps.addAll(timeStamps);
        } else {
            rangeStart = 0L;
            rangeEnd = 0L;
        }
    }

    @Override
    public void onWeekChanged(@NonNull List<DateInfo> weekItems, boolean isPreWeek) {
        if (CollectionUtils3.isCollectionEmpty(weekItems)) {
            return;
        }

        // Paging back uses the week's first day and paging forward its last, since that day is the
        // one that can fall into a year not yet loaded. Example: moving forward to a week that
        // ends in January of the next year requests that year with type 1.
        int index = isPreWeek ? 0 : weekItems.size() - 1;
        DateInfo dateInfo = weekItems.get(index);
        int[] dateParts = DateUtils3.toDateParts(dateInfo.dateTime);

        if (!yearEntities.containsKey(dateParts[0])) {
            PresidentLogger.logDebug("learn_cal_model", "weekChanged,请求" + dateParts[0] + "年数据");
            requestMonthInfo(dateParts[0], 1);
        }
    }

    /**
     * Writes each day's study flag into its DateInfo in place. Returns true if at least one flag
     * changed.
     */
    @Override
    public boolean fillHasData(@NonNull List<DateInfo> weekItems) {
        boolean needRefresh = false;

        for (DateInfo dateInfo : weekItems) {
            boolean hasData = isStudyDate(dateInfo.dateTime);

            if (hasData != dateInfo.hasData) {
                needRefresh = true;
                dateInfo.hasData = hasData;
            }
        }
        return needRefresh;
    }

    /**
     * Makes the same decision as isStudyDate, but for a day given as parts. A day held in the feed
     * data means yes. A day inside the feed range but missing from it, or a day after latestDate,
     * means no. Only an undecided day falls back to the year entities.
     */
    @Override
    public boolean hasDateByDay(int year, int month, int dayOfMonth) {
        long timestamp = DateUtils3.createCalendarFromParts(year, month, dayOfMonth).getTimeInMillis();
        int state = getDateState(timestamp);
        switch (state) {
            case 0: // STATE_EXACT_HIT
                return true;
            case 1: // STATE_IN_RANGE
            case 3: // STATE_BEYOND
                return false;
            default: {
                return hasStudyDate(timestamp, year, month, dayOfMonth);
            }
        }
    }

    /**
     * The timestamp is split into year, month and day only when the year entities must be
     * consulted.
     */
    public boolean isStudyDate(long timestamp) {
        int state = getDateState(timestamp);
        switch (state) {
            case 0: // STATE_EXACT_HIT
                return true;
            case 1: // STATE_IN_RANGE
            case 3: // STATE_BEYOND
                return false;
            default: {
                int[] parts = DateUtils3.toDateParts(timestamp);
                return hasStudyDate(timestamp, parts[0], parts[1], parts[2]);
            }
        }
    }

    // 时间戳的状态
    private static final int STATE_EXACT_HIT = 0; // 精确命中
    private static final int STATE_IN_RANGE = 1; // 范围内
    private static final int STATE_OUT_OF_RANGE = 2; // 不确定
    private static final int STATE_BEYOND = 3; // 超过最新数据

    /**
     * The latestDate check comes first, so a day after latestDate is STATE_BEYOND even if the feed
     * set holds it; a latestDate of 0 turns that check off. The bounds are inclusive, and contains
     * matches exact values only, so timestamps must be the same day-start millis that
     * extractTimeStamps stores. Example with the set {Mar 1, Mar 3, Mar 5} and latestDate 0: Mar 3
     * gives 0, Mar 4 gives 1 and Mar 6 gives 2.
     */
    public int getDateState(long timestamp) {
        if (latestDate > 0L && timestamp > latestDate) {
            return STATE_BEYOND;
        }

        if (CollectionUtils3.isCollectionEmpty(studyTimeStamps)) {
            return STATE_OUT_OF_RANGE;
        } else {
            final long rangeStart = this.rangeStart;
            final long rangeEnd = this.rangeEnd;

            // Outside the bounds the feed data cannot decide, so the result falls through to
            // STATE_OUT_OF_RANGE.
            if (timestamp < rangeStart
                    || timestamp > rangeEnd) {
            } else {

                if (studyTimeStamps.contains(timestamp)) {
                    return STATE_EXACT_HIT;
                } else {
                    return STATE_IN_RANGE;
                }
            }
        }

        return STATE_OUT_OF_RANGE;
    }

    /**
     * 根据给定的时间字符串，以获取时间毫秒long值，没有时间返回0
     */
    public long parseTimeMillis(@NonNull String timeStr) {
        long timeMillis = 0L;

        if (!TextUtils.isEmpty(timeStr)) {


            // The time fields are cleared, so only the date part of the string counts.
            Calendar calendar = DateUtils3.parseCalendar(timeStr);
            if (calendar != null) {
                calendar = DateUtils3.clearTime(calendar);
                timeMillis = calendar.getTimeInMillis();
            }
        }
        return timeMillis;
    }

    /**
     * Refetches the year that contains the timestamp, with type 1. It skips this when that year is
     * already pending or when its entity arrived within the configured minimum interval.
     */
    public void reloadMonthInfo(long timestamp) {
        int year = DateUtils3.toDateParts(timestamp)[0];

        if (!isRequesting(year)) {
            if (!isRecentlyReceived(year)) {
                PresidentLogger.logWarn("learn_cal_model", channelId + ", reloadMonthInfo, year:" + year);
                requestYearInfo(year, 1);
            }
        }
    }

    /**
     * Starts the initial year-0 request at most once per loaded state. Returns true only when this
     * call started the request. Returns false when data is already loaded, when a request is
     * already pending, or when the channel is unset, which is reported as reason 1.
     */
    @Override
    public boolean initRefresh() {
        boolean requesting = false;

        if (!dataLoaded) {
            if (channelId == -1) {
                // channelId未初始化，此时不请求服务端接口
                notifyRequestFailed(0, 0, 1);
            } else if (!isRequesting(0)) {
                requestYearInfo(0, 0);
                requesting = true;
            }
        }

        return requesting;
    }


    public boolean isRequesting(int year) {
        return pendingRequests.get(year) != null;
    }

    /**
     * 通知界面、调用学习日历失败的人员，其数据获取失败了。
     */
    public final void notifyRequestFailed(int year, int type, int reason) {
        PresidentLogger.logError("learn_cal_model", "request failed," + year + ", type:" + type + ", reason:" + reason);

        // The pending entry is removed before listeners run, so a listener can retry the same year
        // at once through requestMonthInfo.
        pendingRequests.remove(year);
        for (ICalendarInfoListener listener : listeners) {
            listener.onYearDateRequestFailed(year, type, reason);
        }
    }

    /**
     * Removes the day from the first year entity whose set holds it, together with its formatted
     * key in studyCalendar. studyTimeStamps is left unchanged. An error stops the loop quietly,
     * and changes already made stay in place.
     */
    public void removeTimeStamp(long timeStamp) {
        try {
            for (Map.Entry<Integer, CalendarEntity> entry : yearEntities.entrySet()) {
                if (entry.getValue().studyCalendarTimeStamps.remove(timeStamp)) {
                    entry.getValue().studyCalendar.remove(DateUtils3.formatDateMillis(timeStamp));
                    break;
                }
            }
        } catch (Throwable ignored) {
        }
    }

    public final void notifyRequestSucceeded(int requestYear, int requestType, @NonNull CalendarEntity entity) {
        pendingRequests.remove(requestYear);
        // The entity is stored before listeners run, so getDataByYear and requestMonthInfo already
        // see it inside their callbacks.
        yearEntities.put(requestYear, entity);

        for (ICalendarInfoListener listener : listeners) {
            listener.onYearDateRequestSuccess(requestYear, entity, requestType);
        }
    }

    /**
     * True when the year's entity arrived less than min_calendar_req_interval seconds ago, with a
     * default of 2. Example: at 2 seconds, an entity received 1500 ms ago gives true and one
     * received 2500 ms ago gives false. The diff > 0 test also rejects a receive time later than
     * the current clock.
     */
    public final boolean isRecentlyReceived(int year) {
        CalendarEntity entity = yearEntities.get(year);

        if (entity != null) {
            long diff = System.currentTimeMillis() - entity.mReceivedTime;

            IAguaManager aguaManager = AguaManagerImpl.getInstance();
            int minInterval = aguaManager.getDictValue("cxl_config_v2", "min_calendar_req_interval", 2);

            if (diff > 0L && diff < (minInterval * 1000)) {
                return true;
            }
        }

        return false;

    }

    /**
     * Takes the server's latestDate on the first load or when none is set. Otherwise only a
     * response for the current latest year or a later one may move it, so an older year's response
     * never pulls it back. Example: with latestDate in year Y, a response for Y-1 is ignored and
     * one for Y replaces it.
     */
    public final void updateLatestDate(int requestYear, @NonNull CalendarEntity entity) {
        long latest = parseTimeMillis(entity.latestDate);
        if (latest <= 0L) {
            return;
        }

        if (!yearEntities.isEmpty() && latestDate > 0) {
            int latestDateYear = DateUtils3.toDateParts(latestDate)[0];
            if (requestYear >= latestDateYear) {
                latestDate = latest;
            }
        } else {
            latestDate = latest;
        }
    }

    /**
     * Keeps the feed data in step with each info-flow page. Duplicate cards cause a rebuild from
     * the full current list, a clean-cache page replaces the data, and any other page is merged
     * in. latestDate then follows rangeEnd, and may drop back to it on a plain refresh or a
     * clean-cache pull-back.
     */
    public void onInfoFlowResponse(@NonNull InfoFlowResponse response,
                                   long extraTimeStamp, @Nullable List<FeedItemWrapper> currentCardList) {
        // 日历数据强依赖网络返回的数据，当网络返回的数据有更新时，才进行数据合并
        if (response.stateCode == InfoFlowResponse.StateCode.OK
                && response.distinctUpdateCount > 0) {
            final List<FeedItemWrapper> cards = response.getArticles();
            // 如果返回的卡片中有重复卡片，使用当前卡片计算
            if (response.duplicateCount > 0) {
                // A null list fails the assertion and leaves all calendar state unchanged.
                if (currentCardList == null) {
                    AssertUtil.failWith("currentCardList cannot be empty.");
                    return;
                }
                resetTimeStamps(extractTimeStamps(currentCardList));
            } else {
                if (response.isCleanCache()) {
                    resetTimeStamps(extractTimeStamps(cards));
                } else {
                    addTimeStamps(extractTimeStamps(cards));
                }
            }

            // 动态更新latestDate
            if (!studyTimeStamps.isEmpty()) {
                // 如果当前的最新日历日期小于rangeEnd, 则更新
                if (rangeEnd > latestDate) {
                    latestDate = rangeEnd;
                } else if ((response.channelMethod == NetConstDef.ChannelMethodType.NEW && extraTimeStamp <= 0)
                        || (response.channelMethod == NetConstDef.ChannelMethodType.BACK && response.isCleanCache())) {
                    // 刷新或者清除缓存的拉回, 则更新
                    latestDate = rangeEnd;
                }
            } else {
                // 学习日历时间戳为空, 则将最后日期更新为0
                latestDate = 0;
            }

            // This runs only when extraTimeStamp is positive. The removal touches only the year
            // entities, so the day can still be an exact hit in studyTimeStamps.
            if (extraTimeStamp > 0) {
                ArticleItem2 first = response.getFirstArticleExtra();
                if (first != null) {
                    CalendarInfo related = first.relatedCalendar;
                    if (related != null) {
                        DateInfo selected = related.getSelected();
                        // 首篇文章的日历日期与extraTimeStamp不同时，移除该时间戳的日历数据
                        if (selected != null && selected.dateTime != extraTimeStamp) {
                            removeTimeStamp(extraTimeStamp);
                        }
                    }
                }
            }
        }
    }
}
