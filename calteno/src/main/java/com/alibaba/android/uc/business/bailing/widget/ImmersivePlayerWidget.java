/*
 * Hosts one immersive video card: a full-size container for the player's video view sits beneath
 * an ImmersiveVideoControlView overlay, and the shared ImmersivePlayerManager supplies the player.
 * Binding goes through bindVideoViewIfNeed, which hands card data and stat extras to the manager,
 * passes this widget as the IVideoAnchor, attaches the provider to the control view and starts
 * playback; onBindPlayer is where the video view enters the container. Unbinding and sub-video
 * switches empty the container so that the next bind call can go ahead. Window attach and detach
 * register and unregister the widget on the default EventBus, which drives the cancel-mute entry.
 */
package com.alibaba.android.uc.business.bailing.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.alibaba.android.uc.business.bailing.ImmersiveVideoViewModel;
import com.alibaba.android.uc.business.bailing.bean.VideoData;
import com.alibaba.android.uc.business.bailing.util.ImmersiveLogger;
import com.alibaba.android.uc.business.bailing.util.ImmersiveMuteSetting;
import com.alibaba.android.uc.business.bailing.util.ImmersiveMuteStateChangedEvent;
import com.alibaba.android.uc.business.bailing.util.ImmersivePlayerManager;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.video.interfaces.IVideoAnchor;
import com.calteno.open.video.interfaces.IVideoProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.ColorResources24;
import unnamed.DisplayUtils3;
import unnamed.FavoriteData;
import unnamed.MediaStatInfo;
import unnamed.ResHelper;
import unnamed.SearchEvent;
import unnamed.StringUtils5;
import unnamed.VideoConfig2;
import unnamed.VideoViewImpl2;
import unnamed.ViewUtils3;

/**
 * Most public setters and callbacks forward to the control view and skip the call when it is null,
 * so the widget holds little state beyond the card data, the bottom offset and the clipping flag.
 */
public class ImmersivePlayerWidget extends FrameLayout implements IVideoAnchor {
    /**
     * Checked at the top of every method: when AndroidInstantRuntime.support accepts the method's
     * key, the call is handed to ipc$dispatch with the receiver and arguments, and the rest of the
     * body is skipped.
     */
    private static transient IpChange $ipChange;
    private static final String TAG = "PlayerWidget";
    private Context mContext;
    @NonNull
    private ImmersivePlayerManager mPlayerManager;
    private FrameLayout mVideoViewContainer;
    private ImmersiveVideoControlView mControlView;

    /**
     * Generated once when the class loads, so every instance gives its video container the same
     * id.
     */
    private static final int DEFAULT_VIDEO_VIEW_ID = ViewUtils3.generateViewId();

    /**
     * Resolved once at class initialisation and used as the background of every widget.
     */
    private static final int DEFAULT_PLAYER_BG_COLOR = ResHelper.getColor(ColorResources24.common_player_bg_color);

    /**
     * Not applied as real view padding; it sets the container's upward translation and is passed
     * to the control view, staying 0 or 48dp in pixels.
     */
    private int mVideoContainerBottomPadding = 0;

    private VideoData mVideoData;

    /**
     * Starts true but is overwritten from VideoConfig2 when the control view is created; when
     * false, gesture mode changes never touch the container's clipping.
     */
    private boolean mClipChildrenEnable = true;

    /**
     * Optional outside listener that is told of every gesture mode change before the widget
     * adjusts clipping.
     */
    @Nullable
    private GestureModeListener mGestureModeListener;

    /**
     * Final, yet its extras map is written on each bind with the URL and id of the video being
     * played.
     */
    private final MediaStatInfo mMediaStatInfo;

    /**
     * Handed on to the control view when it is built and not used by the widget after that.
     */
    private IObserver mObserver;

    public ImmersivePlayerWidget(@NonNull Context context,
                                 VideoData videoData,
                                 IObserver observer, MediaStatInfo currentMediaStatInfo,
                                 @NonNull ImmersivePlayerManager playerManager) {
        super(context);
        mContext = context;
        mPlayerManager = playerManager;
        mVideoData = videoData;
        mObserver = observer;
        mMediaStatInfo = currentMediaStatInfo;
        // The container is added before the control view, so in this FrameLayout the overlay draws
        // above the video; at this point the padding update has no control view to consult and
        // falls back to mVideoData.
        addVideoViewContainer();
        addControlView();
        setBackgroundColor(DEFAULT_PLAYER_BG_COLOR);
    }

    /**
     * Builds the overlay only once and seeds it with the offset, video data and mute-entry state
     * already known, because the padding update run by addVideoViewContainer could not reach it
     * yet.
     */
    private void addControlView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "31937")) {
            change.ipc$dispatch("31937", new Object[]{this});
            return;
        }

        if (mControlView == null) {
            mControlView = new ImmersiveVideoControlView(mContext, mPlayerManager, mObserver);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(mControlView, layoutParams);
            mControlView.onVideoContainerBottomPaddingUpdate(mVideoContainerBottomPadding);
            mControlView.setVideoData(mVideoData);
            mControlView.setCancelMuteVisible(ImmersiveMuteSetting.instance().needShowCancelMuteEntry());
            mClipChildrenEnable = VideoConfig2.isClipChildrenEnabled();
            // the video container clips its children only when leaving scale mode
            mControlView.setGestureModeListener((prevMode, currentMode) -> {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "32122")) {
                    ipChange.ipc$dispatch("32122", new Object[]{this, prevMode, currentMode});
                    return;
                }

                // The outside listener gets every mode change, whether or not clipping changes.
                if (mGestureModeListener != null) {
                    mGestureModeListener.onGestureModeChanged(prevMode, currentMode);
                }
                // Given a change that GestureMode.isScaleModeChanged accepts, clipping turns on
                // exactly when the previous mode was SCALE and off otherwise, which lets a scaled
                // video draw past the container bounds.
                if (mClipChildrenEnable && GestureMode.isScaleModeChanged(prevMode, currentMode)) {
                    mVideoViewContainer.setClipChildren(prevMode == GestureMode.SCALE);
                }
            });
            // A tap on a sub video arrives here as an index into the current card's sub videos.
            mControlView.setSubVideoClickListener(this::onSubVideoClick);
        }
    }

    /**
     * Creates the container once; the padding update runs before it is added so the translation is
     * already set at first layout.
     */
    private void addVideoViewContainer() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "31964")) {
            change.ipc$dispatch("31964", new Object[]{this});
            return;
        }

        if (mVideoViewContainer == null) {
            mVideoViewContainer = new FrameLayout(getContext());
            mVideoViewContainer.setId(DEFAULT_VIDEO_VIEW_ID);
            updateVideoContainerPadding();
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // Full size with bottom gravity; the half-offset translation set by
            // updateVideoContainerPadding moves it up from there.
            params.gravity = Gravity.BOTTOM;
            addView(mVideoViewContainer, params);
        }
    }

    /**
     * mVideoData is the card passed to the manager, while videoData is what actually plays, which
     * for a sub video differs from the card.
     */
    private void bindVideoViewIfNeed(@NonNull VideoData videoData) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "31989")) {
            change.ipc$dispatch("31989", new Object[]{this, videoData});
            return;
        }

        // Placeholder cards and a missing card are never bound, whatever videoData is.
        if (mVideoViewContainer == null || mVideoData == null || mVideoData.isPlaceholder) {
            ImmersiveLogger.d(TAG, "bindVideoViewIfNeed skip");
            return;
        }
        ImmersiveLogger.d(TAG, "bindVideoViewIfNeed, container childCount=" + mVideoViewContainer.getChildCount());
        // A non-empty container means a video view is already attached, so repeated calls do
        // nothing until detachVideo empties it.
        if (mVideoViewContainer.getChildCount() == 0) {
            mPlayerManager.setCardData(mVideoData, videoData);
            mMediaStatInfo.extras.put("ums_url", videoData.url);
            mMediaStatInfo.extras.put("ums_id",
                    videoData.videoId);
            mPlayerManager.setStatInfo(mMediaStatInfo);
            // Stat extras and card data are set before this bind so the manager has them when the
            // player attaches to this anchor.
            mPlayerManager.bindVideoView(mContext, this);
            mControlView.bindVideoProvider(mPlayerManager.getVideoProvider(), videoData, mPlayerManager.getPlayerCenterLayerObserver());
            if (null != mPlayerManager.getVideoProvider()) {
                //清空旧画面
                mPlayerManager.getVideoProvider().clearScreen();
            }
            // Playback starts only after the provider is bound to the control view and any
            // leftover frame has been cleared.
            mPlayerManager.play();
        }
    }

    /**
     * Takes every view out of the container, which is what allows the next bindVideoViewIfNeed
     * call to rebind; it leaves the provider attached to the control view.
     */
    private void detachVideo() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32028")) {
            change.ipc$dispatch("32028", new Object[]{this});
            return;
        }

        ImmersiveLogger.d(TAG, "detachVideo id:" + mVideoData.id);
        //IMPORTANT !!! remove videoView
        if (mVideoViewContainer != null) {
            mVideoViewContainer.removeAllViews();
        }
    }

    /**
     * Compares height over width against 16/9. A 2340x1080 screen gives about 2.17, above 1.78, so
     * true; 1920x1080 is exactly 16/9 and not greater, so false.
     */
    public static boolean isAspectRatioGreater_16_9() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32106")) {
            return (Boolean) change.ipc$dispatch("32106", new Object[0]);
        }

        final float maxRatio = 16.0f / 9.0f;
        float curRatio = DisplayUtils3.getResourcesHeight() / (float) DisplayUtils3.getResourcesWidth();
        // Float.compareTo orders NaN above every value, so a zero width and height give true as
        // well, as does a zero width alone through infinity.
        return Float.valueOf(curRatio).compareTo(maxRatio) > 0;
    }

    /**
     * Switching has to follow this order: the control view moves to the sub video, releases the
     * old provider, the container is emptied, and then binding goes ahead because the container is
     * empty.
     */
    private void onSubVideoClick(int index) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32242")) {
            change.ipc$dispatch("32242", new Object[]{this, index});
            return;
        }

        VideoData newVideoData = mVideoData.getSubVideoData(index);
        AssertUtil.assertNotNull(newVideoData);
        mControlView.onSwitchToSubVideo(index, newVideoData);
        if (mControlView != null) {
            mControlView.unBindVideoProvider();
        }
        detachVideo();
        bindVideoViewIfNeed(newVideoData);
    }

    /**
     * For VR video or a screen no taller than 16:9 the offset is 0; otherwise 48dp, for example
     * 144px at density 3.
     */
    private void updateVideoContainerPadding() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32421")) {
            change.ipc$dispatch("32421", new Object[]{this});
            return;
        }

        if (mVideoViewContainer == null) {
            return;
        }

        // Prefers the control view's current video, which can be a sub video, and falls back to
        // the card only while the overlay does not yet exist.
        final VideoData currentVideoData = mControlView != null ? mControlView.getCurrentVideoData() : mVideoData;
        if ((currentVideoData != null && currentVideoData.isVr) || !isAspectRatioGreater_16_9()) {
            mVideoContainerBottomPadding = 0;
        } else {
            mVideoContainerBottomPadding = ResHelper.dpToPxInt(48f);
        }
        ImmersiveLogger.d(TAG, "VideoViewContainer padding bottom:" + mVideoContainerBottomPadding);
        if (mVideoViewContainer.getTranslationY() != 0) {
            mVideoViewContainer.setTranslationY(0);
        }
        // Unary minus applies before the shift, so an offset of 144 gives -72 and the container
        // rises by half; an odd 145 gives -73 because the shift rounds toward negative infinity.
        mVideoViewContainer.setTranslationY(-mVideoContainerBottomPadding >> 1);
        if (mControlView != null) {
            mControlView.onVideoContainerBottomPaddingUpdate(mVideoContainerBottomPadding);
        }
    }

    /**
     * Binds whatever the control view reports as current, so after a sub-video switch that sub
     * video is used rather than the card.
     */
    public void bindVideoViewIfNeed() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32009")) {
            change.ipc$dispatch("32009", new Object[]{this});
            return;
        }

        final VideoData currentVideoData = mControlView.getCurrentVideoData();
        AssertUtil.assertNotNull(currentVideoData);
        bindVideoViewIfNeed(currentVideoData);
    }

    public void doLikeCallback(VideoData videoData) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32041")) {
            change.ipc$dispatch("32041", new Object[]{this, videoData});
            return;
        }

        if (mControlView != null) {
            mControlView.doLikeCallback(videoData);
        }
    }

    @VisibleForTesting
    public ImmersiveVideoControlView getControlView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32052")) {
            return (ImmersiveVideoControlView) change.ipc$dispatch("32052", new Object[]{this});
        }

        return mControlView;
    }

    @Nullable
    public IVideoProvider getVideoProvider() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32093")) {
            return (IVideoProvider) change.ipc$dispatch("32093", new Object[]{this});
        }
        // Gives null when the manager or its provider is absent, so callers need a null check.
        return mPlayerManager != null ? mPlayerManager.getVideoProvider() : null;
    }

    public void notifyLoadingChanged(boolean isLoading) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32135")) {
            change.ipc$dispatch("32135", new Object[]{this, isLoading});
            return;
        }

        if (mControlView != null) {
            mControlView.notifyLoadingChanged(isLoading);
        }
    }

    public void notifyPlayerFavorite(boolean isOpen) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32160")) {
            change.ipc$dispatch("32160", new Object[]{this, isOpen});
            return;
        }

        // Any missing link in the chain makes this a silent no-op; the favorite data always comes
        // from the card in mVideoData, not from a sub video.
        if (mPlayerManager != null && mPlayerManager.getVideoProvider() != null && mPlayerManager.getVideoProvider().getPlayerCallBack() != null && mVideoData != null) {
            FavoriteData favoriteData = mPlayerManager.buildFavoriteData(mVideoData);
            mPlayerManager.getVideoProvider().getPlayerCallBack().dispatchPlayerFavorite(favoriteData, isOpen);
        }
    }

    @Override
    public void onAttachedToWindow() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32174")) {
            change.ipc$dispatch("32174", new Object[]{this});
            return;
        }

        super.onAttachedToWindow();
        if (mControlView != null) {
            mControlView.enableProgress(true);
        }
        // Attach may happen many times, so registration is guarded to avoid registering the same
        // subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Mute events sent while the widget was detached and unregistered were missed, so the
        // entry is recomputed from the setting here.
        if (mControlView != null) {
            mControlView.setCancelMuteVisible(ImmersiveMuteSetting.instance().needShowCancelMuteEntry());
        }
    }

    @Override
    public void onBindPlayer(VideoViewImpl2 videoView) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32181")) {
            change.ipc$dispatch("32181", new Object[]{this, videoView});
            return;
        }

        final VideoData currentVideoData = mControlView.getCurrentVideoData();
        ImmersiveLogger.d(TAG, "onBindPlayer :" + currentVideoData.toSimpleString());
        if (mVideoViewContainer != null) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            mVideoViewContainer.addView(videoView.getVideoView(), layoutParams);
            // landscape video in mini screen mode is shifted up
            if (!currentVideoData.isVr && mPlayerManager.isPlayerMiniScreen()) {
                ViewGroup viewGroup = (ViewGroup) videoView.getVideoView();
                if (viewGroup != null && viewGroup.getChildCount() > 0) {
                    final View child = viewGroup.getChildAt(0);
                    // Only landscape video moves, by a -50dp top margin on the first child of the
                    // player view; a 1920x1080 video moves, while 1080x1920 and square video keep
                    // their margin.
                    if (currentVideoData.videoWidth > currentVideoData.videoHeight) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                        int needTopMargin = ResHelper.dpToPxInt(-50);
                        // The params are reassigned only when the margin differs, so a repeated
                        // bind does not trigger another layout request.
                        if (marginLayoutParams != null && needTopMargin != marginLayoutParams.topMargin) {
                            marginLayoutParams.topMargin = needTopMargin;
                            child.setLayoutParams(marginLayoutParams);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32192")) {
            change.ipc$dispatch("32192", new Object[]{this, newConfig});
            return;
        }

        super.onConfigurationChanged(newConfig);
        // A configuration change can change screen height and width, so the ratio test and the
        // offset are redone.
        updateVideoContainerPadding();
    }

    @Override
    public void onDetachedFromWindow() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32211")) {
            change.ipc$dispatch("32211", new Object[]{this});
            return;
        }

        // Progress updates stop and the overlay resets, but the video view stays in the container,
        // so on reattach bindVideoViewIfNeed skips binding while it remains.
        super.onDetachedFromWindow();
        ImmersiveLogger.d(TAG, "onDetachedFromWindow id:" + mVideoData.id);
        if (mControlView != null) {
            mControlView.enableProgress(false);
            mControlView.reset();
        }
        //don't unBindPlayer
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMuteStateChangedTemp(@NonNull ImmersiveMuteStateChangedEvent muteStateChangedEvent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32222")) {
            change.ipc$dispatch("32222", new Object[]{this, muteStateChangedEvent});
            return;
        }

        if (mControlView != null) {
            // The event's mute flag drives visibility directly: muted shows the cancel-mute entry,
            // unmuted hides it.
            mControlView.setCancelMuteVisible(muteStateChangedEvent.mute);
        }
    }

    @Subscribe
    public void onSettingFlagUpdated(@NonNull SearchEvent event) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32232")) {
            change.ipc$dispatch("32232", new Object[]{this, event});
            return;
        }

        // Other setting keys are ignored; only this one makes the entry be recomputed from
        // ImmersiveMuteSetting.
        if (StringUtils5.isEqual("immersive_playing_mute", event.key)) {
            mControlView.setCancelMuteVisible(ImmersiveMuteSetting.instance().needShowCancelMuteEntry());
        }
    }

    public void onSubscribeStateChanged() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32253")) {
            change.ipc$dispatch("32253", new Object[]{this});
            return;
        }

        if (mControlView != null) {
            mControlView.onSubscribeStateChanged();
        }
    }

    /**
     * Does no work after the dispatch check; video views leave the container only through
     * detachVideo.
     */
    @Override
    public void onUnBindPlayer(VideoViewImpl2 videoView) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32261")) {
            change.ipc$dispatch("32261", new Object[]{this, videoView});
            return;
        }
    }

    public void replayVideoIfNeed(boolean mute) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32273")) {
            change.ipc$dispatch("32273", new Object[]{this, mute});
            return;
        }

        if (mControlView != null) {
            mControlView.replayVideoIfNeed(mute);
        }
    }

    /**
     * Like onUnBindPlayer, this anchor callback does nothing after the dispatch check.
     */
    @Override
    public void reportScrollViewId(int scrollViewId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32286")) {
            change.ipc$dispatch("32286", new Object[]{this, scrollViewId});
            return;
        }

    }

    public void setBanner(VideoData videoData) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32314")) {
            change.ipc$dispatch("32314", new Object[]{this, videoData});
            return;
        }

        if (mControlView != null) {
            mControlView.setBanner(videoData);
        }
    }

    public void setCommentCount(VideoData videoData) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32323")) {
            change.ipc$dispatch("32323", new Object[]{this, videoData});
            return;
        }

        if (mControlView != null) {
            mControlView.setCommentCount(videoData);
        }
    }

    public void setGestureModeListener(@Nullable GestureModeListener gestureModeListener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32338")) {
            change.ipc$dispatch("32338", new Object[]{this, gestureModeListener});
            return;
        }

        mGestureModeListener = gestureModeListener;
    }

    public void setImmersiveViewModel(@NonNull ImmersiveVideoViewModel immersiveViewModel) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32355")) {
            change.ipc$dispatch("32355", new Object[]{this, immersiveViewModel});
            return;
        }

        mControlView.setImmersiveViewModel(immersiveViewModel);
    }

    public void setLikeState(VideoData videoData) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32365")) {
            change.ipc$dispatch("32365", new Object[]{this, videoData});
            return;
        }

        if (mControlView != null) {
            mControlView.setLikeState(videoData);
        }
    }

    public void setShare(VideoData videoData) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32373")) {
            change.ipc$dispatch("32373", new Object[]{this, videoData});
            return;
        }

        if (mControlView != null) {
            mControlView.setShare(videoData);
        }
    }

    public void setVideoData(VideoData videoData) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32387")) {
            change.ipc$dispatch("32387", new Object[]{this, videoData});
            return;
        }

        // The card is stored before the overlay is updated, and the padding update runs after it
        // so it reads the overlay's new current video.
        mVideoData = videoData;
        if (mControlView != null) {
            mControlView.setVideoData(videoData);
        }
        updateVideoContainerPadding();
    }

    public void unBindVideoView(boolean isNeedCover) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32402")) {
            change.ipc$dispatch("32402", new Object[]{this, isNeedCover});
            return;
        }

        // The provider is released from the overlay before the cover is shown, and the container
        // is emptied in either case so a later bind call can rebind.
        if (mControlView != null) {
            mControlView.unBindVideoProvider();
            if (isNeedCover) {
                mControlView.showCover();
            }
        }
        detachVideo();
    }
}
