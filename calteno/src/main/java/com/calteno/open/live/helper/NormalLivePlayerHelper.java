/*
 * Builds and manages the foreground, center and background layers drawn over a live-room video
 * player, and relays player events to an owner callback. Playback runs through a
 * LiveRoomPlayerHandler created in the constructor: playRoom starts it, and the handler calls back
 * through an inner callback to get a per-room dependent context (createDependentContext) and to
 * request controls (attachLayers). attachLayers picks one of four layer families: multi-instance,
 * playback, guide or live. The nullable layer fields are shared state written by whichever build
 * ran last. The update methods (status, audio, stream text, line changes) read those fields and do
 * nothing until the matching layers exist. Multi-player events from the dependent context and
 * player lifecycle events are forwarded to the supplied callback.
 */
package com.calteno.open.live.helper;

import android.app.Activity;
import android.content.MutableContextWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.live.LiveViewModel;
import com.calteno.open.live.player.liveGuideLayer.LiveGuideVideoCenterLayer;
import com.calteno.open.live.player.livebacklayer.LiveBackCenterLayer;
import com.calteno.open.live.player.livelayer.LiveCenterLayer;
import com.calteno.open.live.utils.MultipleInstanceDependentUtil;
import com.calteno.open.mediacore.AbstractMediaPlayer;
import com.calteno.open.mediacore.interfaces.CustomLayer;
import com.calteno.open.video.IDependentContext;
import com.calteno.open.video.VideoLayout;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseVideoFunction;
import unnamed.BaseVideoLayer;
import unnamed.LiveBackgroundScene;
import unnamed.LiveGuideLayer;
import unnamed.LivePlayerLayerController;
import unnamed.LivePlayerLayerProvider;
import unnamed.LivePlayerLayers;
import unnamed.LiveRoomHelper;
import unnamed.LiveRoomStatusHelper;
import unnamed.LiveStatusInfo;
import unnamed.ItemInfo4;
import unnamed.PlayerEventObserver;
import unnamed.PlayerMultiScreenListener;
import unnamed.VideoProviderWrapper;
import unnamed.VideoViewImpl2;

/**
 * 包含直播，直播回看，播放器功能
 */
public class NormalLivePlayerHelper {

    /**
     * Patch hook checked at the start of every method: when AndroidInstantRuntime.support accepts
     * the method's key, the method passes this and its arguments to ipc$dispatch and returns that
     * result instead of running its own body. Each anonymous class below holds its own such field.
     */
    private static transient IpChange $ipChange;

    /**
     * Callback supplied by the owner. Besides the player-change events it inherits, it receives
     * the multi-player add, remove, reorder and last-item events that the dependent context from
     * createDependentContext relays.
     */
    public interface NormalLivePlayerHelperCallback extends LiveRoomPlayerChangeListener {
        void onMultipleAddPlayer(List<String> players);

        void onMultipleRemovePlayer(List<String> players);

        void onMultipleChangePlayerIndex(List<String> players);

        void onMultipleLastItemPlayer(AbstractMediaPlayer mediaPlayer);
    }

    /**
     * Drives the actual player. It is created last in the constructor and never replaced, so every
     * play-type check in this class reads its current state.
     */
    @NonNull
    public final LiveRoomPlayerHandler playerHandler;
    @NonNull
    public final NormalLivePlayerHelperCallback callback;
    @NonNull
    public final LiveViewModel liveViewModel;
    @NonNull
    public final Activity activity;
    /**
     * Each layer field is written by the most recent build path that creates that kind of layer
     * (home controllers, live, playback or guide) and stays null until then. A later build
     * overwrites the reference, so only the newest layer of each kind is reachable. Every consumer
     * null-checks, so calls made before layers exist are no-ops.
     */
    @Nullable
    public LivePlayerLayerController foregroundLayer;
    @Nullable
    public LiveCenterLayer centerLayer;
    @Nullable
    public LivePlayerLayers playbackLayer;
    @Nullable
    public LiveBackCenterLayer playbackCenterLayer;
    @Nullable
    public LiveGuideLayer guideLayer;
    /**
     * Status info given at construction. Only its showTopBar flag is read here, when the home
     * controllers are generated.
     */
    @NonNull
    public final LiveStatusInfo config;

    /**
     * Stores the collaborators first, then builds the handler with an inner callback that routes
     * handler events back into this helper. Because the fields are assigned before the handler
     * exists, any callback the handler fires during its own construction already sees them set.
     */
    public NormalLivePlayerHelper(@NonNull Activity ctx, @NonNull LiveViewModel liveViewModel,
                                  @NonNull VideoLayout videoLayout, int enterType,
                                  @NonNull LiveStatusInfo streamingInfo,
                                  @NonNull NormalLivePlayerHelperCallback callback) {
        this.activity = ctx;
        this.liveViewModel = liveViewModel;
        this.callback = callback;
        this.config = streamingInfo;
        LiveRoomPlayerHandler.LiveRoomPlayerChangeHandlerCallback innerCallback =
                new LiveRoomPlayerHandler.LiveRoomPlayerChangeHandlerCallback() {
                    private static transient IpChange $ipChange;

                    // Every room the handler asks about gets a new context from
                    // createDependentContext; no context is cached here.
                    @Override
                    public IDependentContext getIDependentContext(LiveRoom room) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "46629")) {
                            return (IDependentContext) ipChange.ipc$dispatch("46629", new Object[]{this, room});
                        }
                        return createDependentContext(room);
                    }

                    @Override
                    public void onMediaPlayerInitEnd(@Nullable VideoProviderWrapper provider, boolean success, boolean hasSameVideoProvider) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "46631")) {
                            ipChange.ipc$dispatch("46631", new Object[]{this, provider, success, Boolean.valueOf(hasSameVideoProvider)});
                            return;
                        }
                        // A null provider skips the video-line update, but the init result,
                        // including a failed one, is still forwarded to the owner.
                        if (provider != null) {
                            LiveRoomHelper.updateVideoLineState(provider, NormalLivePlayerHelper.this.liveViewModel);
                        }
                        NormalLivePlayerHelper.this.callback.onMediaPlayerInitEnd(provider, success, hasSameVideoProvider);
                    }

                    @Override
                    public void onNewMediaProvider(VideoProviderWrapper mediaPlayer) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "46633")) {
                            ipChange.ipc$dispatch("46633", new Object[]{this, mediaPlayer});
                            return;
                        }
                        NormalLivePlayerHelper.this.callback.onNewMediaProvider(mediaPlayer);
                    }

                    @Override
                    public void onOldMediaProviderDestroy() {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "46635")) {
                            ipChange.ipc$dispatch("46635", new Object[]{this});
                            return;
                        }
                        NormalLivePlayerHelper.this.callback.onOldMediaProviderDestroy();
                    }

                    // The handler calls this once a provider is ready to render; layer selection
                    // itself happens in attachLayers.
                    @Override
                    public void onRenderPlayerController(VideoProviderWrapper provider, LiveRoom liveRoom) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "46637")) {
                            ipChange.ipc$dispatch("46637", new Object[]{this, provider, liveRoom});
                            return;
                        }
                        attachLayers(provider, liveRoom);
                    }
                };
        // The handler gets the same activity, view model, layout and entry type. It owns player
        // creation and switching, while this helper only builds and updates the layers on top.
        playerHandler = new LiveRoomPlayerHandler(ctx, liveViewModel, videoLayout, enterType, innerCallback);
    }

    /**
     * The reported play type decides which layer family setAudioEnabled and onPlayItemChanged
     * address.
     */
    public LiveRoomPlayerHandler.LivePlayType getLivePlayType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46671")) {
            return (LiveRoomPlayerHandler.LivePlayType) ipChange.ipc$dispatch("46671", new Object[]{this});
        }
        return playerHandler.getPlayType();
    }

    /**
     * Starts or restarts playback of the room. No layers are built here; they are added later,
     * when the handler reports a render through the inner callback.
     */
    public void playRoom(@NonNull LiveRoom room, boolean refresh) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46673")) {
            ipChange.ipc$dispatch("46673", new Object[]{this, room, Boolean.valueOf(refresh)});
        } else {
            playerHandler.initPlayer(room, refresh);
        }
    }

    /**
     * Acts only on the live center layer. Playback and guide center layers are untouched, and
     * nothing happens before live layers exist.
     */
    public void refreshCenterLayer() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46676")) {
            ipChange.ipc$dispatch("46676", new Object[]{this});
        } else if (centerLayer != null) {
            centerLayer.releaseComments();
        }
    }

    /**
     * Wraps the activity in a new MutableContextWrapper and returns a multi-instance context. Its
     * callback supplies the live home layers and relays multi-player events to the owner, and its
     * allowFloating override depends on the live status.
     */
    public final IDependentContext createDependentContext(@NonNull LiveRoom room) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46669")) {
            return (IDependentContext) ipChange.ipc$dispatch("46669", new Object[]{this, room});
        }
        // A new wrapper is made on every call, so contexts for different rooms do not share a
        // wrapper object even though all are based on the same activity.
        MutableContextWrapper wrapper = new MutableContextWrapper(activity);
        return new MultipleInstanceDependentUtil.MultipleInstanceContext(wrapper, new MultipleInstanceDependentUtil.MultipleInstanceDependentCallBack() {
                    private static transient IpChange $ipChange;

                    // Creates the live foreground, center and background layers for a player built
                    // through this context and stores the first two in the fields. It returns all
                    // three keyed by layer, with their slot as the value. Unlike addLiveLayers, it
                    // passes a history time of 0 to the foreground controller.
                    @Override
                    // 返回底层播放器控制Layer，相当于视频播放相关的基础layer
                    public Map<BaseVideoFunction, CustomLayer> generateHomeControllers(IVideoEnv env, VideoViewImpl2 view) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "46641")) {
                            return (Map) ipChange.ipc$dispatch("46641", new Object[]{this, env, view});
                        }
                        Map<BaseVideoFunction, CustomLayer> layerMap = new HashMap<>();

                        // All three layers share one observer list. It holds the observers each
                        // layer reports, plus a player-event observer and a multi-screen observer
                        // bound to this view, and the same list is then handed to every layer. The
                        // layers must exist before their observers are collected, and setObservers
                        // runs only after the list is complete.
                        List<IObserver> observers = new ArrayList<>();
                        foregroundLayer = new LivePlayerLayerController(activity, null, env, view, 0L);
                        centerLayer = new LiveCenterLayer(activity, null, env, view);
                        BaseVideoLayer bgLayer = new LiveBackgroundScene(activity, null, env, view);
                        observers.addAll(foregroundLayer.getObservers());
                        observers.addAll(centerLayer.getObservers());
                        observers.addAll(bgLayer.getObservers());
                        observers.add(new PlayerEventObserver(view, env));
                        observers.add(new PlayerMultiScreenListener(view, env));
                        foregroundLayer.setObservers(observers);
                        centerLayer.setObservers(observers);
                        bgLayer.setObservers(observers);

                        // Runs before the map is returned, so the new foreground layer starts with
                        // its top bar matching the current status. It also updates any playback
                        // layer left over from an earlier build.
                        updateLayersForStatus(liveViewModel.getLiveStatus(), config.showTopBar);
                        layerMap.put(foregroundLayer, CustomLayer.Foreground);
                        layerMap.put(centerLayer, CustomLayer.Center);
                        layerMap.put(bgLayer, CustomLayer.Background);
                        return layerMap;
                    }

                    // The four multi-player events pass straight to the owner's callback, with the
                    // same list or player and no filtering.
                    @Override
                    public void onAddPlayer(List<String> players) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "46643")) {
                            ipChange.ipc$dispatch("46643", new Object[]{this, players});
                        } else {
                            callback.onMultipleAddPlayer(players);
                        }
                    }

                    @Override
                    public void onChangePlayerIndex(List<String> changes) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "46645")) {
                            ipChange.ipc$dispatch("46645", new Object[]{this, changes});
                        } else {
                            callback.onMultipleChangePlayerIndex(changes);
                        }
                    }

                    @Override
                    public void onLastItemPlayer(AbstractMediaPlayer mediaPlayer) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "46647")) {
                            ipChange.ipc$dispatch("46647", new Object[]{this, mediaPlayer});
                        } else {
                            callback.onMultipleLastItemPlayer(mediaPlayer);
                        }
                    }

                    @Override
                    public void onRemovePlayer(List<String> removes) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "46650")) {
                            ipChange.ipc$dispatch("46650", new Object[]{this, removes});
                        } else {
                            callback.onMultipleRemovePlayer(removes);
                        }
                    }
                }) {
                    private static transient IpChange $ipChange;

                    // Floating is allowed only when LiveRoomHelper.isOtherLiveType accepts the
                    // view model's status. The status is read at query time, not when the context
                    // was created.
                    @Override
                    public boolean allowFloating() {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "46659")) {
                            return ((Boolean) ipChange.ipc$dispatch("46659", new Object[]{this})).booleanValue();
                        }
                        return LiveRoomHelper.isOtherLiveType(liveViewModel.getLiveStatus());
                    }
                };
    }

    // 直播回看的播放控制layer
    public final void addPlaybackLayers(VideoProviderWrapper wrapper) {
        // A null wrapper leaves everything unchanged. Otherwise it builds the playback foreground,
        // center and background layers, adds each to the wrapper's matching slot, and wires them
        // with one shared observer list, as in the home controllers. Afterwards playbackLayer and
        // playbackCenterLayer point to the new layers.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46678")) {
            ipChange.ipc$dispatch("46678", new Object[]{this, wrapper});
        } else if (wrapper == null) {
        } else {
            List<IObserver> observers = new ArrayList<>();
            LivePlayerLayers controllers = playbackLayer = new LivePlayerLayers(activity, null,
                    wrapper.getVideoEnv(), wrapper.getVideoView());
            wrapper.addController(CustomLayer.Foreground,  controllers, null);
            playbackCenterLayer = new LiveBackCenterLayer(activity, null, wrapper.getVideoEnv(), wrapper.getVideoView());
            wrapper.addController(CustomLayer.Center,  playbackCenterLayer, null);
            BaseVideoLayer bgLayer = new LivePlayerLayerProvider(activity, null, wrapper.getVideoEnv(), wrapper.getVideoView());
            wrapper.addController(CustomLayer.Background,  bgLayer, null);
            observers.addAll(controllers.getObservers());
            observers.addAll(playbackCenterLayer.getObservers());
            observers.addAll(bgLayer.getObservers());
            observers.add(new PlayerEventObserver(wrapper.getVideoView(), wrapper.getVideoEnv()));
            observers.add(new PlayerMultiScreenListener(wrapper.getVideoView(), wrapper.getVideoEnv()));
            controllers.setObservers(observers);
            playbackCenterLayer.setObservers(observers);
            bgLayer.setObservers(observers);
        }
    }

    /**
     * Same construction as addPlaybackLayers, but with the guide foreground and center layers.
     * Only the foreground one is kept, in guideLayer, which setAudioEnabled uses; the background
     * layer is the same type the playback path uses.
     */
    public final void addGuideLayers(VideoProviderWrapper wrapper) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46680")) {
            ipChange.ipc$dispatch("46680", new Object[]{this, wrapper});
        } else if (wrapper == null) {
        } else {
            List<IObserver> observers = new ArrayList<>();
            LiveGuideLayer guideLayerTemp = guideLayer = new LiveGuideLayer(activity, null, wrapper.getVideoEnv(),
                    wrapper.getVideoView());
            wrapper.addController(CustomLayer.Foreground,  guideLayerTemp, null);
            BaseVideoLayer sceneLayerTemp = new LiveGuideVideoCenterLayer(activity, null, wrapper.getVideoEnv(),
                    wrapper.getVideoView());
            wrapper.addController(CustomLayer.Center,  sceneLayerTemp, null);
            BaseVideoLayer bgLayer = new LivePlayerLayerProvider(activity, null, wrapper.getVideoEnv(), wrapper.getVideoView());
            wrapper.addController(CustomLayer.Background,  bgLayer, null);
            observers.addAll(guideLayerTemp.getObservers());
            observers.addAll(sceneLayerTemp.getObservers());
            observers.addAll(bgLayer.getObservers());
            observers.add(new PlayerEventObserver(wrapper.getVideoView(), wrapper.getVideoEnv()));
            observers.add(new PlayerMultiScreenListener(wrapper.getVideoView(), wrapper.getVideoEnv()));
            guideLayerTemp.setObservers(observers);
            sceneLayerTemp.setObservers(observers);
            bgLayer.setObservers(observers);
        }
    }

    /**
     * Live layers for a normal stream. The foreground controller receives historyTime, which
     * attachLayers fills with the room's start time. Both the foreground and center layers replace
     * the fields that the status, audio, text and line updates act on.
     */
    public final void addLiveLayers(VideoProviderWrapper wrapper, long historyTime) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46681")) {
            ipChange.ipc$dispatch("46681", new Object[]{this, wrapper, Long.valueOf(historyTime)});
        } else if (wrapper == null) {
        } else {
            List<IObserver> observers = new ArrayList<>();
            LivePlayerLayerController controllerTemp = foregroundLayer = new LivePlayerLayerController(activity, null
                    , wrapper.getVideoEnv(), wrapper.getVideoView(), historyTime);
            wrapper.addController(CustomLayer.Foreground,  controllerTemp, null);
            centerLayer = new LiveCenterLayer(activity, null, wrapper.getVideoEnv(), wrapper.getVideoView());
            wrapper.addController(CustomLayer.Center,  centerLayer, null);
            BaseVideoLayer bgLayer = new LiveBackgroundScene(activity, null, wrapper.getVideoEnv(), wrapper.getVideoView());
            wrapper.addController(CustomLayer.Background,  bgLayer, null);
            observers.addAll(controllerTemp.getObservers());
            observers.addAll(centerLayer.getObservers());
            observers.addAll(bgLayer.getObservers());
            observers.add(new PlayerEventObserver(wrapper.getVideoView(), wrapper.getVideoEnv()));
            observers.add(new PlayerMultiScreenListener(wrapper.getVideoView(), wrapper.getVideoEnv()));
            controllerTemp.setObservers(observers);
            centerLayer.setObservers(observers);
            bgLayer.setObservers(observers);
        }
    }

    /**
     * Top bar and fullscreen are turned on only when showTopBar is set and the status is 2 or 4.
     * For example, status 2 with showTopBar true turns them on, while status 3, or showTopBar
     * false, turns them off. Both the live foreground and playback layers are updated if present;
     * guide layers are not touched.
     */
    public void updateLayersForStatus(int newStatus, boolean showTopBar) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46682")) {
            ipChange.ipc$dispatch("46682", new Object[]{this, Integer.valueOf(newStatus), Boolean.valueOf(showTopBar)});
            return;
        }
        boolean shouldShowFullScreen = false;
        if (newStatus == 2 || newStatus == 4) {
            shouldShowFullScreen = true;
        }
        if (foregroundLayer != null) {
            foregroundLayer.refreshTopBar(showTopBar && shouldShowFullScreen);
        }
        if (playbackLayer != null) {
            playbackLayer.updateFullscreen(showTopBar && shouldShowFullScreen);
        }
    }

    // 按播放类型加载对应的播放控制layer
    public final void attachLayers(VideoProviderWrapper provider, @NonNull LiveRoom liveRoom) {
        // The order of checks matters. A multi-instance player wins over everything, then room
        // status 4 gives playback layers, then a guide room gives guide layers, and any other room
        // gets live layers.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46683")) {
            ipChange.ipc$dispatch("46683", new Object[]{this, provider, liveRoom});
            return;
        }
        if (playerHandler.isMultipleInstancePlaying()) {
            // 多视角播放器控制layer
            if (provider != null && provider.getVideoEnv() != null && provider.getVideoEnv().getDependentContext() != null && provider.getVideoEnv().getDependentContext().getMultipleInstanceAdapter() != null) {
                Map<BaseVideoFunction, CustomLayer> controllerMap = provider.getVideoEnv().getDependentContext().getMultipleInstanceAdapter().generateMultiplePlayerControllers(provider.getVideoEnv(), (VideoViewImpl2) provider.getVideoView());
                if (controllerMap != null && controllerMap.entrySet() != null) {
                    // Each returned layer is added to the slot stored as its map value, and only
                    // when the view is a VideoViewImpl2.
                    for (Map.Entry<BaseVideoFunction, CustomLayer> entry : controllerMap.entrySet()) {
                        if (provider.getVideoView() instanceof VideoViewImpl2) {
                            ((VideoViewImpl2) provider.getVideoView()).addCustomLayer(entry.getValue(), entry.getKey(), null);
                        }
                    }
                }
            }
        } else if (liveRoom.getLiveStatus() == 4) {
            addPlaybackLayers(provider);
        } else if (LiveRoomStatusHelper.isLiveGuide(liveRoom)) {
            addGuideLayers(provider);
        } else {
            // The room's start time becomes the foreground controller's history time.
            addLiveLayers(provider, liveRoom.getStartTime());
        }
    }

    public void setAudioEnabled(boolean audioEnabled) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46685")) {
            ipChange.ipc$dispatch("46685", new Object[]{this, Boolean.valueOf(audioEnabled)});
            return;
        }
        // Sends the audio flag to the hover state of the foreground layer for the current play
        // type. For any other type, or when that layer has not been built, nothing changes.
        if (playerHandler.getPlayType() == LiveRoomPlayerHandler.LivePlayType.LIVE_PLAY) {
            if (foregroundLayer != null) {
                foregroundLayer.updateTopBarHover(audioEnabled);
            }
        } else if (playerHandler.getPlayType() == LiveRoomPlayerHandler.LivePlayType.LIVE_PLAY_BACK) {
            if (playbackLayer != null) {
                playbackLayer.updateHoverState(audioEnabled);
            }
        } else if (playerHandler.getPlayType() == LiveRoomPlayerHandler.LivePlayType.LIVE_GUIDE) {
            if (guideLayer != null) {
                guideLayer.refreshHoverState(audioEnabled);
            }
        }
    }

    /**
     * The url is shown as bottom text on the live foreground layer. A null url is passed through
     * as is, and nothing happens before live layers exist.
     */
    public void setStreamUrl(@Nullable String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46688")) {
            ipChange.ipc$dispatch("46688", new Object[]{this, url});
        } else if (foregroundLayer != null) {
            foregroundLayer.showBottomText(url);
        }
    }

    /**
     * Resets only the live foreground top bar; playback and guide layers keep their state.
     */
    public void resetForegroundLayer() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46690")) {
            ipChange.ipc$dispatch("46690", new Object[]{this});
        } else if (foregroundLayer != null) {
            foregroundLayer.resetTopBar();
        }
    }

    /**
     * Here the play type is an int from the caller, not the handler's value. 4 selects the
     * playback center layer and 2 the live center layer; any other value, or a null item, does
     * nothing.
     */
    public void updateLayerInfo(int livePlayType, ItemInfo4 itemInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46695")) {
            ipChange.ipc$dispatch("46695", new Object[]{this, Integer.valueOf(livePlayType), itemInfo});
        } else if (itemInfo != null) {
            if (livePlayType == 4) {
                if (playbackCenterLayer != null) {
                    playbackCenterLayer.selectVideoLine(itemInfo);
                }
            } else if (livePlayType == 2 && centerLayer != null) {
                centerLayer.notifyLineChanged(itemInfo);
            }
        }
    }

    public void onPlayItemChanged(@NonNull ItemInfo4 old, @NonNull ItemInfo4 newItem) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46691")) {
            ipChange.ipc$dispatch("46691", new Object[]{this, old, newItem});
            return;
        }
        // A line change is forwarded only when the old and new items have the same hidden flag.
        // For instance, switching from a visible item to a hidden one updates no layer. Routing
        // follows the handler's play type, so during guide play nothing happens.
        if (playerHandler.getPlayType() == LiveRoomPlayerHandler.LivePlayType.LIVE_PLAY_BACK) {
            if (playbackCenterLayer != null && old.isHidden() == newItem.isHidden()) {
                playbackCenterLayer.selectVideoLine(newItem);
            }
        } else if (playerHandler.getPlayType() == LiveRoomPlayerHandler.LivePlayType.LIVE_PLAY && centerLayer != null && old.isHidden() == newItem.isHidden()) {
            centerLayer.notifyLineChanged(newItem);
        }
    }

}
