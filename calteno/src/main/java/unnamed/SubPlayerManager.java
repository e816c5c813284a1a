/*
 * Drives a muted secondary video player for a portrait live room, drawn into subVideoLayout.
 * onRoomUpdate() uses the room's second camera and live state to either start playback or hide the
 * view, and asks the callback to exit fullscreen when the room stops being live. startPlayback()
 * builds a VideoSource, then either rebinds the existing subProvider or replaces it with one from
 * createSubProvider(). The anonymous layoutHelper reads the subProvider field on each call, so it
 * always follows the current provider.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.live.BaseLiveActivity;
import com.calteno.open.live.LiveViewModel;
import com.calteno.open.live.helper.PortraitPlayerControllerCallback;
import com.calteno.open.live.helper.PortraitScreenVideoViewLayoutHelper;
import com.calteno.open.live.player.functioncontroller.LivePortraitSubCollaborativeFunction;
import com.calteno.open.mediacore.interfaces.CustomLayer;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.torch.video.adapter.util.DependentContextUtil;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.VideoLayout;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.interfaces.IVideoProvider;
import com.calteno.open.video.multiple.IPlayerMessageChannel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 竖屏直播间副屏视频管理
 */
public final class SubPlayerManager {

    public final BaseLiveActivity activity;
    public final VideoLayout subVideoLayout;
    public final PortraitScreenVideoViewLayoutHelper layoutHelper;
    public final LiveViewModel viewModel;
    public final PortraitPlayerControllerCallback callback;
    /**
     * Null until the first onRoomUpdate, so the live-to-not-live check cannot fire on the first
     * update.
     */
    public Boolean wasLive;
    /**
     * The current secondary provider; null before the first playback and after
     * destroySubProvider().
     */
    public VideoProviderWrapper subProvider;

    public SubPlayerManager(
        @NotNull BaseLiveActivity activity,
        @NotNull LiveViewModel viewModel,
        @NotNull VideoLayout subVideoLayout,
        @NotNull PortraitPlayerControllerCallback callback) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.subVideoLayout = subVideoLayout;
        this.callback = callback;
        this.layoutHelper = new PortraitScreenVideoViewLayoutHelper(subVideoLayout, false) {
            @Nullable
            @Override
            public LiveRoom getLiveRoom() {
                return viewModel.getRoomDetail();
            }

            @Nullable
            @Override
            public IVideoProvider getVideoProvider() {
                return subProvider;
            }

            @Override
            public boolean isFullScreen() {
                // Fullscreen is reported exactly when the current source is time-shift, a flag
                // buildVideoSource sets from the selected line's hidden state.
                VideoSource videoSource = (subProvider == null ? null : subProvider.getVideoSource());
                return videoSource != null && videoSource.isTimeShift();
            }
        };
    }

    public final VideoProviderWrapper createSubProvider(VideoSource videoSource) {
        // This local shadows the field; startPlayback stores the returned provider in it.
        VideoProviderWrapper subProvider = new VideoProviderWrapper(activity);
        IVideoView videoView = bindAndGetVideoView(subProvider, videoSource);

        // 副屏开启静音
        videoView.setMuted(true);

        // The multi-screen listener becomes the controller's observer list. requireNonNull throws
        // if the provider has no video env.
        List<IObserver> videoViewListeners = ListUtils.listOf(new PlayerMultiScreenListener(videoView, subProvider.getVideoEnv()));
        BaseVideoLayer portraitSubController = new PortraitSubController(activity, null, Objects.requireNonNull(subProvider.getVideoEnv()), videoView);
        portraitSubController.setObservers(videoViewListeners);

        // 2. 添加控制层
        subProvider.addController(CustomLayer.Foreground, portraitSubController, null);
        // 3. 添加布局监听
        PlayerCallBack playerCallBack = subProvider.getPlayerCallBack();
        // layoutHelper is registered only when the provider exposes a player callback.
        if (playerCallBack != null) {
            playerCallBack.registerListener(layoutHelper);
        }
        IVideoView providerVideoView = subProvider.getVideoView();
        if (providerVideoView != null) {
            providerVideoView.setVideoBackgroundColor(Color.TRANSPARENT);
        }
        return subProvider;
    }

    public final VideoSource buildVideoSource(LiveRoom room, LiveRoom.LiveCamera camera) {
        // The view model's stat map is copied, so the source gets its own map instance.
        Map<String, String> statInfo = new HashMap<>(viewModel.getStatInfo());
        MediaStatInfo mediaStatInfo = new MediaStatInfo(true, "1002", false, "5", statInfo);
        VideoSource videoSource = LiveVideoSourceHelper.buildVideoSourceWithExtras(room, camera.getLiveCameraNumber(), mediaStatInfo)
            .withProportions(CollectionUtils.listOf(new ScaleModeTag(-1, "")))
            .withTimestamp(0)
            .withLooping(false)
            .build();
        // An empty URL does not stop the build; the source carries this subtitle text instead.
        if (TextUtils.isEmpty(videoSource.getUrl())) {
            videoSource.setSubtitle("video url is null!");
        }
        ItemInfo4 selectedLine = videoSource.getSelectedLine();
        // Time-shift is true only when a selected line exists and is hidden; with no line it stays
        // false.
        videoSource.setTimeShift(selectedLine != null && selectedLine.isHidden());
        return videoSource;
    }

    public final IVideoView bindAndGetVideoView(IVideoProvider subProvider, VideoSource videoSource) {
        subProvider.bindVideoView(DependentContextUtil.createDependentContext(activity), videoSource, subVideoLayout);
        IVideoView videoView = subProvider.getVideoView();
        return videoView;
    }

    public final void release() {
        // After release, a later onRoomUpdate with a live room creates a fresh provider.
        destroySubProvider();
    }

    public final void destroySubProvider() {
        if (subProvider != null) {
            subProvider.destroy();
            subProvider = null;
        }
    }

    @Nullable
    public final IPlayerMessageChannel getPlayerMessageChannel() {
        if (subProvider != null) {
            // Returns the collaborative function controller as the channel, or null when there is
            // no provider.
            return subProvider.findFunctionController(LivePortraitSubCollaborativeFunction.class);
        }
        return null;
    }

    public final void onRoomUpdate(@NotNull LiveRoom detailBean) {
        // Playback needs camera index 1 to exist, the room to be a camera live room and liveStatus
        // to equal 2; in any other case the view is hidden.
        LiveRoom.LiveCamera subCamera = LiveRoomHelper.getCameraAt(detailBean, 1);
        boolean isLiving = LiveRoomHelper.isCameraLiveRoom(detailBean);
        if (isLiving && subCamera!= null && detailBean.liveStatus == 2) {
            startPlayback(detailBean, subCamera);
        } else {
            hidePlayer();
        }
        // Objects.equals tolerates a null wasLive. The exit happens only when the previous update
        // saw a live room and this one does not.
        if (Objects.equals(wasLive, Boolean.TRUE) && !isLiving) {
            // 直播状态变更: 直播中 -> 非直播中，退出全屏
            callback.exitFullScreen();
        }
        wasLive = isLiving;
    }

    public final void updateLayout() {
        layoutHelper.refreshLayout();
    }

    /**
     * Stops the provider without hiding the layout or destroying the provider.
     */
    public final void stopPlayer() {
        if (subProvider != null) {
            subProvider.stop();
        }
    }

    /**
     * A null channel is forwarded unchanged; nothing happens when there is no provider or no
     * collaborative function.
     */
    public final void setMessageChannel(@Nullable IPlayerMessageChannel channel) {
        if (subProvider != null) {
            LivePortraitSubCollaborativeFunction livePortraitSubCollaborativeFunction = subProvider.findFunctionController(LivePortraitSubCollaborativeFunction.class);
            if (livePortraitSubCollaborativeFunction != null) {
                livePortraitSubCollaborativeFunction.setPlayerStatusSync(channel);
            }
        }
    }

    public final boolean isVrSwitch(VideoSource videoSource) {
        if (subProvider == null) {
            return false;
        }
        IVideoView videoView = subProvider.getVideoView();
        if (videoView == null) {
            return false;
        }
        // True when the view's VR state differs from the new source's time-shift-enabled flag;
        // startPlayback then destroys and recreates the provider instead of rebinding it.
        return videoView.isVrPlayer() != videoSource.isTimeShiftEnabled();
    }

    public final void rebindSource(VideoSource videoSource, VideoProviderWrapper subProvider) {
        // Stops playback, swaps in the new source, then rebinds the same provider into
        // subVideoLayout.
        subProvider.stop();
        subProvider.setVideoSource(videoSource);
        subProvider.reBindVideoView(subVideoLayout);
    }

    public final void startPlayback(LiveRoom detailBean, LiveRoom.LiveCamera subCamera) {
        subVideoLayout.setVisibility(View.VISIBLE);
        VideoSource videoSource = buildVideoSource(detailBean, subCamera);
        // 3.视频视频类型变化-需要释放后创建新的播放器
        if (isVrSwitch(videoSource)) {
            destroySubProvider();
        }
        // 2.初始化副屏播放器
        if (subProvider == null) {
            subProvider = createSubProvider(videoSource);
            // combinePlayers runs only when a new provider is created, not on rebinds.
            callback.combinePlayers();
        } else {
            rebindSource(videoSource, subProvider);
        }
        // Reached in both branches, so playback starts after creation and after rebinding.
        subProvider.start();
    }

    public final void hidePlayer() {
        subVideoLayout.setVisibility(View.GONE);
        // Hiding keeps the provider and only stops its view, so the next startPlayback rebinds
        // rather than recreates.
        if (subProvider != null) {
            IVideoView videoView = subProvider.getVideoView();
            if (videoView != null) {
                videoView.stop();
            }
        }
    }

}
