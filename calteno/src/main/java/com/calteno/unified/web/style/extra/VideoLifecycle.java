/*
 * Keeps a video player provider for a feeds detail page in step with the host activity's lifecycle
 * and the player's own events. The constructor adds a back-press callback that leaves full screen,
 * and bindListener hooks this object into the provider's player callback and the floating video
 * service. Player callbacks update the full-screen and hover flags and pass events on to optional
 * listeners, which the setters install. A floating-entrance click builds a deferred task that
 * onPause and onStop hand to the lifecycle owner. onDestroy and onExit tear the provider down.
 */
package com.calteno.unified.web.style.extra;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.calteno.open.cauthshareimpl.BaseActionPlugin;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.floating.ILiveFloatingService;
import com.calteno.open.service.module.services.floating.IVideoFloatingService;
import com.calteno.open.service.module.services.floating.IVideoFloatingStateListener;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.VideoLayout;
import com.calteno.open.video.bean.DeviceItem;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.interfaces.IVideoAnchor;
import com.calteno.unified.web.pojo.VideoInfo;
import com.calteno.unified.web.style.FeedsDetailViewModel;
import com.calteno.unified.web.vm.BaseWebViewModel;
import com.youku.multiscreen.Client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.UnifiedWebHistoryRecorder;
import unnamed.ExciteRunnableHolder;
import unnamed.PlayerStateUtil2;
import unnamed.SpeedAction;
import unnamed.PlaybackSpeedHelper;
import unnamed.MultiScreenService;
import unnamed.Logger4;
import unnamed.StringUtils5;
import unnamed.CommandIds;
import unnamed.FavoriteData;
import unnamed.CommandKeys;
import unnamed.VideoProviderWrapper;
import unnamed.PlaySettingSharePlugin;
import unnamed.RecyclableBundle;

/**
 * Receives the player, floating-service and lifecycle events for one detail page. It forwards ad,
 * play-state and multi-screen events to listeners installed through the setters, and it turns
 * display and hover changes into a single IDisplayStatus call.
 */
public class VideoLifecycle implements DefaultLifecycleObserver, PlayerCallBack.HoverStateChangedListener,
        PlayerCallBack.DisplayStateChangedListener, PlayerCallBack.PlayStateChangedListener,
        PlayerCallBack.ShareClickListener, PlayerCallBack.PlayerFavoriteListener,
        PlayerCallBack.MultiScreenPlayStateChangedListener, IVideoFloatingStateListener,
        PlayerCallBack.PlayReadyToShowListener, PlayerCallBack.PlayerAdCompletedListener,
        PlayerCallBack.FloatEntranceClickListener {

    public static final String TAG = "VideoLifecycle";

    /**
     * Page whose url goes into the detail router URI when the player floats, and which is recorded
     * with watch progress.
     */
    private FeedsDetail mFeedsDetail;

    private @NonNull VideoProviderWrapper mMediaProvider;

    private @NonNull VideoInfo mVideoInfo;

    /**
     * Last display and hover state seen from the player; both flags are always reported together
     * to mDisplayStatus.
     */
    private boolean mFullScreen;
    private boolean mHoverOn;

    /**
     * Used once by the floating task as the context for the floating service, then cleared. A
     * second run of that task therefore shows nothing.
     */
    @Nullable
    private Activity mActivity;

    @Nullable
    private PlayerCallBack.PlayStateChangedListener mPlayStateChangedListener;

    private IMultiScreenPlayCompleteListener mIMultiScreenPlayCompleteListener ;
    private PlayerCallBack.PlayerAdCompletedListener mPlayerAdCompletedListener;

    /**
     * Enabled only while the player is full screen, so a back press then exits full screen instead
     * of reaching other back handlers.
     */
    @NonNull
    private OnBackPressedCallback mOnBackPressedCallback;

    @NonNull
    private IObserver mIObserver;
    /**
     * Non-null from a floating-entrance click until its task starts running.
     */
    @Nullable
    private ExciteRunnableHolder mShowFloatingTask;
    private @NonNull IVideoAnchor mVideoLayout;
    private VideoWrapperLayout mVideoWrapperLayout;

    @Nullable
    private IDisplayStatus mDisplayStatus;

    @Nullable
    private FeedsDetailViewModel mViewModel;

    public VideoLifecycle(@NonNull FeedsDetail feedsDetail,
                          @NonNull VideoInfo videoInfo,
                          @NonNull Activity activity,
                          @NonNull VideoProviderWrapper mediaProvider,
                          @NonNull IObserver observer,
                          @NonNull VideoLayout videoLayout) {
        mFeedsDetail = feedsDetail;
        mVideoInfo = videoInfo;
        mMediaProvider = mediaProvider;
        mIObserver = observer;
        mVideoLayout = videoLayout;
        mActivity = activity;
        // Created disabled; handleDisplayStatus turns it on when full screen begins. With a
        // non-AppCompat activity it is never registered, so back presses do not exit full screen.
        mOnBackPressedCallback = new OnBackPressedCallback(false) {

            @Override
            public void handleOnBackPressed() {
                // Rechecks the provider, since the callback may fire after the display state has
                // already changed.
                if (mMediaProvider.isFullScreen()) {
                    mMediaProvider.switchScreen(false);
                }
            }
        };
        // 注册点击返回的事件监听
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).getOnBackPressedDispatcher()
                    .addCallback((AppCompatActivity) activity, mOnBackPressedCallback);
        }
    }

    /**
     * Stores a "/feeds/detail" page URI carrying this page's url in the source's extra params;
     * nothing happens without a video source.
     */
    private void addDetailRouterUri(@NonNull FeedsDetail feedsDetail, VideoSource videoSource) {
        if (videoSource != null) {
            videoSource.getExtraParams().put("EXPAND_PARAM_DETAIL_ROUTER_URI",
                    CRouter.buildPageUri("/feeds/detail", Collections.singletonMap("url", feedsDetail.url)));
        }
    }

    /**
     * Any state other than FullScreen, such as MiniScreen, counts as not full screen and disables
     * back handling.
     */
    private void handleDisplayStatus(IState state, OnBackPressedCallback callback) {
        if (state == PlayerExtendStateData.DisplayStatus.FullScreen) {
            mFullScreen = true;
            callback.setEnabled(true);
        } else {
            mFullScreen = false;
            callback.setEnabled(false);
        }
    }

    private void handleHoverStatus(IState state) {
        mHoverOn = state == PlayerExtendStateData.HoverStatus.HoverOn;
    }

    /**
     * The floating-state listener added here is removed by destroyMediaProviderIfNeed unless the
     * player is left floating.
     */
    public void bindListener() {
        // Registration is skipped when the provider has no player callback, and then no player
        // events reach this object.
        if (mMediaProvider.getPlayerCallBack() != null) {
            mMediaProvider.getPlayerCallBack().registerListener(this);
        }
        IVideoFloatingService floatingService = ServiceManager.instance.getService(IVideoFloatingService.class);
        if (floatingService != null) {
            floatingService.addVideoFloatingStateListener(this);
        }
    }

    /**
     * This listener is always unregistered from the player callback. The provider is stopped and
     * destroyed only when forced, or when a video view exists and is not floating. With no video
     * view and no forcing, nothing is destroyed but the floating-state listener is removed.
     */
    public void destroyMediaProviderIfNeed(boolean checkCacheFloating) {
        if (mMediaProvider.getPlayerCallBack() != null) {
            mMediaProvider.getPlayerCallBack().unregisterListener(this);
        }
        // destroy when forced, or when the video view is not shown as a floating window
        if (checkCacheFloating || mMediaProvider.getVideoView() != null && !mMediaProvider.getVideoView().isFloatingScreen()) {
            mMediaProvider.stop();
            mMediaProvider.destroy();
        } else if (mMediaProvider.getVideoView() != null) {
            return;
        }
        IVideoFloatingService floatingService = ServiceManager.instance.getService(IVideoFloatingService.class);
        if (floatingService != null) {
            floatingService.removeVideoFloatingStateListener(this);
        }
    }

    public VideoInfo getVideoInfo() {
        return mVideoInfo;
    }

    /**
     * Ad events are dropped when no ad listener has been set.
     */
    @Override
    public void notifyAdStart() {
        if (mPlayerAdCompletedListener != null) {
            mPlayerAdCompletedListener.notifyAdStart();
        }
    }

    @Override
    public void notifyBeginAdCompleted() {
        if (mPlayerAdCompletedListener != null) {
            mPlayerAdCompletedListener.notifyBeginAdCompleted();
        }

    }

    /**
     * The flags are updated first, so mDisplayStatus gets the new full-screen value along with the
     * last known hover value.
     */
    @Override
    public void notifyDisplayStateChanged(PlayerExtendStateData.DisplayStatus lastState,
                                          PlayerExtendStateData.DisplayStatus curState) {
        Logger4.log(TAG, "notifyDisplayStateChanged,curState = " + curState);
        handleDisplayStatus(curState, mOnBackPressedCallback);

        if (mDisplayStatus != null) {
            mDisplayStatus.notifyStateChanged(mFullScreen, mHoverOn);
        }
    }

    @Override
    public void notifyEndAdCompleted(boolean forceBack) {
        if (mPlayerAdCompletedListener != null) {
            mPlayerAdCompletedListener.notifyEndAdCompleted(forceBack);
        }
    }

    /**
     * A shown live floating window is removed first. The video size is captured at click time, and
     * the task does not run here; onPause and onStop hand it to the lifecycle owner.
     */
    @Override
    public void notifyFloatEntranceClick() {
        ILiveFloatingService liveFloatingService = ServiceManager.instance.getService(ILiveFloatingService.class);
        if (liveFloatingService != null && liveFloatingService.isShown()) {
            liveFloatingService.remove();
        }
        int[] size = mMediaProvider.getVideoSize();
        mShowFloatingTask = new ExciteRunnableHolder(new Runnable() {
            @Override
            public void run() {
                // Cleared first so that later onPause or onStop calls find no task to reschedule.
                mShowFloatingTask = null;
                IVideoFloatingService floatingService = ServiceManager.instance.getService(IVideoFloatingService.class);
                if (floatingService != null && mActivity != null) {
                    floatingService.setContextAndProvider(mActivity, mMediaProvider);
                    floatingService.show(size);
                    addDetailRouterUri(mFeedsDetail, mMediaProvider.getVideoSource());
                    // Resumes playback in the floating window: a completed video is replayed from
                    // the start, any other non-playing state is started.
                    if (mMediaProvider.getVideoView() != null && !mMediaProvider.getVideoView().isPlaying()) {
                        if (PlayerStateUtil2.isPlayStatus(mMediaProvider.getVideoEnv(), PlayerStateData.PlayStatus.Completed)) {
                            mMediaProvider.replay();
                        } else {
                            mMediaProvider.start();
                        }
                    }
                    // Drops the activity once the service holds it; any later run of this task
                    // then skips the whole block.
                    mActivity = null;
                }
            }
        });
    }

    @Override
    public void notifyHoverStateChanged(PlayerExtendStateData.HoverStatus lastState,
                                        PlayerExtendStateData.HoverStatus curState) {
        Logger4.log(TAG, "notifyHoverStateChanged,curState = " + curState);
        handleHoverStatus(curState);

        if (mDisplayStatus != null) {
            mDisplayStatus.notifyStateChanged(mFullScreen, mHoverOn);
        }
    }

    /**
     * Only the Completed state is handled. The client is null when the multi-screen service
     * reports no current device.
     */
    @Override
    public void notifyMultiScreenPlayStateChanged(PlayerExtendStateData.MultiScreenPlayStatus lastState,
                                                  PlayerExtendStateData.MultiScreenPlayStatus curState) {
        if (curState == PlayerExtendStateData.MultiScreenPlayStatus.Completed) {
            DeviceItem deviceItem = MultiScreenService.getInstance().getCurrentDevice();
            Client client = null;
            if (deviceItem != null) {
                client = new Client(deviceItem.client);
            }
            VideoInfo videoInfo = getVideoInfo();
            if (mIMultiScreenPlayCompleteListener != null) {
                mIMultiScreenPlayCompleteListener.notifyMultiPlayComplete(client, videoInfo);
            }
        }
    }

    @Override
    public void notifyPlayStateChanged(PlayerStateData.PlayStatus lastState, PlayerStateData.PlayStatus curState) {
        Logger4.log(TAG, "notifyPlayStateChanged..." + curState);
        if (mPlayStateChangedListener != null) {
            mPlayStateChangedListener.notifyPlayStateChanged(lastState, curState);
        }
    }

    @Override
    public void notifyPlayerReadyToShow(PlayerStateData.PlayStatus playStatus) {
        Logger4.log(TAG, "notifyPlayerReadyToShow....");
    }

    /**
     * Reacts only to share clicks in MiniScreen mode. It opens the view model's more panel with a
     * speed plugin when one can be created, followed by the play-setting plugin.
     */
    @Override
    public void notifyPlayerShareClick(PlayerExtendStateData.DisplayStatus displayStatus) {
        if (displayStatus != PlayerExtendStateData.DisplayStatus.MiniScreen) {
            return;
        }
        if (mViewModel != null) {
            List<BaseActionPlugin> plugins = new ArrayList<>();
            SpeedAction speedAction = PlaybackSpeedHelper.createSpeedPlugin(0, mMediaProvider.getVideoEnv(),
                    mMediaProvider.getVideoView());
            if (speedAction != null) {
                plugins.add(speedAction);
            }
            // The null check here comes after mMediaProvider has already been used above, so it
            // never changes the result.
            plugins.add(new PlaySettingSharePlugin(0, mMediaProvider != null ? mMediaProvider.getVideoEnv() : null)
                    .getActionPlugin());
            mViewModel.clickMore(plugins);
        }
    }

    /**
     * Not forced, so a player showing as a floating window survives the page's destruction.
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        destroyMediaProviderIfNeed(false);
    }

    /**
     * Forced teardown regardless of floating state.
     */
    @Override
    public void onExit() {
        destroyMediaProviderIfNeed(true);
    }

    /**
     * Gives a pending floating task to the owner on pause; the holder decides when it runs.
     */
    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        if (mShowFloatingTask != null) {
            mShowFloatingTask.scheduleDelayed(owner);
        }
    }

    /**
     * Dispatches only when the item id is non-empty and equals the view model's item id. The
     * bundle is recycled right after dispatch, so observers must not keep it.
     */
    @Override
    public void onPlayerFavoriteStateChanged(@NonNull FavoriteData favoriteData, boolean favorite) {
        if (StringUtils5.isNotEmpty(favoriteData.itemId)) {
            BaseWebViewModel viewModel = mViewModel;
            if (viewModel != null && favoriteData.itemId.equals(viewModel.getItemId())) {
                RecyclableBundle.obtain()
                        .put(CommandKeys.KEY_FAVORITE_DATA, favoriteData)
                        .put(CommandKeys.KEY_IS_FAVORITE, favorite)
                        .dispatchEvent(CommandIds.FAVORITE_STATE_CHANGED, mIObserver)
                        .recycle();
            }
        }
    }

    @Override
    public void onShow() {
    }

    /**
     * Watch progress is recorded before any pending floating task is handed on.
     */
    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        updateVideoViewDuration();
        if (mShowFloatingTask != null) {
            mShowFloatingTask.runOnResume(owner);
        }
    }

    public void setDisplayStatus(@Nullable IDisplayStatus displayStatus) {
        mDisplayStatus = displayStatus;
    }

    public void setMultiScreenPlayStatusListener (IMultiScreenPlayCompleteListener iMultiScreenPlayCompleteListener){
        this.mIMultiScreenPlayCompleteListener = iMultiScreenPlayCompleteListener;
    }

    public void setPlayStateChangedListener(@Nullable PlayerCallBack.PlayStateChangedListener playStateChangedListener) {
        this.mPlayStateChangedListener = playStateChangedListener;
    }

    public void setPlayerAdCompletedListener(@Nullable PlayerCallBack.PlayerAdCompletedListener playerAdCompletedListener) {
        this.mPlayerAdCompletedListener = playerAdCompletedListener;
    }

    public void setVideoWrapperLayout(VideoWrapperLayout videoWrapperLayout) {
        mVideoWrapperLayout = videoWrapperLayout;
    }

    public void setViewModel(@Nullable FeedsDetailViewModel viewModel) {
        mViewModel = viewModel;
    }

    public void updateVideoInfo(@NonNull VideoInfo video) {
        mVideoInfo = video;
    }

    /**
     * Records the current position against the video's duration. Nothing is recorded when the
     * duration is 0 or the video is missing; with no video view the position is 0. Example:
     * duration 120000 and position 30000 calls recordVideoWatch(detail, info, 120000, 30000).
     */
    public void updateVideoViewDuration() {
        IVideoView videoView = mMediaProvider.getVideoView();
        int curTime = 0;
        if (videoView != null) {
            curTime = videoView.getCurrentPosition();
        }
        long totalTime = mVideoInfo.video == null ? 0 : mVideoInfo.video.duration;
        if (totalTime != 0) {
            UnifiedWebHistoryRecorder.getInstance().
                    recordVideoWatch(mFeedsDetail, mVideoInfo, totalTime, curTime);
        }
    }

    /**
     * Called after every display or hover change with both current flags.
     */
    public interface IDisplayStatus {
        void notifyStateChanged(boolean fullScreen, boolean hoverOn);
    }

    /**
     * client is null when no multi-screen device is current; the VideoInfo is the one held at
     * completion time.
     */
    public interface IMultiScreenPlayCompleteListener {
        void notifyMultiPlayComplete(Client client, VideoInfo mVideoInfo);
    }

}
