/*
 * Moves a live-stream player from its host page into a system floating window, keeps it playing
 * there, and hands it back when the page is rebuilt. The constructor registers with EventBus, adds
 * an app foreground/background listener and observes the activity lifecycle; when the activity
 * pauses while finishing, or is destroyed, a deferred show task checks FloatingRules and calls
 * showFloating. showFloating takes over the player, builds a LiveRoomDetailViewModel whose
 * LiveData feed room detail, camera, stream-interrupt and stream-state observers, and these
 * observers set line levels and start or stop playback. startFloating attaches center and
 * foreground layers and shows the ILiveFloatingService window. rebindVideoView returns the player
 * to a page layout, while onExit releases the model and observers and destroys the player once the
 * host has finished.
 */
package com.calteno.open.live.floating;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.calteno.mvvm.livedata.pojo.RequestEvent;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lifecycle.AppStateListener;
import com.calteno.open.framework.stat.business.LiveHeartbeatStatManager;
import com.calteno.open.live.LiveViewModel;
import com.calteno.open.live.floating.interfaces.ILiveFloatingHost;
import com.calteno.open.live.floating.interfaces.IReBindVideoViewCallback;
import com.calteno.open.live.floating.interfaces.IRequestPermissionCallback;
import com.calteno.open.mediacore.interfaces.CustomLayer;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.permission.PermissionUtil;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.floating.ILiveFloatingService;
import com.calteno.open.service.module.services.floating.IVideoFloatingService;
import com.calteno.open.service.module.services.floating.IVideoFloatingStateListener;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.function.CMediaStateFunction;
import com.calteno.open.torch.video.adapter.util.DependentContextUtil;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.VideoLayout;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.controller.function.AbstractFunctionController;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.FloatingModelStatus;
import com.calteno.open.video.interfaces.IVideoEnv;
import com.calteno.open.video.util.DefinitionUtil;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.LiveMessageManager;
import unnamed.CameraInterruptInfo;
import unnamed.ThirdPartPullUpEvent;
import unnamed.CameraStatus;
import unnamed.CollectionUtils3;
import unnamed.ExciteRunnableHolder;
import unnamed.FullScreenEvent;
import unnamed.AppointStateUtil;
import unnamed.PlayerEventObserver;
import unnamed.PlayerStateUtil2;
import unnamed.PlayerMultiScreenListener;
import unnamed.LiveStatusInfo;
import unnamed.TopActivityTracker;
import unnamed.VideoViewImpl2;
import unnamed.Logger4;
import unnamed.AppContextHolder3;
import unnamed.StringUtils5;
import unnamed.FloatingRules;
import unnamed.PlayerControllerFactory;
import unnamed.LiveRoomDetailViewModel;
import unnamed.LogUtils3;
import unnamed.LiveRoomHelper;
import unnamed.LiveVideoSourceHelper;
import unnamed.VideoProviderWrapper;
import unnamed.CenterLayer;
import unnamed.Definition;
import unnamed.PlayerLayerManager;
import unnamed.ItemInfo4;
import unnamed.RecyclableBundle;
import unnamed.LayerListPlayer;
import unnamed.PlayVideoEvent;
import unnamed.LiveFloatingUtils;
import unnamed.MediaStatInfo;
import unnamed.EventKeys2;

/**
 * Implements four callback roles: onExit/onShow for the floating service, handleEvent as an
 * IObserver handed to the player layers, the play-state listener that restoreFloatingView
 * registers on the player callback, and the getter that supplies heartbeat statistics.
 */
public class LiveFloatingController implements IVideoFloatingStateListener, IObserver,
        PlayerCallBack.PlayStateChangedListener, LiveHeartbeatStatManager.ILiveHeartbeatStatInfoGetter {
    public static final String TAG = "LiveFloatingController";

    /**
     * The page that started floating; releaseHost always clears it, and onExit clears it when the
     * host has finished, so every use is null-checked or guarded by an instanceof test.
     */
    @Nullable
    public ILiveFloatingHost host;
    /**
     * The player currently owned by floating mode. setPlayer and showFloating replace it,
     * startFloating may swap it for a clone, and releaseHost (only when not floating) and
     * destroyPlayer clear it.
     */
    @Nullable
    public VideoProviderWrapper player;
    @Nullable
    public CenterLayer centerLayer;
    @Nullable
    public PlayerLayerManager foregroundLayer;
    @Nullable
    public LiveRoomDetailViewModel floatingModel;
    @Nullable
    public AppStateListener appStateListener;
    /**
     * Built lazily by initShowTask; its runnable sets this field back to null before trying to
     * show, so the next initShowTask call builds a fresh task.
     */
    @Nullable
    public ExciteRunnableHolder showTask;
    @NonNull
    public final FloatingRules floatingRules;
    @Nullable
    public String activityIds;
    /**
     * Set by pauseFullScreen when the player was full screen before floating started, and read and
     * cleared by rebindVideoView, which switches the player back to full screen.
     */
    public boolean restoreFullScreen = false;
    /**
     * True from forceShowFloating until resetForceShow. While true, canEnterFloatingMode skips the
     * isFinishing requirement and passes false as the last argument of canAutoShow.
     */
    public boolean forceShowing;
    public Observer<RequestEvent<LiveRoom>> roomObserver;
    /**
     * Starts at 0; updateRoomLiveState sets it to 1 for room status 2 and to 2 for room status 4,
     * and any other status leaves the previous value.
     */
    public int liveState;
    /**
     * Guards checkFloatingPermission against a second request; both callbacks in
     * requestOverlayPermission set it back to false.
     */
    public boolean permissionRequesting = false;
    @NonNull
    public LiveHeartbeatStatManager heartbeatStatManager;
    /**
     * A CMediaStateFunction kept back by releaseFunctionViews instead of being released, so that
     * buildPlayerLayer can move it onto the next player.
     */
    @Nullable
    public CMediaStateFunction mediaStateFunction;
    /**
     * The observers are held in fields so that removeFloatingObservers removes the very instances
     * that were added; a new method reference at removal time would not match the registered one.
     */
    private final Observer<List> cameraListObserver = this::onRoomCamerasChanged;
    private final Observer<CameraInterruptInfo> videoLineObserver = this::onVideoLineUpdate;
    private final Observer<CameraStatus> videoLineStateObserver = this::onVideoLineStateUpdate;
    private final Observer<LiveStatusInfo> roomStateObserver = this::onRoomStateChanged;

    /**
     * LiveFloatingUtils.pauseOrRemoveFloating is called with null before host is assigned, then
     * the listeners are registered in order.
     */
    public LiveFloatingController(@NonNull AppCompatActivity activity, @NonNull ILiveFloatingHost host) {
        LiveFloatingUtils.pauseOrRemoveFloating(null);
        this.host = host;
        this.floatingRules = new FloatingRules();

        registerEventBus();
        registerAppStateListener();
        observeActivityLifecycle(activity);
        // The heartbeat manager reads its statistics back through this controller, so its values
        // follow the current player and floatingModel.
        heartbeatStatManager = new LiveHeartbeatStatManager();
        heartbeatStatManager.setLiveHeartbeatStatInfoGetter(this);
    }

    /**
     * forceShowFloating runs before finish, so forceShowing is already true when the lifecycle
     * observer's onPause (finishing) and onDestroy run the show task; canEnterFloatingMode then
     * passes even if other conditions would need isFinishing.
     */
    public void enterFloatingFromActivity(@NonNull AppCompatActivity activity) {
        forceShowFloating();
        finishActivity(activity);
    }

    /**
     * Creates the show task if it does not exist and flags it; the task itself runs later from the
     * lifecycle callbacks.
     */
    public void forceShowFloating() {
        LiveFloatingUtils.logDebug(TAG, "forceShowFloating");
        forceShowing = true;
        initShowTask();
        if (showTask != null) {
            showTask.setFlag(true);
        }
    }

    /**
     * Any window still showing the previous player is removed before the field is replaced, so the
     * service never keeps a player this controller no longer tracks.
     */
    public void setPlayer(VideoProviderWrapper player) {
        //当播放器发生变化时，移除原有悬浮窗
        removeFloatingWindow();
        this.player = player;
    }

    /**
     * 创建播放器状态控制器
     */
    public final PlayerLayerBean buildPlayerLayer(Context context, IVideoEnv videoEnv, IVideoView videoView) {
        //如果当前有其他MediaState控制器，转交控制权给新的控制器
        if (mediaStateFunction != null) {
            CMediaStateFunction mediaStateFunction = this.mediaStateFunction.movingToNewMediaStateFunction(context, videoView, videoEnv);
            this.mediaStateFunction.release();
            this.mediaStateFunction = null;
            PlayerLayerBean playerLayerBean = new PlayerLayerBean();
            playerLayerBean.controllerType = PlayerLayerBean.ControllerType.FUNCTION;
            playerLayerBean.functionController = mediaStateFunction;
            return playerLayerBean;
        }
        return PlayerControllerFactory.createMediaStateBean(context, videoView, videoEnv);
    }

    /**
     * Does nothing when the floating service is not registered or no player is set; otherwise the
     * service gets context and player before show is called with the optional size.
     */
    public final void showFloatingService(@NonNull Context context, @Nullable int[] videoSize) {
        ILiveFloatingService service = ServiceManager.Companion.getService(ILiveFloatingService.class);
        if (service != null && player != null) {
            service.setContextAndProvider(context, player);
            service.show(videoSize);
        }
    }

    /**
     * 若当前页面未结束则使用页面Context，否则使用顶部Activity，最后使用application Context
     */
    public final Context getContext() {
        Context context = null;
        if (host instanceof Activity && !((Activity) host).isFinishing()) {
            context = (Context) host;
        }
        if (context == null) {
            context = TopActivityTracker.getCurrentActivity();
        }
        if (context == null) {
            context = AppContextHolder3.getAppContext();
        }
        return context;
    }

    /**
     * Returns early for a missing provider, video view or env, or when
     * LiveFloatingUtils.isFloatingScreen2 reports true for the provider.
     */
    public void showFloating(@Nullable VideoProviderWrapper provider, @Nullable int[] videoSize) {
        if (provider == null
                || provider.getVideoView() == null
                || provider.getVideoEnv() == null
                || LiveFloatingUtils.isFloatingScreen2(provider)) {
            LiveFloatingUtils.logDebug(TAG, "cannot showFloating provider is error");
            return;
        }
        Context context = getContext();
        //关闭多实例
        closeMultiInstance(provider);
        //手动销毁非当前player的MediaState相关控制器
        releaseFunctionControllers(player);
        //替换当前播放器
        player = provider;
        // Registers again because releaseHost or onExit may have unregistered, and the subscriber
        // methods are needed while the window is up.
        registerEventBus();
        initFloatingModel();
        startFloating(context, videoSize);
        resetForceShow();
        // The heartbeat starts only after the window is shown and forceShowing has been reset;
        // onExit stops it.
        heartbeatStatManager.startHeartbeat();
        //悬浮窗已显示，关闭预展示标志
        updateAdvanceShowFlag(false);
        LiveFloatingUtils.logDebug(TAG, "showFloating hadAlertPermission:" + PermissionUtil.hadAlertPermission());
    }

    /**
     * Checks the restart case first. Example: liveState 1 with new status 4 gives 5; liveState 2
     * with new status 2 gives 4; any other pair gives -1, which callers treat as "no state
     * change".
     */
    public final int mapRoomStateToFloatingState(int newLiveStatus) {
        int newRoomState = -1;
        if (isLiveStateNeedRestart(newLiveStatus)) {
            newRoomState = 5;
        } else if (isPendingRoomState(newLiveStatus)) {
            newRoomState = 4;
        }
        return newRoomState;
    }

    /**
     * 根据直播间主播状态切换直播源状态
     *
     * @param state
     */
    public final void switchRoomState(int state) {
        LiveFloatingUtils.logDebug(TAG, "switchRoomState:" + state);
        if (floatingModel != null) {
            if (floatingModel.getDefinitionLiveData() != null) {
                floatingModel.getDefinitionLiveData().setValue(state);
            }
        }
        switch (state) {
            case 3:
            case 5:
            case 4: {
                LiveFloatingUtils.logDebug(TAG, "switchRoomState error state then brokeMqttAndStop");
                stopMqttAndPlayback();
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Returns 0 when the host is null or not a ViewModelStoreOwner; otherwise it asks the host
     * page's LiveViewModel.
     */
    public final int getCurrentVideoLineState2() {
        if (host instanceof ViewModelStoreOwner) {
            LiveViewModel hostPageViewModel = new ViewModelProvider((ViewModelStoreOwner) host).get(LiveViewModel.class);
            return hostPageViewModel.getCurrentVideoLineState();
        }
        return 0;
    }

    /**
     * 恢复时更新线路和房间状态
     */
    public final void restoreVideoLine(int pageType, ItemInfo4 newVideoLine) {
        if (newVideoLine == null) {
            return;
        }

        int newRoomState = mapRoomStateToFloatingState(pageType);
        if (newRoomState != -1) {
            switchRoomState(newRoomState);
        } else {
            if (floatingModel != null) {
                if (floatingModel.getCurrentLineLiveData() != null) {
                    floatingModel.getCurrentLineLiveData().setValue(newVideoLine);
                }
            }
        }
    }

    public LiveRoomDetailViewModel getFloatingModel() {
        return floatingModel;
    }

    /**
     * Detaches the listener from TopActivityTracker and nulls it so that registerAppStateListener
     * builds a new one.
     */
    public final void clearAppStateListener() {
        if (appStateListener != null) {
            TopActivityTracker.removeAppStateListener(appStateListener);
            appStateListener = null;
        }
    }

    @NonNull
    public final String getPlayScene() {
        // Scene "10" when overlay permission is granted, "9" otherwise; used both in the
        // MediaStatInfo of new sources and in the media source headers.
        return PermissionUtil.hadAlertPermission() ? "10" : "9";
    }

    /**
     * The app state listener is cleared together with the EventBus registration, so background
     * auto-show stops along with the event subscriptions.
     */
    public final void unregisterEventBus() {
        clearAppStateListener();
        //取消事件注册
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Any window from the video floating service is removed first, so only the live window is
     * shown when this activity finishes into floating mode.
     */
    public void onEntranceClick(@NonNull AppCompatActivity activity, @Nullable VideoProviderWrapper provider) {
        IVideoFloatingService service = ServiceManager.Companion.getService(IVideoFloatingService.class);
        if (service != null && service.isShown()) {
            service.remove();
        }
        LiveFloatingUtils.logDebug(TAG, "handleEntranceClick");
        enterFloatingFromActivity(activity);
        AppointStateUtil.handleEntranceClick(provider);
    }

    /**
     * 页面结束时更新预展示标志
     */
    public final void updateAdvanceShowWhenPaused() {
        if (player != null && host instanceof ViewModelStoreOwner) {
            int currentLineLevel = getCurrentVideoLineState2();
            boolean canShowFloating = canEnterFloatingMode((AppCompatActivity) host, player, currentLineLevel);
            LiveFloatingUtils.logDebug(TAG, "updateAdvanceShowFlagWhenOnPause:" + canShowFloating);
            updateAdvanceShowFlag(canShowFloating);
        }
    }

    /**
     * Looks for the line whose unique id equals the interrupted camera id. Level rules:
     * interruptState 1 gives 5; otherwise room type 4 on the line at index 0 gives 3; otherwise
     * the room type is kept. Example: room type 4, state 0, index 0 gives level 3, and since
     * isRoomPlaying accepts only 2 or 4, a current line then stops.
     */
    private void onVideoLineUpdate(CameraInterruptInfo cameraInterruptInfo) {
        if (player == null) {
            return;
        }
        List<ItemInfo4> lineInfos = null;
        if (player.getVideoSource() != null) {
            lineInfos = player.getVideoSource().getLines();
        }
        // No lines means no camera id can match, so the event is ignored.
        if (CollectionUtils3.isCollectionEmpty(lineInfos)) {
            return;
        }

        for (int i = 0; i < lineInfos.size(); i++) {
            ItemInfo4 singleStreamData = lineInfos.get(i);
            if (singleStreamData == null) {
                continue;
            }
            String lineId = singleStreamData.getUniqueId();
            if (TextUtils.equals(lineId, cameraInterruptInfo.cameraId)) {
                int currentLineState = floatingModel.getRoomType();
                if (cameraInterruptInfo.interruptState == 1) {
                    currentLineState = 5;
                } else if (currentLineState == 4) {
                    if (singleStreamData.getIndex() == 0) {
                        currentLineState = 3;
                    }
                }
                singleStreamData.setLevel(currentLineState);

                String curLineId = floatingModel.getVideoLineId();
                boolean isCurrentLine = TextUtils.equals(curLineId, singleStreamData.getUniqueId());
                // Only the line currently selected in the model changes playback; levels of other
                // lines are stored without starting or stopping anything.
                if (isCurrentLine) {
                    floatingModel.setVideoLineState(singleStreamData.getLevel());
                    if (isRoomPlaying()) {
                        replayOrStart();
                    } else {
                        stopVideo();
                    }
                }
                // Stops after the first matching line, so duplicate ids beyond the first are not
                // updated.
                break;
            }
        }
    }

    /**
     * Same lookup as onVideoLineUpdate with a different priority: room type 4 on index 0 gives 3
     * first, then state 1 gives 5, any other non-zero state keeps the room type, and state 0 gives
     * 2. Example: room type 1, state 0 gives 2, which counts as playing.
     */
    private void onVideoLineStateUpdate(CameraStatus cameraStatus) {
        if (player == null) {
            return;
        }
        List<ItemInfo4> lineInfos = null;
        if (player.getVideoSource() != null) {
            lineInfos = player.getVideoSource().getLines();
        }
        if (CollectionUtils3.isCollectionEmpty(lineInfos)) {
            return;
        }

        for (int i = 0; i < lineInfos.size(); i++) {
            ItemInfo4 singleStreamData = lineInfos.get(i);
            if (singleStreamData == null) {
                continue;
            }
            String lineId = singleStreamData.getUniqueId();
            if (TextUtils.equals(lineId, cameraStatus.cameraId)) {
                int currentLineState = floatingModel.getRoomType();
                int newLineState = 2;
                if (currentLineState == 4 && singleStreamData.getIndex() == 0) {
                    newLineState = 3;
                } else if (cameraStatus.state == 1) {
                    newLineState = 5;
                } else if (cameraStatus.state != 0) {
                    newLineState = currentLineState;
                }
                singleStreamData.setLevel(newLineState);

                String curLineId = floatingModel.getVideoLineId();
                boolean isCurrentLine = TextUtils.equals(curLineId, singleStreamData.getUniqueId());
                if (isCurrentLine) {
                    floatingModel.setVideoLineState(singleStreamData.getLevel());
                    if (isRoomPlaying()) {
                        replayOrStart();
                    } else {
                        stopVideo();
                    }
                }
                break;
            }
        }
    }

    /**
     * Marks the video view and env as floating, writes the play scene header, and registers this
     * controller so notifyPlayStateChanged can stop playback on completion.
     */
    public final void restoreFloatingView() {
        //给播放器回调注册监听
        if (player != null) {
            if (player.getVideoView() != null && player.getVideoEnv() != null) {
                player.getVideoView().setFloatingScreen(true);
                PlayerStateUtil2.setFloatingModelStatus(player.getVideoEnv(), PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel);
                setPlayScene();
            }
            if (player.getPlayerCallBack() != null) {
                player.getPlayerCallBack().registerListener(this);
            }
        }

        // liveState is re-derived from the room status, so later mapRoomStateToFloatingState calls
        // compare against the room shown in the window.
        if ((floatingModel != null) && (floatingModel.getRoom() != null)) {
            updateRoomLiveState(floatingModel.getRoom().liveStatus);
        }
    }

    /**
     * A null room or page index 0 stops playback through state 3. Otherwise a mapped stop state
     * wins; failing that, the source is rebuilt and replayed, and state 2 is published only when
     * the line state counts as playing.
     */
    public final void handleRoomDetail(@Nullable LiveRoom room) {
        if (room == null || room.getPageIndex() == 0) {
            switchRoomState(3);
            return;
        }
        int newRoomState = mapRoomStateToFloatingState(room.getLiveStatus());
        if (newRoomState != -1) {
            switchRoomState(newRoomState);
        } else {
            handleRoomDetailInfo(room, true);
            if (isRoomPlaying()) {
                switchRoomState(2);
            }
        }
    }

    /**
     * Definitions are filtered the same way as for the source, and the index matching the current
     * env is stored in the model; -1 (no match) leaves the model unchanged.
     */
    public final void restoreDefinition() {
        if ((player == null)
                || (player.getVideoEnv() == null)
                || (player.getVideoSource() == null)) {
            return;
        }
        List<Definition> definitions = DefinitionUtil.filterDefinitions(player.getVideoSource().getDefinitions());//过滤线路的definition数据
        int index = DefinitionUtil.findDefinitionIndex(definitions, player.getVideoEnv());
        if (index != -1) {
            if (floatingModel != null) {
                floatingModel.setDefinition(index);
            }
        }
    }

    /**
     * The model is created once and reused across showFloating calls; each call re-initialises it
     * with the host's LiveViewModel, or null when the host is not a ViewModelStoreOwner.
     */
    public final void initFloatingModel() {
        LiveViewModel hostPageViewModel = null;
        if (host instanceof ViewModelStoreOwner) {
            hostPageViewModel = new ViewModelProvider((ViewModelStoreOwner) host).get(LiveViewModel.class);
        }
        if (floatingModel == null) {
            floatingModel = new LiveRoomDetailViewModel(LiveMessageManager.newInstance());
        }
        // Activity ids come from the host's room detail and are later added to heartbeat
        // parameters; with no host model, null is passed.
        activityIds = LiveRoomHelper.joinActivityIds(hostPageViewModel != null ? hostPageViewModel.getRoomDetail() : null);
        LogUtils3.log("initFloatingModel ActivityIds = " + activityIds);
        floatingModel.initModel(hostPageViewModel);
        floatingModel.start();

        // Observers are attached after start. Calling this again re-adds the same observer
        // instances, which LiveData's observeForever ignores when they are already registered.
        initFloatingObservers();
    }

    /**
     * Copies the id of the source's selected line into the model, so restoreRoomState and
     * rebindVideoView can later find that line; an empty id is ignored.
     */
    public final void restoreVideoLineId(@Nullable VideoSource source) {
        if (source == null) {
            return;
        }

        ItemInfo4 selectedLine = source.getSelectedLine();
        if ((floatingModel == null) || (selectedLine == null)) {
            return;
        }
        String currentLineId = selectedLine.getUniqueId();
        if (StringUtils5.isNotEmpty(currentLineId)) {
            floatingModel.setVideoLineId(currentLineId);
        }
    }

    /**
     * Only room statuses 2, 3 and 4 build a source; any other status leaves full screen and stops
     * the player. With no model the method returns before building a source, and nothing else
     * changes.
     */
    public void handleRoomDetailInfo(@NonNull LiveRoom room, boolean replay) {
        int livingState = room.getLiveStatus();

        LiveFloatingUtils.logDebug(TAG, "handleRoomDetailInfo, initPlayer, liveState=" + livingState);

        if (livingState != 2 && livingState != 4 && livingState != 3) {
            if (player != null) {
                player.exitFullScreenAndStop();
            }
            return;
        }
        MediaStatInfo mediaStatInfo = new MediaStatInfo(true, "1002", false, getPlayScene());
        if (floatingModel == null) {
            return;
        }
        // The model's extra parameters are copied into a new map, so later changes to the stats
        // extras do not write back into the model.
        mediaStatInfo.extras = new HashMap<>(floatingModel.getExtraParams());
        VideoSource source = floatingModel.createVideoSource(room, mediaStatInfo).build();

        if (source != null) {
            // A source with an empty play URL is still set on the player, only with a subtitle
            // attached.
            if (TextUtils.isEmpty(source.getPlayUrl())) {
                source.setSubtitle("video url is null!");
            }
        }
        if (player != null) {
            player.setVideoSource(source);
        }
        // Order matters: liveState, definition and line id are restored from the new source before
        // replay, so playback starts on the restored selection.
        updateRoomLiveState(livingState);
        restoreDefinition();
        restoreVideoLineId(source);
        if (replay) {
            replayOrStart();
        }
    }

    /**
     * Keyed by the host page's room id; skipped without a player, a ViewModelStoreOwner host or
     * the live floating service.
     */
    public final void updateAdvanceShowFlag(boolean preDisplayShow) {
        if (player != null && (host instanceof ViewModelStoreOwner)) {
            LiveViewModel model = new ViewModelProvider((ViewModelStoreOwner) host).get(LiveViewModel.class);
            ILiveFloatingService service = ServiceManager.Companion.getService(ILiveFloatingService.class);
            if (service != null) {
                service.updateAdvanceShowFlag(model.getRoomId(), preDisplayShow);
            }
        }
    }

    /**
     * Example: room status 2 sets liveState to 1 and status 4 sets it to 2; status 3 leaves the
     * previous liveState.
     */
    public final void updateRoomLiveState(int livingState) {
        //要播放的直播间状态
        if (livingState == 2) {
            liveState = 1;
        } else if (livingState == 4) {
            liveState = 2;
        }
    }

    /**
     * 从前台切到后台/从后台切换到前台
     */
    public void registerAppStateListener() {
        if (!LiveFloatingUtils.isLiveFloatingEnabled()) {
            return;
        }
        if (appStateListener == null) {
            appStateListener = new AppStateListener() {

                @Override
                public void onEnterBackground() {
                    // When the system window is already showing, going to the background only
                    // turns sound back on and requests audio focus.
                    if (LiveFloatingUtils.isSystemFloatingShown()) {
                        if (player != null && player.getVideoView() != null && player.getVideoView().isMute()) {
                            LiveFloatingUtils.logDebug(TAG, "enter background then turn on the sound");
                            player.getVideoView().setMuted(false);
                            if (player.getVideoEnv() != null && player.getVideoEnv().getPlayerCallBack() != null) {
                                player.getVideoEnv().getPlayerCallBack().dispatchRequestAudioFocus();
                            }
                        }
                    } else if (LiveFloatingUtils.isAutoFloatingEnabled()
                            && PermissionUtil.hadAlertPermission()
                            && host instanceof ViewModelStoreOwner
                            && TopActivityTracker.getCurrentActivity() == host
                    ) {
                        // Otherwise the window is auto-shown only if auto floating is enabled,
                        // overlay permission is granted, the host is the current top activity,
                        // FloatingRules allow it and the screen is on.
                        int currentLineLevel = getCurrentVideoLineState2();
                        if (floatingRules.canAutoShow(player, host.getCurrentStatePageType(), currentLineLevel, true)
                                && LiveFloatingUtils.isScreenOn()) {
                            LiveFloatingUtils.logDebug(TAG, "enter background then show floating");
                            showFloating(player, player.getVideoSize());
                        } else {
                            LiveFloatingUtils.logDebug(TAG, "cannot showFloating when enter background");
                        }
                    }
                }

                @Override
                public void onEnterForeground() {
                    // Returning to the foreground checks that overlay permission is still granted.
                    checkAlertPermission();
                }
            };
        }
        TopActivityTracker.addAppStateListener(appStateListener);
    }

    /**
     * The video size is read when the task is built, not when it runs, so a later size change is
     * not passed to showFloating.
     */
    public final void initShowTask() {
        if (showTask == null) {
            LiveFloatingUtils.logDebug(TAG, "initShowTask");

            int[] videoSize = null;
            if (player != null) {
                videoSize = player.getVideoSize();
            }
            int[] finalVideoSize = videoSize;
            showTask = new ExciteRunnableHolder(new Runnable() {
                @Override
                public void run() {
                    // Runs only with a player and an AppCompatActivity host; otherwise showTask is
                    // neither cleared nor is forceShowing reset.
                    if (player != null && host instanceof AppCompatActivity) {
                        showTask = null;
                        if (floatingRules.canHostEnterFloatingMode(host)) {
                            int currentLineLevel = getCurrentVideoLineState2();
                            if (canEnterFloatingMode((AppCompatActivity) host, player, currentLineLevel)) {
                                showFloating(player, finalVideoSize);
                            }
                        } else {
                            LiveFloatingUtils.logDebug(TAG, "cannot showFloating because top Activity is LiveActivity");
                        }
                        // forceShowing is reset whether or not the window was shown, so a forced
                        // show applies to a single attempt.
                        resetForceShow();
                    }
                }
            });
        }
    }

    /**
     * True only when liveState is 2 and the new status is also 2.
     */
    public final boolean isPendingRoomState(int newLiveStatus) {
        return (liveState == 2 && newLiveStatus == 2);
    }

    /**
     * True only when liveState is 1 and the new status is 4.
     */
    public final boolean isLiveStateNeedRestart(int newLiveStatus) {
        return (liveState == 1 && newLiveStatus == 4);
    }

    /**
     * Only line states 2 and 4 count as playing; without a model the result is false.
     */
    public final boolean isRoomPlaying() {
        boolean isPlayingLine = false;
        if (floatingModel != null) {
            int lineState = floatingModel.getVideoLineState();
            isPlayingLine = lineState == 2 || lineState == 4;
        }

        return isPlayingLine;
    }

    /**
     * True only when auto floating is disabled and no forced show is pending.
     */
    public boolean canAutoShowFloating() {
        return !LiveFloatingUtils.isAutoFloatingEnabled() && !forceShowing;
    }

    public final void initFloatingObservers() {
        this.observeRoomDetail();
        this.observeCameras();
        this.observeVideoLine();
        this.observeVideoLineState();
        this.observeRoomState();
    }

    public final void observeCameras() {
        if ((floatingModel != null) && (floatingModel.getCameraListLiveData() != null)) {
            floatingModel.getCameraListLiveData().observeForever(cameraListObserver);
        }
    }

    /**
     * The list contents are not read; any camera list change re-applies the stored room detail.
     */
    private void onRoomCamerasChanged(List roomCamerasPackageData) {
        LiveFloatingUtils.logDebug(TAG, "roomCamerasPackageData callback and restore");
        restoreRoomState();
    }

    public final void observeVideoLine() {
        if ((floatingModel != null) && (floatingModel.getStreamInterruptLiveData() != null)) {
            floatingModel.getStreamInterruptLiveData().observeForever(videoLineObserver);
        }
    }

    public final void observeVideoLineState() {
        if ((floatingModel != null) && (floatingModel.getStreamStateLiveData() != null)) {
            floatingModel.getStreamStateLiveData().observeForever(videoLineStateObserver);
        }
    }

    /**
     * The observer is built once. SUCCESS runs handleRoomDetail, and any throwable from it is
     * caught and turned into state 0; FAILURE also gives state 0; other statuses are ignored.
     * State 0 only updates LiveData and stops nothing.
     */
    public final void observeRoomDetail() {
        if (floatingModel == null) {
            return;
        }
        if (roomObserver == null) {
            roomObserver = new Observer<RequestEvent<LiveRoom>>() {
                @Override
                public void onChanged(RequestEvent<LiveRoom> event) {
                    switch (event.status) {
                        case SUCCESS: {
                            try {
                                handleRoomDetail(event.data);
                            } catch (Throwable throwable) {
                                LiveFloatingUtils.logDebug(TAG, "handleRoomDetailInfo error:" + throwable.getMessage());
                                switchRoomState(0);
                            }
                            break;
                        }
                        case FAILURE: {
                            LiveFloatingUtils.logDebug(TAG, "handleRoomDetailInfo request fail");
                            switchRoomState(0);
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
            };
        }
        floatingModel.getRoomDetailEvent().observeForever(roomObserver);
    }

    /**
     * Removes exactly the five observers that initFloatingObservers adds; roomObserver is removed
     * only if it was built.
     */
    private void removeFloatingObservers() {
        if (floatingModel == null) {
            return;
        }
        if (floatingModel.getCameraListLiveData() != null) {
            floatingModel.getCameraListLiveData().removeObserver(cameraListObserver);
        }
        if (floatingModel.getStreamInterruptLiveData() != null) {
            floatingModel.getStreamInterruptLiveData().removeObserver(videoLineObserver);
        }
        if (floatingModel.getStreamStateLiveData() != null) {
            floatingModel.getStreamStateLiveData().removeObserver(videoLineStateObserver);
        }
        if (floatingModel.getRoomInfoLiveData() != null) {
            floatingModel.getRoomInfoLiveData().removeObserver(roomStateObserver);
        }
        if (roomObserver != null) {
            floatingModel.getRoomDetailEvent().removeObserver(roomObserver);
        }
    }

    public final void observeRoomState() {
        if ((floatingModel != null) && (floatingModel.getRoomInfoLiveData() != null)) {
            floatingModel.getRoomInfoLiveData().observeForever(roomStateObserver);
        }
    }

    /**
     * While the player is floating, the player and the EventBus registration are kept so the
     * window keeps working after the page is gone; host is always dropped.
     */
    public final void releaseHost() {
        if (!LiveFloatingUtils.isFloatingScreen2(player)) {
            unregisterEventBus();
            player = null;
        }
        host = null;
    }

    /**
     * Page index 0 stops playback through state 3; other indexes are ignored here.
     */
    public final void onRoomStateChanged(@NonNull LiveStatusInfo liveStatusInfo) {
        if (liveStatusInfo.pageIndex == 0) {
            switchRoomState(3);
        }
    }

    @Override
    public Boolean getHeartbeatStatInfoIsForeground() {
        // Foreground state comes from TopActivityTracker, not from the host page.
        return TopActivityTracker.isInForeground();
    }

    @Override
    public Boolean getHeartbeatStatInfoIsPlaying() {
        // False when no player or video view exists.
        return player != null && player.getVideoView() != null && player.getVideoView().isPlaying();
    }

    @Override
    public String getHeartbeatStatInfoLiveScene() {
        // Scene "4" only when the system window is shown, overlay permission is granted and the
        // app is in the background; otherwise "3".
        boolean isFloating = LiveFloatingUtils.isSystemFloatingShown() && PermissionUtil.hadAlertPermission()
                && TopActivityTracker.isInBackground();
        return isFloating ? "4" : "3";
    }

    /**
     * Returns the model's extra parameters plus activity_ids when that value is non-empty; with no
     * model the map is empty.
     */
    @Override
    public Map<String, String> getLiveHeartbeatStatInfo() {
        Map<String, String> heartParams = new HashMap<>();
        if (floatingModel != null) {
            Map<String, String> params = floatingModel.getExtraParams();
            if (!CollectionUtils3.isMapEmpty(params)) {
                heartParams.putAll(params);
            }
            if (StringUtils5.isNotEmpty(activityIds)) {
                heartParams.put("activity_ids", activityIds);
            }
        }
        return heartParams;
    }

    /**
     * The definitions of the new line are filtered, and the chosen code is written into the source
     * extras only when the index is in range; a negative or too-large index changes nothing.
     */
    public final void restoreDefinitionIndex(@NonNull ItemInfo4 newVideoLine, int definitionIndex) {
        if ((player == null) || (player.getVideoSource() == null)) {
            return;
        }

        List<Definition> definitions = DefinitionUtil.filterDefinitions(newVideoLine.getSubItems());
        if (definitionIndex >= 0 && definitionIndex < definitions.size()) {
            player.getVideoSource().getExtras2().put("video_definition_extra_int", definitions.get(definitionIndex).getCode());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEnterFullVideoEvent(FullScreenEvent fullScreenEvent) {
        LiveFloatingUtils.logDebug(TAG, "enter full screen and remove floating");
        // Entering full screen elsewhere removes or pauses the window for the current host.
        LiveFloatingUtils.pauseOrRemoveFloating(host);
    }

    @Override
    public boolean handleEvent(int code, RecyclableBundle inData, @Nullable RecyclableBundle outData) {
        // For event code 10117 with an output bundle, the floating model is returned to the layer;
        // false is returned in every case.
        if (code == 10117 && outData != null) {
            outData.put(EventKeys2.FLOATING_MODEL, getFloatingModel());
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePlayVideoEvent(PlayVideoEvent playVideoEvent) {
        LiveFloatingUtils.logDebug(TAG, "simple player and remove floating");
        // A simple-player event removes or pauses the window in the same way as a full-screen
        // event.
        LiveFloatingUtils.pauseOrRemoveFloating(host);
    }

    /**
     * 恢复线路及其清晰度选择
     *
     * @param lastLineId      最近使用的线路
     * @param definitionCode 最近使用的清晰度下标
     */
    public final void restoreVideoLineOnResume(@Nullable String lastLineId, int definitionCode) {
        List<ItemInfo4> lineInfos = null;
        if (player != null && player.getVideoSource() != null) {
            lineInfos = player.getVideoSource().getLines();
        }
        ItemInfo4 newVideoLine = LiveVideoSourceHelper.findStreamByLine(lastLineId, lineInfos);
        if (newVideoLine != null) {
            restoreDefinitionIndex(newVideoLine, definitionCode);
        }
        if (newVideoLine == null
                && !CollectionUtils3.isCollectionEmpty(lineInfos)) {
            newVideoLine = lineInfos.get(0);
        }
        if (newVideoLine != null && floatingModel != null) {
            LiveFloatingUtils.logDebug(TAG, "onVideoLineRestore newVideoLineId:" + newVideoLine.getUniqueId());
            restoreVideoLine(floatingModel.getRoomType(), newVideoLine);
        }
    }

    /**
     * Does nothing unless the line state counts as playing. A Completed player is replayed; any
     * other status is started.
     */
    public final void replayOrStart() {
        if (player == null || !isRoomPlaying()) {
            return;
        }
        if (PlayerStateUtil2.isPlayStatus(player.getVideoEnv(), PlayerStateData.PlayStatus.Completed)) {
            player.replay();
        } else {
            player.start();
        }
    }

    public final void stopVideo() {
        if (player != null && player.getVideoView() != null) {
            player.getVideoView().stop();
        }
    }

    /**
     * 重新绑定视频显示控件，并重置播放器的悬浮状态
     *
     * @param videoLayout 重新绑定的视频容器
     * @param callback    执行重新绑定后续操作的通知回调
     */
    public void rebindVideoView(@Nullable VideoLayout videoLayout, @Nullable IReBindVideoViewCallback callback) {
        if (!LiveFloatingUtils.isFloatingScreen2(player)) {
            return;
        }

        removeFloatingWindow();
        resetPlayerState();
        if (videoLayout != null && player != null) {
            player.reBindVideoView(videoLayout);
        }

        // Full screen is restored only if pauseFullScreen recorded it when floating started.
        if (restoreFullScreen) {
            player.switchScreen(true);
            restoreFullScreen = false;
        }
        if (callback != null && floatingModel != null) {
            callback.onRebindCallback(player, floatingModel.getVideoLineId());
            LiveFloatingUtils.logDebug(TAG, "onRebindCallback lastLineId:" + floatingModel.getVideoLineId());
        }
    }

    public final void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Walks the view tree depth-first. A CMediaStateFunction is kept rather than released and its
     * children are not visited; other function controllers are released and, if they are
     * ViewGroups, their children are visited too. When several are found, the last one visited is
     * kept.
     */
    public final void releaseFunctionViews(View view) {
        if (view == null) {
            return;
        }
        if (view instanceof CMediaStateFunction) {
            //保留CMediaStateFunction，之后转交给新的控制器
            mediaStateFunction = (CMediaStateFunction) view;
            return;
        }
        if (view instanceof AbstractFunctionController) {
            //释放控制器
            AbstractFunctionController functionController = (AbstractFunctionController) view;
            functionController.release();
        }
        //递归释放子View
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                releaseFunctionViews(viewGroup.getChildAt(i));
            }
        }
    }

    /**
     * A completed stream ends the session: the model is released and the view stopped, instead of
     * replaying.
     */
    @Override
    public void notifyPlayStateChanged(PlayerStateData.PlayStatus prePlayState, PlayerStateData.PlayStatus nowPlayState) {
        if (nowPlayState == PlayerStateData.PlayStatus.Completed) {
            LiveFloatingUtils.logDebug(TAG, "video completed then brokeMqttAndStop");
            stopMqttAndPlayback();
        }
    }

    /**
     * If overlay permission was revoked while the system window is shown, the window is removed or
     * paused.
     */
    public final void checkAlertPermission() {
        if (!PermissionUtil.hadAlertPermission() && LiveFloatingUtils.isSystemFloatingShown()) {
            LiveFloatingUtils.logDebug(TAG, "not permission and remove floating");
            LiveFloatingUtils.pauseOrRemoveFloating(host);
        }
    }

    /**
     * Heartbeat, activity ids, service listener, observers and model are always released. The
     * player is destroyed only when the host has finished; otherwise a playing view is just
     * stopped so the page can keep the player.
     */
    @Override
    public void onExit() {
        LiveFloatingUtils.logDebug(TAG, "floating onExit clear cache");
        heartbeatStatManager.stopHeartbeat();
        activityIds = null;
        removeVideoFloatingListener();
        removeFloatingObservers();
        if (floatingModel != null) {
            floatingModel.release();
        }
        if (LiveFloatingUtils.isHostFinished(host)) {
            unregisterEventBus();
            destroyPlayer();
            host = null;
        } else {
            if (player != null && player.getVideoView() != null && player.getVideoView().isPlaying()) {
                stopVideo();
            }
        }
    }

    @Override
    public void onShow() {

    }

    /**
     * Highest EventBus priority, so this subscriber sees the event before others on the same
     * thread mode. Only a playing player with auto floating enabled triggers a forced show.
     */
    @Subscribe(priority = Integer.MAX_VALUE, threadMode = ThreadMode.MAIN)
    public void onThirdPartPullUp(ThirdPartPullUpEvent event) {
        if (host == null || player == null || !LiveFloatingUtils.isAutoFloatingEnabled()) {
            return;
        }

        boolean isPlaying = player.getVideoView() != null && player.getVideoView().isPlaying();
        LiveFloatingUtils.logDebug(TAG, "onThirdPartPullUp:" + isPlaying);
        if (isPlaying) {
            forceShowFloating();
        }
    }

    /**
     * Registration lets the service call onExit and onShow; onExit removes it again.
     */
    public final void addVideoFloatingListener() {
        ILiveFloatingService service = ServiceManager.Companion.getService(ILiveFloatingService.class);
        if (service != null) {
            service.addVideoFloatingStateListener(this);
        }
    }

    /**
     * Each layer's view tree is released before the layer is removed, and the fields are nulled so
     * attachControllers starts from an empty state.
     */
    public final void removeControllers() {
        //释放控制器的View树并移除控制器
        if (centerLayer != null && player != null) {
            PlayerControllerFactory.releaseViewTree(centerLayer.getView());
            player.removeController(CustomLayer.Center, centerLayer);
            centerLayer = null;
        }

        if (foregroundLayer != null && player != null) {
            PlayerControllerFactory.releaseViewTree(foregroundLayer.getView());
            player.removeController(CustomLayer.Foreground, foregroundLayer);
            foregroundLayer = null;
        }
    }

    /**
     * The observer removes itself in onDestroy, so it runs once per activity instance.
     */
    public final void observeActivityLifecycle(@NonNull AppCompatActivity activity) {
        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {

            @Override
            public void onCreate(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onCreate(owner);
            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                LiveFloatingUtils.logDebug(TAG, "onDestroy");
                // On destroy the show task is built if needed and run at once, the advance-show
                // flag is cleared, and releaseHost then keeps or drops the player depending on
                // whether floating started.
                initShowTask();
                if (showTask != null) {
                    showTask.runNow(owner);
                }
                updateAdvanceShowFlag(false);
                owner.getLifecycle().removeObserver(this);
                releaseHost();
            }

            @Override
            public void onResume(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onResume(owner);
            }

            @Override
            public void onStart(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onStart(owner);
            }

            @Override
            public void onPause(@NonNull LifecycleOwner owner) {
                // Records whether the player was active at pause time for FloatingRules; the show
                // task is scheduled only when the activity is finishing.
                if (host != null && player != null && player.getVideoView() != null) {
                    boolean playerActive = LiveFloatingUtils.isPlayerActive(player);
                    floatingRules.setIsPlayingWhenActivityPause(playerActive);

                    //Activity正在finish
                    if (owner instanceof Activity && ((Activity) owner).isFinishing()) {
                        LiveFloatingUtils.logDebug(TAG, "onPause");
                        updateAdvanceShowWhenPaused();
                        initShowTask();
                        if (showTask != null) {
                            showTask.scheduleDelayed(owner);
                        }
                    }
                }
            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
                // onStop only hands an existing task to runOnResume; it never creates one.
                LiveFloatingUtils.logDebug(TAG, "onStop");
                if (showTask != null) {
                    showTask.runOnResume(owner);
                }
            }
        });
    }

    /**
     * Counterpart of addVideoFloatingListener, called from onExit.
     */
    public final void removeVideoFloatingListener() {
        ILiveFloatingService service = ServiceManager.Companion.getService(ILiveFloatingService.class);
        if (service != null) {
            service.removeVideoFloatingStateListener(this);
        }
    }

    /**
     * The play scene header is written only into an existing, non-empty header map; a missing or
     * empty map is left as is.
     */
    public final void setPlayScene() {
        if (player != null
                && player.getVideoEnv() != null
                && player.getVideoEnv().getMediaSource() != null
                && !CollectionUtils3.isMapEmpty(player.getVideoEnv().getMediaSource().getHeaders())) {
            String playerScene = getPlayScene();
            player.getVideoEnv().getMediaSource().getHeaders().put("MEDIA_STAT_INFO_PLAY_SCENE_KEY", playerScene);
        }
    }

    /**
     * Removes the window only if the service reports it as shown.
     */
    public final void removeFloatingWindow() {
        ILiveFloatingService service = ServiceManager.Companion.getService(ILiveFloatingService.class);
        if (service != null && service.isShown()) {
            service.remove();
        }
    }

    /**
     * Releases the model and stops the view but keeps the player object, so a later showFloating
     * or rebind can reuse it.
     */
    public void stopMqttAndPlayback() {
        LiveFloatingUtils.logDebug(TAG, "brokeMqttAndStop");
        if (floatingModel != null) {
            //释放数据模型
            floatingModel.release();
        }
        if (player != null && player.getVideoView() != null) {
            player.getVideoView().stop();
        }
    }

    /**
     * Only VideoViewImpl2 views are walked; the kept CMediaStateFunction survives while all custom
     * layers are removed from the view.
     */
    public final void releaseFunctionControllers(@Nullable VideoProviderWrapper provider) {
        if (provider == null) {
            return;
        }
        if (provider.getVideoView() instanceof VideoViewImpl2) {
            VideoViewImpl2 videoView = (VideoViewImpl2) provider.getVideoView();
            //遍历中央控制器容器，找到CMediaStateFunction实例后将其手动释放
            releaseFunctionViews(videoView.getVideoView());
            videoView.removeAllCustomLayers();
        }
    }

    /**
     * 依据直播间状态创建前台控制器
     */
    public final PlayerLayerManager createForegroundController(@NonNull Context context) {
        boolean isDead = false;
        if (floatingModel != null && floatingModel.getRoom() != null) {
            isDead = floatingModel.getRoom().liveStatus == 4;
        }
        if (isDead) {
            return new LayerListPlayer(context, this, player.getVideoEnv(), player.getVideoView());
        }
        return new PlayerLayerManager(context, this, player.getVideoEnv(), player.getVideoView());
    }

    /**
     * Old layers are removed first. The center layer's createLayerBeans appends the media-state
     * bean from buildPlayerLayer, and one shared observer list collected from both layers plus two
     * player observers is given to both layers.
     */
    public void attachControllers(@NonNull Context context) {
        removeControllers();
        if (player == null) {
            return;
        }

        centerLayer = new CenterLayer(context, this, player.getVideoEnv(), player.getVideoView()) {
            @Override
            @NonNull
            public List<PlayerLayerBean> createLayerBeans() {
                List<PlayerLayerBean> playerStateBeans = super.createLayerBeans();

                //创建MediaState控制器UI，将控制器UI添加到中央控制容器里
                playerStateBeans.add(buildPlayerLayer(context, LiveFloatingController.this.player.getVideoEnv(),
                        LiveFloatingController.this.player.getVideoView()));
                return playerStateBeans;
            }
        };

        List<IObserver> observers = new ArrayList<>();

        //添加中央控制器
        player.addController(CustomLayer.Center, centerLayer, null);
        //收集中央控制器的监听器
        observers.addAll(centerLayer.getObservers());

        //创建前台控制器
        foregroundLayer = createForegroundController(context);
        //添加创建的前台控制器
        player.addController(CustomLayer.Foreground, foregroundLayer, null);
        //收集前台控制器的监听器
        observers.addAll(foregroundLayer.getObservers());

        observers.add(new PlayerEventObserver(player.getVideoView(), player.getVideoEnv()));
        observers.add(new PlayerMultiScreenListener(player.getVideoView(), player.getVideoEnv()));
        //给前台控制器与中央控制器注册监听器
        centerLayer.setObservers(observers);
        foregroundLayer.setObservers(observers);
    }

    /**
     * Requires a non-null player, since pauseFullScreen reads it. Full screen is left before the
     * player is moved, and a finished host makes the player cloned for the new activity context
     * before the view is restored and the layers attached.
     */
    public final void startFloating(@NonNull Context context, @Nullable int[] videoSize) {
        pauseFullScreen();
        if (player != null) {
            if (context instanceof Activity) {
                player.reSetContext((Activity) context);
            }
        }
        addVideoFloatingListener();
        if (context instanceof Activity && LiveFloatingUtils.isHostFinished(host)) {
            player = player.cloneForActivity(DependentContextUtil.createActivityDependentContext((Activity) context), context);
        }
        restoreFloatingView();
        attachControllers(context);
        //显示悬浮窗
        showFloatingService(context, videoSize);
        // Runs after the window is shown: sound is turned on, audio focus requested, and playback
        // started or replayed if it is not playing.
        unmuteAndResume();
    }

    /**
     * Success and error both clear permissionRequesting, but only success reaches the callback.
     * The request is recorded right after subscribing, whatever the outcome.
     */
    public final void requestOverlayPermission(@NonNull AppCompatActivity activity, @Nullable IRequestPermissionCallback callback) {
        LiveFloatingUtils.requestFloatingPermission(activity).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Throwable {
                permissionRequesting = false;
                if (callback != null) {
                    callback.granted(aBoolean);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                permissionRequesting = false;
                Logger4.error(TAG, "requestPermissions:Throwable", throwable);
            }
        });
        LiveFloatingUtils.recordPermissionRequest();
    }

    /**
     * Example: with host rules satisfied and the activity finishing, show becomes true; when
     * forceShowing is true, finishing is not needed, and canAutoShow then gets false as its last
     * argument.
     */
    public boolean canEnterFloatingMode(AppCompatActivity activity, @Nullable VideoProviderWrapper player, int currentLineLevel) {
        boolean show = floatingRules.canHostEnterFloatingMode(host);
        if (show) {
            show = (activity != null
                    && activity.isFinishing())
                    || forceShowing;
        }
        // Page type defaults to 0 when the host has been released.
        int currentPageType = 0;
        if (host != null) {
            currentPageType = host.getCurrentStatePageType();
        }
        return show && floatingRules.canAutoShow(player, currentPageType, currentLineLevel, !forceShowing);
    }

    /**
     * Turns sound on every time, since the floating window plays with audio.
     */
    public final void unmuteAndResume() {
        if (player != null && player.getVideoView() != null) {
            player.getVideoView().setMuted(false);
            if (player.getVideoEnv() != null
                    && player.getVideoEnv().getPlayerCallBack() != null) {
                player.getVideoEnv().getPlayerCallBack().dispatchRequestAudioFocus();
            }
            if (!player.getVideoView().isPlaying()) {
                replayOrStart();
            }
        }
    }

    /**
     * Closes extra instances only when the provider reports it has them.
     */
    public final void closeMultiInstance(@Nullable VideoProviderWrapper provider) {
        if (provider != null && provider.isMultipleInstance()) {
            provider.closeMultipleInstance();
        }
    }

    /**
     * Page type and line level stay 0 without a host; the line level is read from the given
     * activity's LiveViewModel rather than from the host.
     */
    public void checkFloatingPermission(@NonNull AppCompatActivity activity, @Nullable VideoProviderWrapper player, @Nullable IRequestPermissionCallback callback) {
        if (permissionRequesting) {
            return;
        }

        int currentPageType = 0;
        if (host != null) {
            currentPageType = host.getCurrentStatePageType();
        }
        int currentLineLevel = 0;
        LiveViewModel viewModel = new ViewModelProvider(activity).get(LiveViewModel.class);
        if (host != null) {
            currentLineLevel = viewModel.getCurrentVideoLineState();
        }

        boolean shouldRequest = floatingRules.shouldRequestPermission(player, currentPageType, currentLineLevel);
        if (shouldRequest) {
            // The flag is set before requesting, so a repeated check returns early while the request is pending.
            permissionRequesting = true;
            LiveFloatingUtils.logDebug(TAG, "requestFloatingPermission");
            requestOverlayPermission(activity, callback);
        }
    }

    /**
     * The listener is removed before stop and destroy so no completion callback reaches this
     * controller during teardown.
     */
    public final void destroyPlayer() {
        if (player != null) {
            if (player.getPlayerCallBack() != null) {
                player.getPlayerCallBack().removeListener(PlayerCallBack.PlayStateChangedListener.class, this);
            }
            player.stop();
            player.destroy();
            player = null;
            LiveFloatingUtils.logDebug(TAG, "destroyPlayer");
        }
    }

    /**
     * Called after each show attempt so a forced show is not carried into later checks.
     */
    public void resetForceShow() {
        forceShowing = false;
    }

    /**
     * Requires a non-null player. The previous full-screen state is saved before switching to the
     * normal screen.
     */
    public final void pauseFullScreen() {
        boolean isFullScreen = player.isFullScreen();
        restoreFullScreen = isFullScreen;
        if (isFullScreen) {
            player.switchScreen(false);
        }
    }

    /**
     * 重置播放器状态
     */
    public void resetPlayerState() {
        if (player.getVideoEnv() != null) {
            PlayerStateUtil2.setFloatingModelStatus(player.getVideoEnv(), PlayerExtendStateData.FloatingModelStatus.CommonModel);
            if (player.getVideoEnv().getPlayerCallBack() != null) {
                player.getVideoEnv().getPlayerCallBack().dispatchRecordPos(player.getPlayerProgress());
            }
        }
        if (player.getPlayerCallBack() != null) {
            player.getPlayerCallBack().unregisterListener(this);
        }
        if (player.getVideoView() != null) {
            player.getVideoView().setFloatingScreen(false);
        }

        //闭麦也恢复
        if (player.getVideoView() != null) {
            player.getVideoView().setMuted(false);
        }

        removeControllers();
    }

    /**
     * Skips a destroyed or finishing activity, so calling it twice does not finish it twice.
     */
    public final void finishActivity(@NonNull AppCompatActivity activity) {
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 重新处理房间详情并恢复之前的线路和清晰度
     */
    public final void restoreRoomState() {
        if (floatingModel == null) {
            return;
        }
        LiveRoom liveRoom = floatingModel.getRoom();
        if (liveRoom == null || ((liveRoom.getLiveStatus() != 2 && liveRoom.getLiveStatus() != 4) || liveRoom.getPageIndex() != 1)) {
            return;
        }
        String lineId = floatingModel.getVideoLineId();
        int definition = floatingModel.getDefinition();
        handleRoomDetailInfo(liveRoom, false);

        //恢复线路和清晰度的选择
        restoreVideoLineOnResume(lineId, definition);
    }
}
