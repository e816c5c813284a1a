/*
 * Builds and drives the player control layers of the portrait live page. The constructor creates a
 * LiveRoomPlayerHandler whose callback calls setupPlayer when a player is rendered, and forwards
 * provider lifecycle events to the given listener. setupPlayer clears the old layer references,
 * then installs either the live layer set or the replay layer set on the VideoProviderWrapper, and
 * gives every layer one shared observer list. Later calls such as dispatchEvent, setRatio,
 * updateState and notifyVideoSourceChanged route to whichever layer field that setup filled. Their
 * layer-specific steps are skipped while that field is null.
 */
package unnamed;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.live.BaseLiveActivity;
import com.calteno.open.live.LiveViewModel;
import com.calteno.open.live.helper.LiveRoomPlayerChangeListener;
import com.calteno.open.live.helper.LiveRoomPlayerHandler;
import com.calteno.open.live.player.functioncontroller.LivePortraitMainCollaborativeFunction;
import com.calteno.open.live.player.livelayer.LivePortraitCenterLayer;
import com.calteno.open.mediacore.interfaces.CustomLayer;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.torch.video.adapter.util.DependentContextUtil;
import com.calteno.open.video.IDependentContext;
import com.calteno.open.video.VideoLayout;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.interfaces.IVideoEnv;
import com.calteno.open.video.interfaces.IVideoProvider;
import com.calteno.open.video.multiple.IPlayerMessageChannel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 直播观看页的播放器控制器，加载竖屏直播/回看播放器
 */

public class LivePortraitPlayerController {

    /**
     * Owns player creation and release; setLiveRoom and release delegate to it.
     */
    @NonNull
    public final LiveRoomPlayerHandler playerHandler;
    @NonNull
    public final BaseLiveActivity activity;
    @NonNull
    public final LiveViewModel viewModel;

    /**
     * Assigned in setupPortraitLayers, the replay path. dispatchEvent, notifyVideoSourceChanged
     * and updateConfig act only while it is set.
     */
    @Nullable
    public LivePlayerController portraitLayer; // 竖屏播放器
    /**
     * Assigned in setupLiveLayers; after a setupPlayer run at most one of the two layer fields is
     * non-null.
     */
    @Nullable
    public LiveGuideLayer foregroundLayer; // 前置独立视图层

    public LivePortraitPlayerController(@NonNull BaseLiveActivity activity, @NonNull LiveViewModel viewModel, @NonNull VideoLayout videoLayout, int coordinateMethod, @NonNull LiveRoomPlayerChangeListener listener) {
        this.activity = activity;
        this.viewModel = viewModel;
        // Through this callback the handler asks for a dependent context and reports render and
        // media-provider events back to this controller and to the listener.
        LiveRoomPlayerHandler.LiveRoomPlayerChangeHandlerCallback paramsCallback = new LiveRoomPlayerHandler.LiveRoomPlayerChangeHandlerCallback() {
            @Override
            public IDependentContext getIDependentContext(LiveRoom liveRoom) {
                return new DependentContextUtil.WrappedActivityDependentContext(activity) {
                    @Override
                    public boolean allowFloating() {
                        // Evaluated on each call from the view model's current live status, so the
                        // answer follows status changes made after the context was created.
                        return LiveRoomHelper.isOtherLiveType(viewModel.getLiveStatus());
                    }
                };
            }

            @Override
            public void onRenderPlayerController(VideoProviderWrapper videoProviderWrapper, LiveRoom roomLiveData) {
                setupPlayer(videoProviderWrapper, roomLiveData);
            }

            @Override
            public void onMediaPlayerInitEnd(@Nullable VideoProviderWrapper videoProviderWrapper, boolean isInit, boolean isPIP) {
                // A null wrapper skips the video line update but is still reported to the
                // listener.
                if (videoProviderWrapper != null) {
                    LiveRoomHelper.updateVideoLineState(videoProviderWrapper, viewModel);
                }
                listener.onMediaPlayerInitEnd(videoProviderWrapper, isInit, isPIP);
            }

            @Override
            public void onNewMediaProvider(VideoProviderWrapper videoProviderWrapper) {
                listener.onNewMediaProvider(videoProviderWrapper);
            }

            @Override
            public void onOldMediaProviderDestroy() {
                listener.onOldMediaProviderDestroy();
            }
        };
        // coordinateMethod is passed through unchanged; this class does not read it itself.
        playerHandler = new LiveRoomPlayerHandler(activity, viewModel, videoLayout, coordinateMethod, paramsCallback);
    }

    /**
     * 初始化播放层
     */
    public final void setupPlayer(@Nullable final VideoProviderWrapper videoProviderWrapper, @NonNull final LiveRoom liveRoom) {
        // Returning here leaves the previous layer references untouched, because clearLayers has
        // not run yet.
        if (videoProviderWrapper == null) {
            return;
        }

        liveRoom.getLiveStatus();
        clearLayers();

        // The layer set is chosen from the view model's room detail value, not from the liveRoom
        // argument, which only reaches the replay layers. If isLiveRoom is true, foregroundLayer
        // ends up set; otherwise portraitLayer.
        boolean isLive = LiveRoomStatusHelper.isLiveRoom((LiveRoom)viewModel.getRoomDetailData().getValue());
        if (isLive) {
            setupLiveLayers(videoProviderWrapper);
        } else {
            setupPortraitLayers(videoProviderWrapper, liveRoom);
        }
    }

    /**
     * 初始化竖屏直播层
     *
     * @param videoProviderWrapper 传进来的播放器实例
     */
    public final void setupLiveLayers(@NonNull final VideoProviderWrapper videoProviderWrapper) {
        IVideoEnv videoEnv = videoProviderWrapper.getVideoEnv();
        IVideoView videoView = videoProviderWrapper.getVideoView();
        // Every layer constructor needs both. After failWith the method returns with no layer
        // installed, so both fields stay null from clearLayers.
        if (videoEnv == null || videoView == null) {
            AssertUtil.failWith("videoEnv or videoView is null");
            return;
        }

        List<IObserver> observers = new ArrayList<>();

        // Each layer is registered on the wrapper in its own CustomLayer slot: foreground, center,
        // background, and extra for the multi-screen provider.
        foregroundLayer = new LiveGuideLayer(activity, null, videoProviderWrapper.getVideoEnv(), videoProviderWrapper.getVideoView());
        videoProviderWrapper.addController(CustomLayer.Foreground, foregroundLayer, null);

        final BaseVideoLayer centerLayer = new LiveGuideCenterVideoLayer(activity, null, videoProviderWrapper.getVideoEnv(), videoProviderWrapper.getVideoView());
        videoProviderWrapper.addController(CustomLayer.Center, centerLayer, null);

        final BaseVideoLayer baseVideoLayer = new LivePlayerLayerProvider(activity, null, videoProviderWrapper.getVideoEnv(), videoProviderWrapper.getVideoView());
        videoProviderWrapper.addController(CustomLayer.Background, baseVideoLayer, null);
        final BaseVideoLayer portraitMultiScreenLayerProvider = new PortraitMultiScreenLayerProvider(activity, null, videoEnv, videoView);
        // The extra slot is backed by the activity's live_portrait_extra_controller_layer
        // container, set on the wrapper just before the extra controller is added.
        videoProviderWrapper.setExtraLayer((FrameLayout)activity.findViewById(R.id.live_portrait_extra_controller_layer));
        videoProviderWrapper.addController(CustomLayer.Extra, portraitMultiScreenLayerProvider, null);

        // 收集observers
        observers.addAll(foregroundLayer.getObservers());
        // All layers must be constructed before this point, because the shared list is built from
        // each layer's own observers.
        observers.addAll(centerLayer.getObservers());
        observers.addAll(baseVideoLayer.getObservers());
        observers.addAll(portraitMultiScreenLayerProvider.getObservers());

        // 添加player事件监听
        observers.add(new PlayerEventObserver(videoProviderWrapper.getVideoView(), videoProviderWrapper.getVideoEnv()));
        observers.add(new PlayerMultiScreenListener(videoProviderWrapper.getVideoView(), videoProviderWrapper.getVideoEnv()));

        // Every layer receives the same list instance, holding the observers of all four layers
        // plus the two player listeners, so each layer sees the others' observers.
        foregroundLayer.setObservers(observers);
        centerLayer.setObservers(observers);
        baseVideoLayer.setObservers(observers);
        portraitMultiScreenLayerProvider.setObservers(observers);
    }

    /**
     * 初始化回看控制层
     *
     * @param videoProviderWrapper 传进来的播放器实例
     * @param liveRoom             竖屏直播的信息实体
     */
    public final void setupPortraitLayers(@NonNull final VideoProviderWrapper videoProviderWrapper, @NonNull final LiveRoom liveRoom) {
        IVideoEnv videoEnv = videoProviderWrapper.getVideoEnv();
        IVideoView videoView = videoProviderWrapper.getVideoView();
        if (videoEnv == null || videoView == null) {
            AssertUtil.failWith("videoEnv or videoView is null");
            return;
        }
        // Unlike the live path, the two player listeners are added first, so they come before the
        // layers' observers in the shared list.
        List<IObserver> layerObservers = new ArrayList<>();
        layerObservers.add(new PlayerEventObserver(videoView, videoEnv));
        layerObservers.add(new PlayerMultiScreenListener(videoView, videoEnv));

        //初始化前置控制层
        portraitLayer = new LivePlayerController(activity, null, videoEnv, videoView, Collections.singletonMap("LIVE_ROOM", liveRoom));
        // The room reaches the controller in a one-entry immutable map under the key LIVE_ROOM.
        videoProviderWrapper.addController(CustomLayer.Foreground, portraitLayer, null);
        layerObservers.addAll(portraitLayer.getObservers());

        //初始化中心播放器控制层
        final BaseVideoLayer portraitCenterLayer = new LivePortraitCenterLayer(activity, null, videoEnv, videoView);
        videoProviderWrapper.addController(CustomLayer.Center, portraitCenterLayer, null);
        layerObservers.addAll(portraitCenterLayer.getObservers());

        //初始化二级控制层
        final BaseVideoLayer portraitMultiScreenLayerProvider = new PortraitMultiScreenLayerProvider(activity, null, videoEnv, videoView);
        videoProviderWrapper.setExtraLayer((FrameLayout)activity.findViewById(R.id.live_portrait_extra_controller_layer));
        videoProviderWrapper.addController(CustomLayer.Extra, portraitMultiScreenLayerProvider, null);
        layerObservers.addAll(portraitMultiScreenLayerProvider.getObservers());

        // 设置player事件监听
        portraitLayer.setObservers(layerObservers);
        // Same sharing rule as the live path: three layers, one list holding all their observers
        // and the two listeners.
        portraitCenterLayer.setObservers(layerObservers);
        portraitMultiScreenLayerProvider.setObservers(layerObservers);
    }

    /**
     * 获取激活状态的播放控制器
     *
     * @return 播放控制器
     */
    @Nullable
    public final BaseVideoLayer getActiveLayer() {
        // portraitLayer is checked first. Because each setupPlayer run fills at most one field,
        // this returns the layer of whichever path ran, or null.
        if (portraitLayer != null) {
            return portraitLayer;
        }
        if (foregroundLayer != null) {
            return foregroundLayer;
        }
        return null;
    }

    @Nullable
    public IPlayerMessageChannel getMessageChannel() {
        // Returns the collaborative function controller found on the activity's current provider,
        // which itself serves as the message channel; null when the activity has no provider.
        IVideoProvider provider = activity.getMediaProvider();
        if (provider == null) {
            return null;
        }

        LivePortraitMainCollaborativeFunction function = provider.findFunctionController(LivePortraitMainCollaborativeFunction.class);
        return function;
    }

    /**
     * 分发player层的事件
     *
     * @param eventCode 事件code
     * @param input     入参
     * @param output    回参
     */
    public boolean dispatchEvent(int eventCode, @Nullable RecyclableBundle input, @Nullable RecyclableBundle output) {
        // Without a replay layer no event is handled and false is returned; otherwise the layer's
        // own handled flag is passed back.
        if (portraitLayer == null) {
            return false;
        }

        boolean detailEvent = portraitLayer.handleEvent(eventCode, input, output);
        return detailEvent;
    }

    /**
     * 设置直播详情
     *
     * @param liveRoom  直播间
     * @param isRefresh 是否刷新
     */
    public void setLiveRoom(@NonNull LiveRoom liveRoom, boolean isRefresh) {
        // The layers are rebuilt through the handler's onRenderPlayerController callback, which
        // calls setupPlayer.
        playerHandler.initPlayer(liveRoom, isRefresh);
    }

    /**
     * 当前直播间是否可以悬浮
     */
    public final boolean canFloat() {
        IVideoProvider videoProvider = activity.getMediaProvider();
        // Each link of the chain is null-checked, so a missing provider, env or dependent context
        // yields false. For a context made by the constructor's callback, the answer is the
        // isOtherLiveType check on the view model's live status.
        return videoProvider != null &&
                videoProvider.getVideoEnv() != null &&
                videoProvider.getVideoEnv().getDependentContext() != null &&
                videoProvider.getVideoEnv().getDependentContext().allowFloating();
    }


    /**
     * Releases the renderer through the handler; the layer fields are not cleared here.
     */
    public void release() {
        playerHandler.releaseRenderer();
    }

    /**
     * 清空控制层引用
     */
    public final void clearLayers() {
        // Runs at the start of setupPlayer, so getActiveLayer never returns a stale layer from the
        // other setup path.
        portraitLayer = null; // 竖屏播放器
        foregroundLayer = null; // 前置独立视图层
    }

    /**
     * 设置消息通道
     */
    public void setPlayerMessageChannel(@Nullable IPlayerMessageChannel channel) {
        // With no provider there is no function controller to update and the channel is ignored; a
        // null channel is passed on unchanged.
        if (activity.getMediaProvider() == null) {
            return;
        }
        LivePortraitMainCollaborativeFunction function =
                activity.getMediaProvider().findFunctionController(LivePortraitMainCollaborativeFunction.class);

        if (function != null) {
            function.setPlayerMessageChannel(channel);
        }
    }

    /**
     * 更新整个播放器的状态
     */
    public void updateState(@NonNull LiveStatusInfo liveStatusInfo) {
        IVideoProvider videoProvider = activity.getMediaProvider();
        if (videoProvider == null) {
            return;
        }

        VideoSource videoSource = videoProvider.getVideoSource();
        if (videoSource == null) {
            return;
        }

        // Hover shows if the room allows PiP or floating, or if floating is allowed and the source
        // is not time-shifted. Example: showPip false, showFloat false, canFloat true and
        // isTimeShift false give showHoverBtn true; with isTimeShift true it becomes false.
        boolean updateHoverTabVisibility = canFloat() && !videoSource.isTimeShift();
        //判断是否显示悬浮按钮
        boolean showHoverBtn = liveStatusInfo.showPip || liveStatusInfo.showFloat || updateHoverTabVisibility;
        // Counted as competition live when the status code is 4 or the view model's room detail
        // counts as a live room.
        boolean pipCompetitionLive = liveStatusInfo.liveStatus == 4 || LiveRoomStatusHelper.isLiveRoom(viewModel.getRoomDetail());
        videoSource.getOptions().setShowHover(showHoverBtn);
        videoSource.getOptions().setShowPip(liveStatusInfo.showPip);
        videoSource.getOptions().setOtherLiveType(LiveRoomHelper.isOtherLiveType(liveStatusInfo.liveStatus));
        videoSource.getOptions().setCompetitionLive(pipCompetitionLive);

        // The foreground layer gets only the PiP or float flags, without the canFloat term, while
        // the replay top bar gets the combined showHoverBtn. In the example above the foreground
        // hover is false and the top-bar hover is true.
        if (foregroundLayer != null) {
            foregroundLayer.refreshHoverState(liveStatusInfo.showPip || liveStatusInfo.showFloat);
        }

        if (portraitLayer != null) {
            portraitLayer.updateTopBarHover(showHoverBtn);
        }
    }

    /**
     * 通知播放层视频源变化
     *
     * @param mediaItem         当前的视频项目
     */
    public void notifyVideoSourceChanged(Definition mediaItem) {
        if (portraitLayer == null) {
            return;
        }

        // The bundle carries the new media item and whether the line can be switched; it is
        // recycled once the handleEvent call returns.
        RecyclableBundle input = RecyclableBundle.obtain();
        input.put(EventKeys.MEDIA_ITEM, mediaItem);
        // Line switching is off only when the current video line state equals 5; any other value
        // allows it.
        input.put(EventKeys.LINE_SWITCHABLE, !(viewModel.getCurrentVideoLineState() == 5));

        // Event 10066 goes to the replay layer only, with no output bundle.
        portraitLayer.handleEvent(10066, input, null);
        input.recycle();
    }

    /**
     * 选择视频线路
     */
    public void updateConfig(ItemInfo4 videoLineState) {
        // Needs both the replay layer and a non-null line state; otherwise the call does nothing.
        if (portraitLayer != null && videoLineState != null) {
            portraitLayer.selectVideoLine(videoLineState);
        }
    }

    /**
     * 设置播放窗口的比例
     *
     * @param aspectRatio 播放窗口比例
     */
    public void setRatio(float aspectRatio) {
        // Targets the replay layer if it is set, else the live foreground layer; with neither, the
        // ratio is dropped.
        BaseVideoLayer baseVideoLayer = getActiveLayer();
        if (baseVideoLayer == null) {
            return;
        }

        RecyclableBundle input = RecyclableBundle.obtain();
        input.put(EventKeys.ASPECT_RATIO, aspectRatio);
        // The ratio travels as a float under ASPECT_RATIO with event code 10088.
        baseVideoLayer.handleEvent(10088, input, null);
        input.recycle();
    }
}
