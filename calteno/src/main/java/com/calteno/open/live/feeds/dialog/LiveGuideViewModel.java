/*
 * Drives a live-guide dialog: it loads a list of calendar dates and, for each date, a list of
 * live-room items through the requester, and publishes the title, the dates and the rooms through
 * observable holders. Both load methods send successful responses to updateLiveData. That method
 * splits the parsed items into the calendar bundle and the room entries, caches the rooms under a
 * date timestamp, and publishes only when the response belongs to the selected date or no date is
 * selected yet. Which date is selected is kept as the selected flag on the DateInfo objects held
 * by mLiveCalendarData. loadLiveRoomList reads its begin and end bounds from the last published
 * calendar, so loading the calendar first gives those bounds.
 */
package com.calteno.open.live.feeds.dialog;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.calteno.mvvm.BaseViewModel;
import com.calteno.mvvm.livedata.RequestLiveEvent;
import com.calteno.open.feeds.detail.pojo.LiveRoom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import unnamed.ArticleItem2;
import unnamed.ArticleRef;
import unnamed.ChannelArticleRequest;
import unnamed.CollectionUtils3;
import unnamed.DateInfo;
import unnamed.InfoFlowJsonParser;
import unnamed.LiveGuideRequester;
import unnamed.LiveRoomHelper;
import unnamed.LoadTask;
import unnamed.Logger4;
import unnamed.PositionedResponseListener;
import unnamed.ResponseError;
import unnamed.StringUtils5;
import unnamed.TrackerLogger2;
import unnamed.TypedHolder;

/**
 * 直播号计划单弹框 相关 数据驱动
 */

public class LiveGuideViewModel extends BaseViewModel {

    private static final String TAG = LiveGuideViewModel.class.getSimpleName();

    /**
     * Error codes handed to the failure events: -1 for business or parse failures, -2 for network
     * failures. A response counts as a success only when its "status" equals RET_CODE_SUCCESS; any
     * other status is passed on unchanged as the error code.
     */
    public static final int RET_CODE_BIZ_ERROR = -1;
    public static final int RET_CODE_NETWORK_ERROR = -2;
    public static final int RET_CODE_SUCCESS = 0;
    public static final int RET_CODE_OFFLINE = 115;

    /**
     * Set from the title of the calendar bundle in each successful response.
     */
    @NonNull
    private final MutableLiveData<String> mLiveGuideDialogTitle = new MutableLiveData<>();

    /**
     * Holds the calendar list, and its DateInfo objects carry the selected flag. That flag is
     * changed in place by setCalendarDataSelected and is the basis for every selection lookup.
     */
    @NonNull
    private final RequestLiveEvent<List<DateInfo>> mLiveCalendarData = new RequestLiveEvent<>();

    @NonNull
    private final RequestLiveEvent<List<ArticleItem2>> mLiveRoomListData = new RequestLiveEvent<>();

    /**
     * Room lists keyed by date timestamp, so a date can be shown again, or used as a fallback when
     * a request fails. Only positive keys are stored, and a later response for the same date
     * replaces the entry.
     */
    private final Map<Long, List<ArticleItem2>> mCalendarArticleItemCacheMap = new ConcurrentHashMap<>();

    @NonNull
    private final LiveGuideRequester mLiveGuideModel = new LiveGuideRequester();

    public LiveGuideViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 解析响应，按引用顺序取出文章条目
     *
     * @param responseHolder responseHolder
     */
    @NonNull
    private List<ArticleItem2> convertArticleItemList(@NonNull final TypedHolder<JSONObject> responseHolder) {
        final List<ArticleItem2> articleItemList = new ArrayList<>();
        // The detail's items list gives the order and its article map holds the objects.
        // References with no entry in the map are dropped, so refs [a, b, c] with map entries for
        // a and c give [a, c].
        final LoadTask loadTask = InfoFlowJsonParser.parseResult(responseHolder.getValue(), true);
        if (loadTask.getDetail() != null && loadTask.getDetail().items != null) {
            for (ArticleRef articleRef : loadTask.getDetail().items) {
                // The cast requires map values to be ArticleItem2. Any other type throws here,
                // inside the try of updateLiveData, and is reported as a business error.
                final ArticleItem2 articleItem = (ArticleItem2) loadTask.getDetail().getArticleMap().get(articleRef.getId());
                if (articleItem != null) {
                    articleItemList.add(articleItem);
                }
            }
        }
        return articleItemList;
    }

    @Nullable
    private Long getCalendarBeginTime() {
        // Returns the dateTime of the first calendar entry, or null before any calendar with
        // entries has been published.
        if (mLiveCalendarData.getValue() == null || CollectionUtils3.isCollectionEmpty(mLiveCalendarData.getValue().data)) {
            return null;
        }
        return mLiveCalendarData.getValue().data.get(0).dateTime;
    }

    @Nullable
    private Long getCalendarEndTime() {
        if (mLiveCalendarData.getValue() == null || CollectionUtils3.isCollectionEmpty(mLiveCalendarData.getValue().data)) {
            return null;
        }
        // Returns the dateTime of the last calendar entry, which becomes end_time in
        // loadLiveRoomList.
        return mLiveCalendarData.getValue().data.get(mLiveCalendarData.getValue().data.size() - 1).dateTime;
    }

    private void handleLoadCalendarDataFailure(int errCode, @Nullable String errorMsg) {
        // Reports the failure to the calendar observers, then logs it to the error tracker with
        // the action for the calendar list.
        mLiveCalendarData.failure(errCode, errorMsg);

        TrackerLogger2.error("feeds", "live_guide_slide_card_141").setAction("live_guide_program_list_dialog_fragment_calendar")
                .setErrorCode(errCode).setMessage("直播节目单弹框-->日期列表数据加载失败，详细错误：" + errorMsg).commit();
    }

    private void handleLoadRoomListFailure(int errCode, @Nullable String errorMsg) {
        // Reports the failure to the room-list observers, then logs it to the error tracker with
        // the action for the room list.
        mLiveRoomListData.failure(errCode, errorMsg);

        TrackerLogger2.error("feeds", "live_guide_slide_card_141").setAction("live_guide_program_list_dialog_fragment_rooms")
                .setErrorCode(errCode).setMessage("直播节目单弹框-->节目单列表数据加载失败，详细错误：" + errorMsg).commit();
    }

    private void updateLiveData(@NonNull final TypedHolder<JSONObject> responseHolder, @UpdateDataScene String scene) {
        try {
            final List<DateInfo> calendarDataList = new ArrayList<>();
            final List<ArticleItem2> roomList = new ArrayList<>();

            // Items with style_type 2000142 are treated as the calendar bundle: their title
            // becomes the dialog title and their dates are appended. Every item with a liveRoom is
            // turned into a room entry. Items matching neither rule are skipped.
            final List<ArticleItem2> bundleList = convertArticleItemList(responseHolder);
            for (ArticleItem2 bundle : bundleList) {
                if (bundle.style_type == 2000142) {
                    mLiveGuideDialogTitle.setValue(bundle.title);

                    if (bundle.relatedCalendar != null && !CollectionUtils3.isCollectionEmpty(bundle.relatedCalendar.calendarData)) {
                        calendarDataList.addAll(bundle.relatedCalendar.calendarData);
                    }

                } else if (bundle.liveRoom != null) {
                    // 填充直播间数据
                    roomList.add(LiveRoomHelper.fillLiveRoomFromBundle(bundle));
                }
            }

            long calendarDataTime = 0;
            // For room-list requests, the request tag carries the current_time parameter set by
            // loadLiveRoomList, which names the date this response belongs to. Calendar requests
            // send no such parameter.
            if (responseHolder.getTag() instanceof ChannelArticleRequest) {
                final String currentTime = ((ChannelArticleRequest) responseHolder.getTag()).getParam(
                        "current_time", null);
                calendarDataTime = StringUtils5.parseLong(currentTime);
            }
            // 前端处理默认命中日期
            final DateInfo calendarDataSelected = getSelectedCalendarData(calendarDataList);
            // When the request named no date, the date the server marked as selected in the new
            // calendar is used instead. For example, a calendar response whose entry 300 is
            // selected gets cached and shown under 300.
            if (calendarDataTime == 0 && calendarDataSelected != null) {
                calendarDataTime = calendarDataSelected.dateTime;
            }
            // cache
            if (calendarDataTime > 0) {
                mCalendarArticleItemCacheMap.put(calendarDataTime, roomList);
            }

            // 前端 只 刷新 当前选中日期对应的数据 UI，非当前选中 只缓存 数据
            final DateInfo selectedDateData = getSelectedCalendarData();
            // A response is published only when no date is selected yet or when it is for the
            // selected date. For example, if the user has moved to date 200 and a slow response
            // for date 100 arrives, it only fills the cache.
            if (selectedDateData == null || selectedDateData.dateTime == calendarDataTime) {
                // !!!：这里要先更新状态，否则会出现 getSelectedCalendarData() 获取不到
                setCalendarDataSelected(calendarDataList, calendarDataTime);

                // Both events are published from this one response, so a room-list response also
                // replaces the calendar with the dates in its own calendar bundle.
                mLiveCalendarData.success(calendarDataList);
                mLiveRoomListData.success(roomList);

            } else {
                // 非当前选中日期，就算加载成功了也不需要刷新UI
                Logger4.debug(TAG, "非当前选中日期，只缓存数据，不刷新UI");
            }

        } catch (Exception e) {
            // The scene decides which event receives the failure. A scene value not listed in
            // UpdateDataScene swallows the exception with no report.
            if (UpdateDataScene.CALENDAR_DATA_LIST.equals(scene)) {
                handleLoadCalendarDataFailure(RET_CODE_BIZ_ERROR, e.getMessage());
            } else if (UpdateDataScene.LIVE_ROOM_LIST.equals(scene)) {
                handleLoadRoomListFailure(RET_CODE_BIZ_ERROR, e.getMessage());
            }
        }
    }

    // <editor-fold defaultstate="collapsed" desc="liveData获取">"
    @NonNull
    public RequestLiveEvent<List<DateInfo>> getLiveCalendarData() {
        return mLiveCalendarData;
    }

    @NonNull
    public MutableLiveData<String> getLiveGuideDialogTitle() {
        return mLiveGuideDialogTitle;
    }

    @NonNull
    public RequestLiveEvent<List<ArticleItem2>> getLiveRoomListData() {
        return mLiveRoomListData;
    }

    /**
     * 对外：获取 当前选中 计划单日期
     */
    @Nullable
    public DateInfo getSelectedCalendarData() {
        // Returns null before the first calendar is published; otherwise returns the first entry
        // whose flag is set.
        if (mLiveCalendarData.getValue() == null) {
            return null;
        }
        return getSelectedCalendarData(mLiveCalendarData.getValue().data);
    }

    public int getSelectedCalendarDataIndex() {
        // Gives the position of the first selected entry, or -1 when there is no calendar, it is
        // empty, or no entry is selected.
        if (mLiveCalendarData.getValue() == null || CollectionUtils3.isCollectionEmpty(mLiveCalendarData.getValue().data)) {
            return -1;
        }
        for (int i = 0; i < mLiveCalendarData.getValue().data.size(); i++) {
            if (mLiveCalendarData.getValue().data.get(i).selected) {
                return i;
            }
        }
        return -1;
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="timeline|节目单数据加载">"
    /**
     * @param urlStr urlStr
     */
    public void loadLiveCalendarData(@Nullable String urlStr) {
        // 日期列表
        mLiveCalendarData.loading();

        // The calendar request sends no extra parameters. Its success path reaches updateLiveData
        // with no current_time, so the selected date falls back to the server's choice.
        mLiveGuideModel.request(urlStr, null, null, new PositionedResponseListener() {
            @Override
            public void onErrorResponse(ResponseError error) {
                Logger4.debug(TAG, "onErrorResponse " + error);
                // Network errors map to -2. Other errors use the server's error code parsed as an
                // int, falling back to -1.
                int errCode = error.isNetworkError() ? RET_CODE_NETWORK_ERROR : StringUtils5.parseInt(error.getErrorCode(), RET_CODE_BIZ_ERROR);
                handleLoadCalendarDataFailure(errCode, error.getErrorMessage());
            }

            @Override
            public void onResponse(TypedHolder<JSONObject> response) {
                Logger4.debug(TAG, "onResponse " + response);

                if (response.getValue() != null) {
                    // A body with no "status" field defaults to -1, so it is handled as a failure,
                    // not as a success.
                    int ret = response.getValue().optInt("status", RET_CODE_BIZ_ERROR);
                    String message = response.getValue().optString("message");
                    if (ret == RET_CODE_SUCCESS) {
                        updateLiveData(response, UpdateDataScene.CALENDAR_DATA_LIST);

                    } else {
                        handleLoadCalendarDataFailure(ret, message);
                    }
                } else {
                    // A response with no JSON body is reported as a business error.
                    handleLoadCalendarDataFailure(RET_CODE_BIZ_ERROR, "返回结果为空");
                }
            }
        });
    }

    /**
     * currentTime names the date whose rooms are wanted, and it is also the cache key used when
     * the request fails.
     */
    public void loadLiveRoomList(@Nullable String urlStr, long currentTime) {
        final Map<String, String> extraParams = new HashMap<>();
        extraParams.put("current_time", String.valueOf(currentTime));

        // The begin and end bounds are sent only once a calendar has been published. Before that,
        // the request carries current_time alone.
        final Long beginTime = getCalendarBeginTime();
        if (beginTime != null) {
            extraParams.put("begin_time", String.valueOf(beginTime));
        }

        final Long endTime = getCalendarEndTime();
        if (endTime != null) {
            extraParams.put("end_time", String.valueOf(endTime));
        }

        // 计划单列表
        mLiveRoomListData.loading();

        mLiveGuideModel.request(urlStr, null, extraParams, new PositionedResponseListener() {
            @Override
            public void onErrorResponse(ResponseError error) {
                Logger4.debug(TAG, "onErrorResponse " + error);
                int errCode = error.isNetworkError() ? RET_CODE_NETWORK_ERROR : StringUtils5.parseInt(error.getErrorCode(), RET_CODE_BIZ_ERROR);

                // 前端 只 刷新 当前选中日期 UI，非当前选中 只缓存 数据
                final DateInfo selectedDateData = getSelectedCalendarData();
                if (selectedDateData != null) {
                    // Only a failure for the selected date reaches the UI. A cached list for that
                    // date, if there is one, is shown as a success instead of the error.
                    if (selectedDateData.dateTime == currentTime) {
                        Logger4.debug(TAG, "当前选中日期，加载失败了，使用缓存兜底，刷新UI");

                        // 加载失败也使用本地缓存兜底
                        final List<ArticleItem2> articleItemCache = mCalendarArticleItemCacheMap.get(currentTime);
                        if (articleItemCache != null) {
                            mLiveRoomListData.success(articleItemCache);
                        } else {
                            // No cache exists for the selected date, so the error itself is
                            // reported.
                            handleLoadRoomListFailure(errCode, error.getErrorMessage());
                        }

                    } else {
                        // The user has moved to another date, so this failure is only logged.
                        Logger4.debug(TAG, "非当前选中日期，就算加载失败了也不需要刷新UI");
                    }

                } else {
                    // 没有选中日期，直接回调失败
                    handleLoadRoomListFailure(errCode, error.getErrorMessage());
                }
            }

            @Override
            public void onResponse(TypedHolder<JSONObject> response) {
                Logger4.debug(TAG, "onResponse " + response);
                if (response.getValue() != null) {
                    // This uses the same status rule as the calendar request, but a success runs
                    // updateLiveData in the room-list scene.
                    int ret = response.getValue().optInt("status", RET_CODE_BIZ_ERROR);
                    String message = response.getValue().optString("message");
                    if (ret == RET_CODE_SUCCESS) {
                        updateLiveData(response, UpdateDataScene.LIVE_ROOM_LIST);

                    } else {
                        handleLoadRoomListFailure(ret, message);
                    }
                } else {
                    handleLoadRoomListFailure(RET_CODE_BIZ_ERROR, "返回结果为空");
                }
            }
        });
    }
    // </editor-fold>

    public void removeObservers(@NonNull LifecycleOwner owner) {
        // Detaches the owner from all three observables, for example before a dialog's lifecycle
        // owner is replaced.
        mLiveGuideDialogTitle.removeObservers(owner);
        mLiveCalendarData.removeObservers(owner);
        mLiveRoomListData.removeObservers(owner);
    }

    // <editor-fold defaultstate="collapsed" desc="日历数据选中">"
    /**
     * @param calendarDataTime calendarDataTime
     */
    public void setCalendarDataSelected(long calendarDataTime) {
        // Does nothing before a calendar is published. It changes the flags in place and does not
        // notify observers, so a change shows only when the calendar is republished, for example
        // by the next matching response.
        if (mLiveCalendarData.getValue() == null) {
            return;
        }
        setCalendarDataSelected(mLiveCalendarData.getValue().data, calendarDataTime);
    }

    @Nullable
    private DateInfo getSelectedCalendarData(@Nullable List<DateInfo> calendarDataList) {
        // Returns the first selected entry. It returns null for a null or empty list, or when no
        // flag is set.
        if (CollectionUtils3.isCollectionEmpty(calendarDataList)) {
            return null;
        }
        for (DateInfo calendarData : calendarDataList) {
            if (calendarData.selected) {
                return calendarData;
            }
        }
        return null;
    }

    /**
     * 将时间与 calendarDataTime 相同的日期标记为选中，其余取消选中
     *
     * @param calendarDataList calendarDataList
     * @param calendarDataTime default select
     */
    private void setCalendarDataSelected(@Nullable List<DateInfo> calendarDataList, long calendarDataTime) {
        if (CollectionUtils3.isCollectionEmpty(calendarDataList)) {
            return;
        }
        for (DateInfo calendarData : calendarDataList) {
            // Sets the flag on every entry that matches exactly and clears it on all others. A
            // time matching no entry, for example 250 against entries 100 and 200, leaves nothing
            // selected.
            calendarData.selected = calendarData.dateTime == calendarDataTime;
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="房间状态数据更新">"
    /**
     * 更新列表中对应房间的直播状态
     *
     * @param roomId roomId
     * @param liveStatus liveStatus
     * @param isAwardLive isAwardLive
     * @return index of the updated room in list, -1 if nothing changed
     */
    public int updateLiveRoomIfNeeded(@NonNull String roomId, int liveStatus, boolean isAwardLive) {
        // Changes the matching room in the published list in place and returns its position, so
        // the caller can refresh that row. It returns -1 when the list is empty or when no room
        // with this id needs a change.
        if (mLiveRoomListData.getValue() != null && !CollectionUtils3.isCollectionEmpty(mLiveRoomListData.getValue().data)) {
            for (int i = 0; i < mLiveRoomListData.getValue().data.size(); i++) {
                final ArticleItem2 articleItem = mLiveRoomListData.getValue().data.get(i);
                if (articleItem.liveRoom != null && TextUtils.equals(articleItem.liveRoom.roomId, roomId)) {

                    // If the matching room already has this status and flag, the loop keeps
                    // scanning, so a later entry with the same roomId can still be updated.
                    if (articleItem.liveRoom.liveStatus != liveStatus ||
                            articleItem.liveRoom.isLiveFlag() != isAwardLive) {
                        articleItem.liveRoom.liveStatus = liveStatus;
                        articleItem.liveRoom.setLiveFlag(isAwardLive);
                        return i;
                    }
                }
            }
        }
        return -1;
    }
    // </editor-fold>

    /**
     * 更新数据的场景
     */
    public @interface UpdateDataScene {
        /**
         * These values tell updateLiveData which failure event to use when parsing throws.
         */
        String CALENDAR_DATA_LIST = "calendar_data_list";
        String LIVE_ROOM_LIST = "live_room_list";
    }

}
