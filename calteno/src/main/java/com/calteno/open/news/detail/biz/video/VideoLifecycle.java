/*
 * Connects one video player on a detail page to the page's lifecycle, the back button and the
 * floating-window service. After bindListener registers this object, player callbacks arrive here:
 * display and hover changes update the mFullScreen and mHoverOn flags and are reported together to
 * IDisplayStatus, while play-state, ad, ready-to-show and multi-screen events go to the listeners
 * set through the setters. Share and favorite clicks become RecyclableBundle events sent to
 * mIObserver. A float-entrance click builds a task that the pause and stop callbacks hand to its
 * holder; when it runs, it moves the provider into the floating window. destroyMediaProviderIfNeed
 * ends the link.
 */
package com.calteno.open.news.detail.biz.video;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.news.detail.pojo.VideoInfo;
import com.calteno.open.news.detail.view.VideoWrapperLayout;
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
import com.youku.multiscreen.Client;

import java.util.Collections;

import unnamed.LifecycleDispatch;
import unnamed.ExciteRunnableHolder;
import unnamed.PlayerStateUtil2;
import unnamed.MultiScreenService;
import unnamed.Logger4;
import unnamed.FavoriteData;
import unnamed.VideoProviderWrapper;
import unnamed.BrowseHistoryRecorder2;
import unnamed.RecyclableBundle;
import unnamed.CommandIds;
import unnamed.CommandKeys;

public class VideoLifecycle implements DefaultLifecycleObserver, PlayerCallBack.HoverStateChangedListener, PlayerCallBack.DisplayStateChangedListener, PlayerCallBack.PlayStateChangedListener, PlayerCallBack.ShareClickListener, PlayerCallBack.PlayerFavoriteListener, PlayerCallBack.MultiScreenPlayStateChangedListener, IVideoFloatingStateListener, PlayerCallBack.PlayReadyToShowListener, PlayerCallBack.PlayerAdCompletedListener, PlayerCallBack.FloatEntranceClickListener {
    public static final String TAG = "VideoLifecycle";
    /**
     * When AndroidInstantRuntime reports support for a method's key, each method below forwards
     * its arguments to ipc$dispatch and skips its own body; the other comments describe the body.
     */
    private static transient IpChange $ipChange;
    /**
     * Optional receiver of the combined full-screen and hover flags; while it is null, changes are
     * only stored.
     */
    private IDisplayStatus mDisplayStatus;
    /**
     * True only while the latest display status was FullScreen; set by handleDisplayStatus.
     */
    private boolean mFullScreen;
    /**
     * True only while the latest hover status was HoverOn. It is reported together with
     * mFullScreen, so each event also carries the other flag's last value.
     */
    private boolean mHoverOn;
    /**
     * Receives the multi-screen completion notice; when it is null, the notice is skipped.
     */
    private IMultiScreenPlayCompleteListener mIMultiScreenPlayCompleteListener;
    /**
     * Gets every play-state change unchanged; when it is null, nothing is forwarded.
     */
    private PlayerCallBack.PlayStateChangedListener mPlayStateChangedListener;
    /**
     * Gets the ad start and end notices; when it is null, they are dropped.
     */
    private PlayerCallBack.PlayerAdCompletedListener mPlayerAdCompletedListener;
    /**
     * Told through onVideoShow when the player is ready to show; may be null.
     */
    private VideoWrapperLayout mVideoWrapperLayout;

    /**
     * Set to null once the floating task has handed the activity to the floating service, so any
     * later floating task finds no activity and does nothing.
     */
    @Nullable
    private Activity mActivity;

    /**
     * Supplies the url for the detail router URI and the feed for the history record in onStop.
     */
    @NonNull
    private FeedsDetail mFeedsDetail;

    /**
     * Floating-window task created on a float-entrance click. It is cleared to null when it runs,
     * so pause and stop act only while one is pending.
     */
    @Nullable
    private ExciteRunnableHolder mShowFloatingTask;

    /**
     * Target of the share and favorite events.
     */
    @NonNull
    private IObserver mIObserver;

    /**
     * Player owner whose callbacks, video view and teardown this class drives; it is handed to the
     * floating service when floating starts.
     */
    @NonNull
    private VideoProviderWrapper mMediaProvider;

    @NonNull
    private IVideoAnchor mVideoLayout;

    /**
     * Current video; it is replaced by updateVideoInfo and read by the multi-screen notice and the
     * watch-duration record.
     */
    @NonNull
    private VideoInfo mVideoInfo;

    /**
     * Kept so that handleDisplayStatus can toggle it from display events; the constructor creates
     * and registers it.
     */
    @NonNull
    private OnBackPressedCallback mOnBackPressedCallback;

    /**
     * Implemented by the page to learn when multi-screen playback completes; client is null when
     * no current device was found.
     */
    public interface IMultiScreenPlayCompleteListener {
        void notifyMultiPlayComplete(Client client, VideoInfo videoInfo);
    }

    /**
     * Receives both flags after every display or hover change.
     */
    public interface IDisplayStatus {
        void notifyStateChanged(boolean isFullScreen, boolean isHoverOn);
    }

    /**
     * Stores the collaborators and registers the back callback. Only an AppCompatActivity gets the
     * callback; for any other activity, back presses never reach it. bindListener must still be
     * called before player events arrive.
     */
    public VideoLifecycle(@NonNull FeedsDetail feedsDetail, @NonNull final VideoInfo videoInfo, @NonNull final Activity activity, @NonNull final VideoProviderWrapper mediaProvider, @NonNull IObserver iObserver, @NonNull VideoLayout videoLayout) {
        this.mFeedsDetail = feedsDetail;
        this.mVideoInfo = videoInfo;
        this.mMediaProvider = mediaProvider;
        this.mIObserver = iObserver;
        this.mVideoLayout = videoLayout;
        this.mActivity = activity;
        // Back press leaves full screen; enabled only while the player is in full screen
        this.mOnBackPressedCallback = new OnBackPressedCallback(false) {
            private static transient IpChange $ipChange;

            @Override // androidx.activity.OnBackPressedCallback
            public void handleOnBackPressed() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "17672")) {
                    ipChange.ipc$dispatch("17672", new Object[]{this});
                } else if (VideoLifecycle.this.mMediaProvider.isFullScreen()) {
                    mediaProvider.switchScreen(false);
                }
            }
        };
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).getOnBackPressedDispatcher().addCallback((AppCompatActivity) activity, this.mOnBackPressedCallback);
        }
    }

    /**
     * Stores the route to this detail page under EXPAND_PARAM_DETAIL_ROUTER_URI in the video
     * source's extra params: /feeds/detail with url set to the feed's url. It is called right
     * after the floating window is shown. A null source is skipped.
     */
    private void addDetailRouterUri(@NonNull FeedsDetail feedsDetail, VideoSource videoSource) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17848")) {
            ipChange.ipc$dispatch("17848", new Object[]{this, feedsDetail, videoSource});
        } else if (videoSource != null) {
            videoSource.getExtraParams().put("EXPAND_PARAM_DETAIL_ROUTER_URI", CRouter.buildPageUri("/feeds/detail", Collections.singletonMap("url", feedsDetail.url)));
        }
    }

    /**
     * Any status other than FullScreen clears mFullScreen and disables the callback. For example,
     * going from FullScreen to MiniScreen turns the callback off, so back presses reach the
     * dispatcher's other handlers again.
     */
    private void handleDisplayStatus(IState iState, OnBackPressedCallback onBackPressedCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18082")) {
            ipChange.ipc$dispatch("18082", new Object[]{this, iState, onBackPressedCallback});
            return;
        }
        this.mFullScreen = iState == PlayerExtendStateData.DisplayStatus.FullScreen;
        if (iState == PlayerExtendStateData.DisplayStatus.FullScreen) {
            onBackPressedCallback.setEnabled(true);
        } else {
            onBackPressedCallback.setEnabled(false);
        }
    }

    /**
     * Any hover status other than HoverOn counts as off.
     */
    private void handleHoverStatus(IState iState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18152")) {
            ipChange.ipc$dispatch("18152", new Object[]{this, iState});
        } else {
            this.mHoverOn = iState == PlayerExtendStateData.HoverStatus.HoverOn;
        }
    }

    /**
     * Skipped when no floating service is registered.
     */
    private void removeFloatingListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19121")) {
            ipChange.ipc$dispatch("19121", new Object[]{this});
            return;
        }
        IVideoFloatingService iVideoFloatingService = ServiceManager.instance.getService(IVideoFloatingService.class);
        if (iVideoFloatingService != null) {
            iVideoFloatingService.removeVideoFloatingStateListener(this);
        }
    }

    /**
     * Must be called after construction before any player or floating-state callback can arrive
     * here. With no player callback object, player events are simply not received.
     * destroyMediaProviderIfNeed undoes the player registration.
     */
    public void bindListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17903")) {
            ipChange.ipc$dispatch("17903", new Object[]{this});
            return;
        }
        if (this.mMediaProvider.getPlayerCallBack() != null) {
            this.mMediaProvider.getPlayerCallBack().registerListener(this);
        }
        IVideoFloatingService iVideoFloatingService = ServiceManager.instance.getService(IVideoFloatingService.class);
        if (iVideoFloatingService != null) {
            iVideoFloatingService.addVideoFloatingStateListener(this);
        }
    }

    /**
     * Always unregisters the player callbacks. Stops and destroys the provider only when forced,
     * or when a video view exists and is not floating. This lets a player handed to the floating
     * window outlive the page. With no video view and z false, nothing is destroyed but the
     * floating listener is removed.
     */
    public void destroyMediaProviderIfNeed(boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17912")) {
            ipChange.ipc$dispatch("17912", new Object[]{this, Boolean.valueOf(z)});
            return;
        }
        // Runs on every path, including the floating one, so a player living on in the floating
        // window no longer reports to this object.
        if (this.mMediaProvider.getPlayerCallBack() != null) {
            this.mMediaProvider.getPlayerCallBack().unregisterListener(this);
        }
        if (z || (this.mMediaProvider.getVideoView() != null && !this.mMediaProvider.getVideoView().isFloatingScreen())) {
            this.mMediaProvider.stop();
            this.mMediaProvider.destroy();
        } else if (this.mMediaProvider.getVideoView() != null) {
            return;
        }
        // The floating listener is removed when the provider is destroyed or has no video view.
        removeFloatingListener();
    }

    public VideoInfo getVideoInfo() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "18055") ? (VideoInfo) ipChange.ipc$dispatch("18055", new Object[]{this}) : this.mVideoInfo;
    }

    /**
     * The ad notices pass straight through; with no listener set, they are dropped.
     */
    @Override // com.calteno.open.video.PlayerCallBack.PlayerAdCompletedListener
    public void notifyAdStart() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18158")) {
            ipChange.ipc$dispatch("18158", new Object[]{this});
            return;
        }
        PlayerCallBack.PlayerAdCompletedListener playerAdCompletedListener = this.mPlayerAdCompletedListener;
        if (playerAdCompletedListener != null) {
            playerAdCompletedListener.notifyAdStart();
        }
    }

    @Override // com.calteno.open.video.PlayerCallBack.PlayerAdCompletedListener
    public void notifyBeginAdCompleted() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18162")) {
            ipChange.ipc$dispatch("18162", new Object[]{this});
            return;
        }
        PlayerCallBack.PlayerAdCompletedListener playerAdCompletedListener = this.mPlayerAdCompletedListener;
        if (playerAdCompletedListener != null) {
            playerAdCompletedListener.notifyBeginAdCompleted();
        }
    }

    /**
     * The new status is stored before the report, so the IDisplayStatus receiver sees the updated
     * full-screen flag next to the last hover flag. The previous status is not read.
     */
    @Override // com.calteno.open.video.PlayerCallBack.DisplayStateChangedListener
    public void notifyDisplayStateChanged(PlayerExtendStateData.DisplayStatus displayStatus, PlayerExtendStateData.DisplayStatus displayStatus2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18211")) {
            ipChange.ipc$dispatch("18211", new Object[]{this, displayStatus, displayStatus2});
            return;
        }
        Logger4.log(TAG, "notifyDisplayStateChanged,curState = " + displayStatus2);
        handleDisplayStatus(displayStatus2, this.mOnBackPressedCallback);
        IDisplayStatus iDisplayStatus = this.mDisplayStatus;
        if (iDisplayStatus != null) {
            iDisplayStatus.notifyStateChanged(this.mFullScreen, this.mHoverOn);
        }
    }

    @Override // com.calteno.open.video.PlayerCallBack.PlayerAdCompletedListener
    public void notifyEndAdCompleted(boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18290")) {
            ipChange.ipc$dispatch("18290", new Object[]{this, Boolean.valueOf(z)});
            return;
        }
        PlayerCallBack.PlayerAdCompletedListener playerAdCompletedListener = this.mPlayerAdCompletedListener;
        if (playerAdCompletedListener != null) {
            playerAdCompletedListener.notifyEndAdCompleted(z);
        }
    }

    /**
     * Closes any shown live floating window first, then only prepares the video floating task;
     * nothing is shown until the holder runs it through onPause and onStop. A second click
     * replaces any pending task.
     */
    @Override // com.calteno.open.video.PlayerCallBack.FloatEntranceClickListener
    public void notifyFloatEntranceClick() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18328")) {
            ipChange.ipc$dispatch("18328", new Object[]{this});
            return;
        }
        ILiveFloatingService iLiveFloatingService = ServiceManager.instance.getService(ILiveFloatingService.class);
        if (iLiveFloatingService != null && iLiveFloatingService.isShown()) {
            iLiveFloatingService.remove();
        }
        // Read now, so the floating window opens with the size the player had at click time.
        final int[] videoSize = this.mMediaProvider.getVideoSize();
        this.mShowFloatingTask = new ExciteRunnableHolder(new Runnable() {
            private static transient IpChange $ipChange;

            @Override // java.lang.Runnable
            public void run() {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "17751")) {
                    ipChange2.ipc$dispatch("17751", new Object[]{this});
                    return;
                }
                // Cleared before anything else, so that pause and stop no longer act on a task
                // that has run, even when the service or activity is missing.
                VideoLifecycle.this.mShowFloatingTask = null;
                IVideoFloatingService iVideoFloatingService = ServiceManager.instance.getService(IVideoFloatingService.class);
                // Without the service, or with mActivity already null, the task ends here having
                // done nothing else.
                if (iVideoFloatingService != null && VideoLifecycle.this.mActivity != null) {
                    iVideoFloatingService.setContextAndProvider(VideoLifecycle.this.mActivity, VideoLifecycle.this.mMediaProvider);
                    iVideoFloatingService.show(videoSize);
                    VideoLifecycle videoLifecycle = VideoLifecycle.this;
                    // The video source may be null; addDetailRouterUri skips it in that case.
                    videoLifecycle.addDetailRouterUri(videoLifecycle.mFeedsDetail, VideoLifecycle.this.mMediaProvider.getVideoSource());
                    // Resumes playback only when a video view exists and is not playing: a
                    // Completed player is replayed, and any other state is started. A playing or
                    // missing view is left alone.
                    if (!(VideoLifecycle.this.mMediaProvider.getVideoView() == null || VideoLifecycle.this.mMediaProvider.getVideoView().isPlaying())) {
                        if (PlayerStateUtil2.isPlayStatus(VideoLifecycle.this.mMediaProvider.getVideoEnv(), PlayerStateData.PlayStatus.Completed)) {
                            VideoLifecycle.this.mMediaProvider.replay();
                        } else {
                            VideoLifecycle.this.mMediaProvider.start();
                        }
                    }
                    // Drops the activity once the floating service holds it.
                    VideoLifecycle.this.mActivity = null;
                }
            }
        });
    }

    @Override // com.calteno.open.video.PlayerCallBack.HoverStateChangedListener
    public void notifyHoverStateChanged(PlayerExtendStateData.HoverStatus hoverStatus, PlayerExtendStateData.HoverStatus hoverStatus2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18337")) {
            ipChange.ipc$dispatch("18337", new Object[]{this, hoverStatus, hoverStatus2});
            return;
        }
        Logger4.log(TAG, "notifyHoverStateChanged,curState = " + hoverStatus2);
        handleHoverStatus(hoverStatus2);
        IDisplayStatus iDisplayStatus = this.mDisplayStatus;
        if (iDisplayStatus != null) {
            iDisplayStatus.notifyStateChanged(this.mFullScreen, this.mHoverOn);
        }
    }

    /**
     * Acts only when the new status is Completed; all other states are ignored. The client wraps
     * the current device's client, or stays null when there is none, and the listener also gets
     * the current video info.
     */
    @Override // com.calteno.open.video.PlayerCallBack.MultiScreenPlayStateChangedListener
    public void notifyMultiScreenPlayStateChanged(PlayerExtendStateData.MultiScreenPlayStatus multiScreenPlayStatus, PlayerExtendStateData.MultiScreenPlayStatus multiScreenPlayStatus2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18472")) {
            ipChange.ipc$dispatch("18472", new Object[]{this, multiScreenPlayStatus, multiScreenPlayStatus2});
        } else if (multiScreenPlayStatus2 == PlayerExtendStateData.MultiScreenPlayStatus.Completed) {
            DeviceItem currentDevice = MultiScreenService.getInstance().getCurrentDevice();
            Client client = null;
            if (currentDevice != null) {
                client = new Client(currentDevice.client);
            }
            VideoInfo videoInfo = getVideoInfo();
            IMultiScreenPlayCompleteListener iMultiScreenPlayCompleteListener = this.mIMultiScreenPlayCompleteListener;
            if (iMultiScreenPlayCompleteListener != null) {
                iMultiScreenPlayCompleteListener.notifyMultiPlayComplete(client, videoInfo);
            }
        }
    }

    /**
     * Logged, then forwarded with both the old and the new state.
     */
    @Override // com.calteno.open.video.PlayerCallBack.PlayStateChangedListener
    public void notifyPlayStateChanged(PlayerStateData.PlayStatus playStatus, PlayerStateData.PlayStatus playStatus2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18525")) {
            ipChange.ipc$dispatch("18525", new Object[]{this, playStatus, playStatus2});
            return;
        }
        Logger4.log(TAG, "notifyPlayStateChanged..." + playStatus2);
        PlayerCallBack.PlayStateChangedListener playStateChangedListener = this.mPlayStateChangedListener;
        if (playStateChangedListener != null) {
            playStateChangedListener.notifyPlayStateChanged(playStatus, playStatus2);
        }
    }

    /**
     * Only the arrival of this notice matters. The status is not read, and the wrapper layout, if
     * set, is told to show the video.
     */
    @Override // com.calteno.open.video.PlayerCallBack.PlayReadyToShowListener
    public void notifyPlayerReadyToShow(PlayerStateData.PlayStatus playStatus) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18563")) {
            ipChange.ipc$dispatch("18563", new Object[]{this, playStatus});
            return;
        }
        Logger4.log(TAG, "notifyPlayerReadyToShow....");
        VideoWrapperLayout videoWrapperLayout = this.mVideoWrapperLayout;
        if (videoWrapperLayout != null) {
            videoWrapperLayout.onVideoShow();
        }
    }

    /**
     * Only MiniScreen clicks become a CMD_VIDEO_SHARE_CLICK event, with the status under
     * KEY_DISPLAY_STATUS; clicks in other display states are ignored here. The bundle is built,
     * dispatched to mIObserver and recycled in one chain.
     */
    @Override // com.calteno.open.video.PlayerCallBack.ShareClickListener
    public void notifyPlayerShareClick(PlayerExtendStateData.DisplayStatus displayStatus) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18645")) {
            ipChange.ipc$dispatch("18645", new Object[]{this, displayStatus});
        } else if (displayStatus == PlayerExtendStateData.DisplayStatus.MiniScreen) {
            RecyclableBundle.obtain().put(CommandKeys.KEY_DISPLAY_STATUS, displayStatus).dispatchEvent(CommandIds.CMD_VIDEO_SHARE_CLICK, this.mIObserver).recycle();
        }
    }

    /**
     * Page teardown does not force destruction, so a player in the floating window survives;
     * onExit passes true instead.
     */
    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onDestroy(@NonNull LifecycleOwner lifecycleOwner) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18683")) {
            ipChange.ipc$dispatch("18683", new Object[]{this, lifecycleOwner});
            return;
        }
        destroyMediaProviderIfNeed(false);
    }

    /**
     * Forces stop and destroy whatever the floating state.
     */
    @Override
    public void onExit() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18714")) {
            ipChange.ipc$dispatch("18714", new Object[]{this});
            return;
        }
        destroyMediaProviderIfNeed(true);
    }

    /**
     * Hands any pending floating task to its holder's delayed schedule with this owner; with no
     * task, nothing happens.
     */
    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onPause(@NonNull LifecycleOwner lifecycleOwner) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18753")) {
            ipChange.ipc$dispatch("18753", new Object[]{this, lifecycleOwner});
            return;
        }
        ExciteRunnableHolder exciteRunnableHolder = this.mShowFloatingTask;
        if (exciteRunnableHolder != null) {
            exciteRunnableHolder.scheduleDelayed(lifecycleOwner);
        }
    }

    /**
     * Every favorite change is sent, whether on or off: KEY_FAVORITE_STATE holds z in a
     * CMD_VIDEO_FAVORITE_CHANGED event. favoriteData is not read.
     */
    @Override // com.calteno.open.video.PlayerCallBack.PlayerFavoriteListener
    public void onPlayerFavoriteStateChanged(@NonNull FavoriteData favoriteData, boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18819")) {
            ipChange.ipc$dispatch("18819", new Object[]{this, favoriteData, Boolean.valueOf(z)});
        } else {
            RecyclableBundle.obtain().put(CommandKeys.KEY_FAVORITE_STATE, z).dispatchEvent(CommandIds.CMD_VIDEO_FAVORITE_CHANGED, this.mIObserver).recycle();
        }
    }

    /**
     * The floating window being shown needs no action here.
     */
    @Override // com.calteno.open.service.module.services.floating.IVideoFloatingStateListener
    public void onShow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18960")) {
            ipChange.ipc$dispatch("18960", new Object[]{this});
        }
    }

    /**
     * Records watch progress, then passes any pending floating task to its holder's runOnResume
     * with this owner.
     */
    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onStop(@NonNull LifecycleOwner lifecycleOwner) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19010")) {
            ipChange.ipc$dispatch("19010", new Object[]{this, lifecycleOwner});
            return;
        }
        IVideoView videoView = this.mMediaProvider.getVideoView();
        int duration = 0;
        int currentPosition = 0;
        if (videoView != null) {
            duration = videoView.getDuration();
            currentPosition = videoView.getCurrentPosition();
        }
        // A zero duration skips the record, and so does the no-view case, since it leaves duration
        // at 0. For example, duration 120000 at position 30000 is recorded with both values
        // exactly as read.
        if (duration != 0) {
            BrowseHistoryRecorder2.getInstance().recordWatchDuration(this.mFeedsDetail, this.mVideoInfo, duration, currentPosition);
        }
        ExciteRunnableHolder exciteRunnableHolder = this.mShowFloatingTask;
        if (exciteRunnableHolder != null) {
            exciteRunnableHolder.runOnResume(lifecycleOwner);
        }
    }

    /**
     * Replaces the receiver. With null, state reports stop, while the flags keep updating.
     */
    public void setDisplayStatus(@Nullable IDisplayStatus iDisplayStatus) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19131")) {
            ipChange.ipc$dispatch("19131", new Object[]{this, iDisplayStatus});
            return;
        }
        this.mDisplayStatus = iDisplayStatus;
    }

    /**
     * Replaces any earlier listener; null turns the completion notice off.
     */
    public void setMultiScreenPlayStatusListener(IMultiScreenPlayCompleteListener iMultiScreenPlayCompleteListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19168")) {
            ipChange.ipc$dispatch("19168", new Object[]{this, iMultiScreenPlayCompleteListener});
            return;
        }
        this.mIMultiScreenPlayCompleteListener = iMultiScreenPlayCompleteListener;
    }

    /**
     * Replaces any earlier listener; null stops play-state forwarding.
     */
    public void setPlayStateChangedListener(@Nullable PlayerCallBack.PlayStateChangedListener playStateChangedListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19211")) {
            ipChange.ipc$dispatch("19211", new Object[]{this, playStateChangedListener});
            return;
        }
        this.mPlayStateChangedListener = playStateChangedListener;
    }

    /**
     * Replaces any earlier listener; null drops the ad notices.
     */
    public void setPlayerAdCompletedListener(@Nullable PlayerCallBack.PlayerAdCompletedListener playerAdCompletedListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19271")) {
            ipChange.ipc$dispatch("19271", new Object[]{this, playerAdCompletedListener});
            return;
        }
        this.mPlayerAdCompletedListener = playerAdCompletedListener;
    }

    public void setVideoWrapperLayout(VideoWrapperLayout videoWrapperLayout) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19306")) {
            ipChange.ipc$dispatch("19306", new Object[]{this, videoWrapperLayout});
            return;
        }
        this.mVideoWrapperLayout = videoWrapperLayout;
    }

    /**
     * Later multi-screen notices and watch records use the new info; the player itself is not
     * touched here.
     */
    public void updateVideoInfo(@NonNull VideoInfo videoInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19313")) {
            ipChange.ipc$dispatch("19313", new Object[]{this, videoInfo});
            return;
        }
        this.mVideoInfo = videoInfo;
    }

    /**
     * Adds nothing beyond the interface's default; favorite changes are handled in
     * onPlayerFavoriteStateChanged.
     */
    @Override
    public void notifyPlayerFavorite(FavoriteData favoriteData, boolean z) {
        PlayerCallBack.PlayerFavoriteListener.super.notifyPlayerFavorite(favoriteData, z);
    }

    /**
     * Create, start and resume are handed to LifecycleDispatch with this object and the owner
     * rather than handled in this class, which reacts itself only to pause, stop and destroy.
     */
    @Override
    public void onCreate(LifecycleOwner lifecycleOwner) {
        LifecycleDispatch.dispatchCreate(this, lifecycleOwner);
    }

    @Override
    public void onResume(LifecycleOwner lifecycleOwner) {
        LifecycleDispatch.dispatchResume(this, lifecycleOwner);
    }

    @Override
    public void onStart(LifecycleOwner lifecycleOwner) {
        LifecycleDispatch.dispatchStart(this, lifecycleOwner);
    }
}
