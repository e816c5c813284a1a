/*
 * Keeps the state of one live room for the UI: it loads room detail through LiveMessageManager,
 * reacts to room, camera and stream messages arriving in the LiveBasePresenter callbacks, and
 * publishes the results through its LiveData fields. Ids, the cached LiveRoom, the last
 * LiveStatusInfo, the definition and the line id live in the repository. This class keeps the
 * subscription flag, the delayed reload and the last seen liveState. Callers seed it with
 * initModel, call start to register and subscribe, and end with release.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.mvvm.livedata.RequestLiveEvent;
import com.calteno.mvvm.livedata.UnPeekLiveData;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.live.LiveViewModel;
import com.calteno.open.video.bean.VideoSource;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import java.util.Map;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class LiveRoomDetailViewModel extends LiveBasePresenter {
    public static final String TAG = "r03";

    /**
     * Shared store for ids, the cached room, the last status info, the definition and the play
     * line; many getters and setters here only forward to it.
     */
    @NonNull
    public LiveMessageManager roomRepository;

    public final RequestLiveEvent<LiveRoom> roomDetailEvent = new RequestLiveEvent<>();
    public final UnPeekLiveData<Integer> definitionPosLiveData = new UnPeekLiveData<>();
    public final UnPeekLiveData<ItemInfo4> currentLineLiveData = new UnPeekLiveData<>();
    /**
     * @see ItemInfo4#getLevel()
     */
    public final UnPeekLiveData<Integer> videoLineStateLiveData = new UnPeekLiveData<>();

    public final UnPeekLiveData<LiveStatusInfo> roomInfoLiveData = new UnPeekLiveData<>();
    public final UnPeekLiveData<List<LiveRoom.LiveCamera>> cameraListLiveData = new UnPeekLiveData.Builder<List<LiveRoom.LiveCamera>>().setAllowNullValue(false).build();
    public final UnPeekLiveData<CameraInterruptInfo> streamInterruptLiveData = new UnPeekLiveData<>();
    public final UnPeekLiveData<CameraStatus> streamStateLiveData = new UnPeekLiveData<>();
    /**
     * Holds the liveState of the last basic-info message, not a sequence number; it starts at 0,
     * so a first message with liveState 2 counts as a change and one with 0 does not.
     */
    public int lastMessageSeq;
    @Nullable
    public Disposable roomDetailDisposable;

    public boolean subscribed = false;
    /**
     * Delayed reload posted by refreshRoomDetailsData, kept so cancelPendingPull and release can
     * withdraw it before it fires.
     */
    @Nullable
    public Runnable pendingPullTask;

    public LiveRoomDetailViewModel(@NonNull LiveMessageManager roomRepository) {
        this.roomRepository = roomRepository;
    }

    /**
     * Success path of loadRoomDetail: emits the room on roomDetailEvent first, then rebuilds and
     * publishes the LiveStatusInfo from it.
     */
    private void dispatchRoomDetail(LiveRoom liveRoom) throws Throwable {
        roomDetailEvent.success(liveRoom);
        updateRoomInfo(liveRoom);
    }

    private void dispatchRoomDetailError(Throwable e) throws Throwable {
        roomDetailEvent.failure(e.getLocalizedMessage());
    }

    private void reloadRoomDetail() {
        loadRoomDetail();
    }

    /**
     * An earlier request that is still running is disposed first, so only the latest fetch
     * delivers; results are observed on the Android main thread before they reach the dispatch
     * methods.
     */
    public final void loadRoomDetail() {
        Disposable disposable = roomDetailDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            roomDetailDisposable.dispose();
        }
        LiveFloatingUtils.logDebug(TAG, "loadRoomDetailInfo");

        roomDetailDisposable = roomRepository
                .fetchLiveRoom(roomRepository.getArticleId(), roomRepository.getChannelId(), "16")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::dispatchRoomDetail, e -> dispatchRoomDetailError(e));
    }


    /**
     * With real-time update enabled and a pull message present, the message decides: getPullData
     * triggers a full reload, possibly delayed, and otherwise a state change patches the cached
     * room and emits it. Without both, a state change reloads at once, and anything else patches
     * the cached room, publishing only the room info.
     */
    public final void refreshRoomDetailsData(boolean liveStateChanged, boolean onlineStateChanged, @NonNull LiveRoomInfo roomInfo) {
        LiveRoomPullMessage pullMessage = roomInfo.pullMessage;
        Runnable task = this::reloadRoomDetail;
        // 开启实时更新且有拉取消息时, 由消息决定是否拉取房间详情(可随机延迟); 否则状态变化时立即拉取
        if (ConfigManager2.getInstance().isRealTimeUpdateEnabled() && pullMessage != null) {
            if (pullMessage.getPullData()) {
                cancelPendingPull();
                // The delay is a random whole number of seconds bounded by the message's random
                // time; a value of 0 or less gives no delay, and a pick of 3 becomes 3000 ms.
                int random = pullMessage.getPullDataRandomTime();
                int delay = random > 0 ? RandomUtil.nextInt(0, random + 1) : 0;
                long delayMills = delay * 1000;
                if (delayMills > 0) {
                    pendingPullTask = task;
                    ThreadManager.postToDelayed(2, task, delayMills);
                } else {
                    task.run();
                }
            } else {
                if (liveStateChanged || onlineStateChanged) {
                    // Publishes only when updateRoomBasicInfo returns a room, and here fires both
                    // room info and roomDetailEvent, unlike the quieter update in the else branch
                    // below.
                    LiveRoom roomDetail = roomRepository.updateRoomBasicInfo(roomInfo);
                    if (roomDetail != null) {
                        updateRoomInfo(roomDetail);
                        roomDetailEvent.success(roomDetail);
                    }
                }
            }
        } else {
            if (liveStateChanged || onlineStateChanged) {
                cancelPendingPull();
                task.run();
            } else {
                LiveRoom roomDetail = roomRepository.updateRoomBasicInfo(roomInfo);
                if (roomDetail != null) {
                    updateRoomInfo(roomDetail);
                }
            }
        }

        LiveFloatingUtils.logDebug(TAG, "refreshRoomDetailsData: liveStateChanged=" + liveStateChanged + " onlineStateChanged=" + onlineStateChanged + " pullMessage=" + pullMessage);
    }

    /**
     * Does nothing when no reload is queued, and clears the field so that a second call also does
     * nothing.
     */
    public final void cancelPendingPull() {
        if (pendingPullTask != null) {
            ThreadManager.cancelTask(pendingPullTask);
            pendingPullTask = null;
        }
    }


    /**
     * Publishes the new state first, then disconnectMqttIfNeed tears the whole model down when the
     * state is 3.
     */
    public void setVideoLineState(int state) {
        videoLineStateLiveData.setValue(state);
        disconnectMqttIfNeed(state);
    }

    public void setDefinition(int definition) {
        roomRepository.setPageIndex(definition);
    }

    public void setVideoLineId(@NonNull String videoLineId) {
        roomRepository.setPlayUrl(videoLineId);
    }

    /**
     * Only the first call after construction, or after unSubscribeTopic, reaches the repository.
     */
    public void subscribeTopic() {
        if (!subscribed) {
            LiveFloatingUtils.logDebug(TAG, "subscribeTopic");
            subscribed = true;
            roomRepository.subscribeRoom(roomRepository.getArticleId());
        }
    }

    public void unSubscribeTopic() {
        if (subscribed) {
            LiveFloatingUtils.logDebug(TAG, "unSubscribeTopic");
            subscribed = false;
            roomRepository.unsubscribeRoom(roomRepository.getArticleId());
        }
    }

    /**
     * Stores the info in the repository before publishing it, so that onLiveRoomBasicInfoMessage
     * compares later messages against this value.
     */
    public final void postRoomInfo(@NonNull LiveStatusInfo liveStatusInfo) {
        roomRepository.setSourceInfo(liveStatusInfo);
        roomInfoLiveData.setValue(liveStatusInfo);
    }

    public final void updateRoomInfo(LiveRoom roomDetail) {
        LiveStatusInfo roomInfo = LiveRoomHelper.buildRoomInfo(roomDetail);
        postRoomInfo(roomInfo);
    }

    /**
     * 创建视频播放器数据源
     */
    public @NonNull VideoSource.VideoSourceBuilder createVideoSource(@NonNull LiveRoom liveRoom, @Nullable MediaStatInfo statInfo) {
        int liveState = liveRoom.getLiveStatus();
        VideoSource.VideoSourceBuilder videoSourceBuilder = LiveVideoSourceHelper.buildVideoSourceWithUrl(liveRoom, getVideoLineId());
        // The builder is built once here only to read the selected line; that line's level becomes
        // the video line state, or the room's live status when no line is selected.
        ItemInfo4 selectedLine = videoSourceBuilder.build().getSelectedLine();
        int newState = selectedLine != null ? selectedLine.getLevel() : liveState;
        // 切换视频源时更新当前视频线路状态
        setVideoLineState(newState);
        if (statInfo != null) {
            videoSourceBuilder.withHeaders(MediaStatInfo.toMap(statInfo));
        }
        return videoSourceBuilder;
    }

    /**
     * unSubscribeTopic reads the article id from the repository, so it runs before clearAll; each
     * step checks its own state, so a repeated call skips the unsubscribe and the dispose.
     */
    public void release() {
        unSubscribeTopic();
        if (roomDetailDisposable != null) {
            roomDetailDisposable.dispose();
            roomDetailDisposable = null;
        }
        roomRepository.clearAll();
        cancelPendingPull();
    }

    /**
     * Only state 3 leads to release; because setVideoLineState calls this, createVideoSource and
     * initModel can also tear the model down.
     */
    public final void disconnectMqttIfNeed(int state) {
        if (state == 3) {
            LiveFloatingUtils.logDebug(TAG, "disConnectMqttIfNeed:" + state);
            release();
        }
    }

    public int getVideoLineState() {
        return videoLineStateLiveData.getValue() != null ? videoLineStateLiveData.getValue() : 0;
    }

    public UnPeekLiveData<Integer> getVideoLineStateLiveData() {
        return videoLineStateLiveData;
    }


    public int getDefinition() {
        return roomRepository.getPageIndex();
    }

    public @Nullable String getVideoLineId() {
        return roomRepository.getPlayUrl();
    }

    public @NonNull RequestLiveEvent<LiveRoom> getRoomDetailEvent() {
        return roomDetailEvent;
    }

    public int getRoomType() {
        return roomRepository.getLiveRoom() != null ? roomRepository.getLiveRoom().getLiveStatus() : 0;
    }

    public UnPeekLiveData<CameraInterruptInfo> getStreamInterruptLiveData() {
        return streamInterruptLiveData;
    }

    public UnPeekLiveData<CameraStatus> getStreamStateLiveData() {
        return streamStateLiveData;
    }

    public UnPeekLiveData<List<LiveRoom.LiveCamera>> getCameraListLiveData() {
        return cameraListLiveData;
    }

    public @Nullable LiveRoom getRoom() {
        return roomRepository.getLiveRoom();
    }

    public UnPeekLiveData<LiveStatusInfo> getRoomInfoLiveData() {
        return roomInfoLiveData;
    }

    /**
     * Reads the cached room and status info before refreshRoomDetailsData runs, because that call
     * can replace the stored status info through postRoomInfo.
     */
    @Override
    public void onLiveRoomBasicInfoMessage(LiveRoomInfo roomInfo) {
        LiveRoom lastLiveRoom = roomRepository.getLiveRoom();
        LiveStatusInfo lastRoomInfo = roomRepository.getSourceInfo();

        // 1. 处理离线状态
        boolean isOfflineMessage = LiveRoomHelper.shouldIgnoreBasicInfoMessage(roomInfo, lastLiveRoom, lastRoomInfo);
        if (isOfflineMessage) {
            LiveFloatingUtils.logDebug(TAG, "onLiveRoomBasicInfoMessage isIgnore room is offline");
            resetRoomOffline(lastLiveRoom, lastRoomInfo);
            return;
        }

        // 2. 更新房间状态
        boolean onlineChanged = lastRoomInfo != null && lastRoomInfo.onOff != roomInfo.onOff;
        // onlineChanged stays false when there is no earlier status info; lastMessageSeq is
        // updated before refreshing, so the next message compares against this one.
        boolean stateChanged = lastMessageSeq != roomInfo.liveState;
        lastMessageSeq = roomInfo.liveState;
        refreshRoomDetailsData(stateChanged, onlineChanged, roomInfo);
    }

    @Override
    public void onLiveRoomCamerasMessage(RoomCameraListResponse response) {
        // The converted list is also written into the cached room, so later reads of the room see
        // the same cameras that cameraListLiveData publishes.
        List<LiveRoom.LiveCamera> liveCameras = LiveVideoSourceHelper.convertCameras(response);
        LiveRoom liveRoom = roomRepository.getLiveRoom();
        if (liveRoom != null) {
            liveRoom.setLiveCameraList(liveCameras);
        }
        cameraListLiveData.setValue(liveCameras);
    }

    @Override
    public void onLiveStreamInterruptMessage(CameraInterruptInfo interruptInfo) {
        streamInterruptLiveData.setValue(interruptInfo);
    }

    @Override
    public void onLiveStreamStateMessage(CameraStatus cameraStatus) {
        streamStateLiveData.setValue(cameraStatus);
    }

    public UnPeekLiveData<Integer> getDefinitionLiveData() {
        return definitionPosLiveData;
    }

    public @NonNull Map<String, String> getExtraParams() {
        return roomRepository.getTrackParams();
    }

    public UnPeekLiveData<ItemInfo4> getCurrentLineLiveData() {
        return currentLineLiveData;
    }

    /**
     * Sets the given status info to onOff 0 in place and resets the room's page index; nothing
     * happens when the info is null or already offline, so repeated offline messages publish once.
     */
    public final void resetRoomOffline(@Nullable LiveRoom liveRoom, @Nullable LiveStatusInfo liveStatusInfo) {
        if (liveStatusInfo == null) {
            return;
        }
        if (liveStatusInfo.onOff != 0) {
            liveStatusInfo.onOff = 0;
            if (liveRoom != null) {
                liveRoom.setPageIndex(0);
            }
            postRoomInfo(liveStatusInfo);
        }
    }

    /**
     * Registers this object with the repository, then subscribes; subscribeTopic does nothing when
     * already subscribed, so repeated start calls subscribe once.
     */
    public void start() {
        roomRepository.setListener(this);
        subscribeTopic();
    }

    /**
     * Copies a LiveViewModel's state into the repository; ids and the line id are overwritten only
     * when non-empty, while the room, including a null room, and the definition are copied as they
     * are.
     */
    public void initModel(@Nullable LiveViewModel liveViewModel) {
        if (liveViewModel == null) {
            LiveFloatingUtils.logDebug(TAG, "initModel live model is empty");
            AssertUtil.dieEmpty();
            return;
        }
        // Runs first, so a state of 3 calls release and clears the repository before the copies
        // below refill it.
        setVideoLineState(liveViewModel.getCurrentVideoLineState());
        if (StringUtils5.isNotEmpty(liveViewModel.getRoomId())) {
            roomRepository.setArticleId(liveViewModel.getRoomId());
        }
        if (StringUtils5.isNotEmpty(liveViewModel.getChannelId())) {
            roomRepository.setChannelId(liveViewModel.getChannelId());
        }
        roomRepository.setLiveRoom(liveViewModel.getRoomDetailData().getValue());
        roomRepository.setPageIndex(liveViewModel.getLastDefinitionSelectedPos());
        if (StringUtils5.isNotEmpty(liveViewModel.getLastVideoLineId())) {
            roomRepository.setPlayUrl(liveViewModel.getLastVideoLineId());
        }
        if (roomRepository.getLiveRoom() != null) {
            roomRepository.putRoomTrack(roomRepository.getLiveRoom());
        }
    }
}
