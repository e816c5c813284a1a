/*
 * Renders a feed card around a single video player and switches its overlays by the bound item's
 * kind. Short-video items get a big play icon, a play-time label and a video mark. Live items get
 * a live status bar placed in a row beside the video mark, and heartbeat statistics when they are
 * live video streams. Any other item gets all overlays hidden. Overlay views are created lazily
 * the first time a kind needs them and are afterwards only shown or hidden, while live binds also
 * subscribe to room status events on the default EventBus until the next non-live bind, unbind or
 * detach.
 */
package com.calteno.open.feedsimpl.channel.ui.card.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feedsimpl.channel.ui.card.live.FeedsLiveStatusBar;
import com.calteno.open.feedsimpl.channel.utils.VideoCardUtils;
import com.calteno.open.feedsimpl.channel.widget.video.common.ChannelVideoPlayerConfig;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.stat.business.LiveHeartbeatStatManager;
import com.calteno.open.framework.ui.util.ViewUtils;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.video.PlayerCallBack;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ArticleItem2;
import unnamed.ReportParams;
import unnamed.SpecialCodeChecker;
import unnamed.DimensionResources;
import unnamed.LiveRoomUtilKt;
import unnamed.FeedCardUtils;
import unnamed.LiveRoomOverlayData;
import unnamed.LiveStatusInfo;
import unnamed.FeedItem;
import unnamed.TopActivityTracker;
import unnamed.StringResources8;
import unnamed.PayloadHolder;
import unnamed.ConstraintLayoutUtils;
import unnamed.VideoViewImpl2;
import unnamed.VideoPlayLabelWidget;
import unnamed.ResHelper;
import unnamed.VideoPlayIconHelper;

/**
 * Acts as its own ILiveHeartbeatStatInfoGetter: handleLiveVideoItem gives this widget to the
 * heartbeat manager, which reads foreground state, play state, scene and stat args back through
 * the four getter methods below at call time. The manager exists only while a live video item is
 * bound; the other bind paths, unbind and detach set it back to null.
 */
public class SupportVideoAndLiveVideoWidget extends AbstractVideoWidget implements LiveHeartbeatStatManager.ILiveHeartbeatStatInfoGetter {
    /**
     * Methods consult this first: when AndroidInstantRuntime.support reports a handler for the
     * method's key, the arguments are forwarded through ipc$dispatch and the method's own logic is
     * skipped.
     */
    private static transient IpChange $ipChange;
    private static final String TAG = SupportVideoAndLiveVideoWidget.class.getSimpleName();

    /**
     * Created only by lazyInitBigPlayIcon on the first short-video bind and attached to
     * mIflowVideoWrapper; it stays null for a widget that has shown only live or other items,
     * which the visibility helpers tolerate.
     */
    @Nullable
    public ImageView mBigPlayIcon;
    /**
     * Created on the first live bind and put in the view tree only by
     * wrapLiveStatusWithVideoMarkByLinearLayout, which runs while the bar has no parent, so the
     * row is built once and then reused.
     */
    @Nullable
    public FeedsLiveStatusBar mLiveStatusWidget;
    /**
     * ConstraintLayout that holds mIflowVideoWrapper at a fixed aspect ratio; this, not the inner
     * wrapper, is the child added to this widget.
     */
    @Nullable
    public ConstraintLayout mVideoWrapper;
    /**
     * Created once in initVideoView before the inner wrapper exists, so onBindPlayer and
     * onUnBindPlayer add and remove the same instance.
     */
    @Nullable
    private PlayerCallBack.VideoCardMutedUpdate mVideoCardMutedUpdate;

    //直播相关
    @Nullable
    private LiveHeartbeatStatManager mLiveHeartbeatStatManager;
    /**
     * Rebuilt as a new map on each live video bind; the other bind paths don't clear it, so it is
     * null until the first such bind and afterwards holds the args of the latest one.
     */
    @Nullable
    public Map<String, String> mLiveVideoStatBizArgs;

    /**
     * 用来标记该 item 是有视频的（视频和视频直播中的视频）
     */
    private boolean hasVideos;
    private boolean mIsPlayControlSupported;

    public SupportVideoAndLiveVideoWidget(Context context, @Nullable IObserver uiObserver, int fixImgRatio) {
        this(context, uiObserver, fixImgRatio, false);
    }

    public SupportVideoAndLiveVideoWidget(Context context, @Nullable IObserver uiObserver, int fixImgRatio,
                                          boolean isPlayControlSupported) {
        super(context, uiObserver);
        mIsPlayControlSupported = isPlayControlSupported;
    }

    /**
     * Like the other change*Visible helpers, this does nothing while the view is still null, so
     * callers may toggle overlays that haven't been created yet; hiding uses GONE, so the icon
     * takes no layout space.
     */
    private void changeBigPlayIconVisible(boolean visible) {
        if (AndroidInstantRuntime.support($ipChange, "47728")) {
            $ipChange.ipc$dispatch("47728", new Object[]{this, visible});
            return;
        }
        if (mBigPlayIcon != null) {
            mBigPlayIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void changeLiveStatusVisible(boolean visible) {
        if (AndroidInstantRuntime.support($ipChange, "47729")) {
            $ipChange.ipc$dispatch("47729", new Object[]{this, visible});
            return;
        }
        if (mLiveStatusWidget != null) {
            mLiveStatusWidget.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void changePlayTimeLabelVisible(boolean visible) {
        if (AndroidInstantRuntime.support($ipChange, "47730")) {
            $ipChange.ipc$dispatch("47730", new Object[]{this, visible});
            return;
        }
        // mPlayIcon exists only after lazyInitPlayTimeLabel, which only the short-video path
        // calls.
        if (mPlayIcon != null) {
            if (visible) {
                mPlayIcon.show();
            } else {
                mPlayIcon.hide();
            }
        }
    }

    private void changeVideoMarkWidgetVisible(boolean visible) {
        if (AndroidInstantRuntime.support($ipChange, "47731")) {
            $ipChange.ipc$dispatch("47731", new Object[]{this, visible});
            return;
        }
        // Both the wrapper and the mark widget it returns are checked, because this can run before
        // either is available.
        if (mIflowVideoWrapper != null && mIflowVideoWrapper.getVideoMarkWidget() != null) {
            mIflowVideoWrapper.getVideoMarkWidget().tryToSetVisibility(visible);
        }
    }

    /**
     * Picks one of three layouts after the superclass has bound the item. The short-video test
     * runs first, so an item that passes it takes the video path even if its invalid id also
     * passes SpecialCodeChecker. Only the live path keeps this widget on the EventBus, so a card
     * rebound from a live item to another kind stops receiving room status events.
     */
    @Override
    public void bind(@NonNull FeedItem feedItem) {
        if (AndroidInstantRuntime.support($ipChange, "47727")) {
            $ipChange.ipc$dispatch("47727", new Object[]{this, feedItem});
            return;
        }
        super.bind(feedItem);
        if (isVideoItemType()) {
            handleVideoItem();
            unregisterEventBus();
        } else if (SpecialCodeChecker.isTargetCode(feedItem.getInvalidId())) {
            handleLiveVideoItem();
            registerEventBus();
        } else {
            handleOtherItem();
            unregisterEventBus();
        }
    }

    /**
     * Returns fresh params anchored top-start with equal left and top margins from common_dimen_8.
     * wrapLiveStatusWithVideoMarkByLinearLayout reads only their leftMargin, as the row spacing,
     * and their gravity; being public and non-final, a subclass can change both.
     */
    @NonNull
    public FrameLayout.LayoutParams createLiveStatusWidgetLp() {
        if (AndroidInstantRuntime.support($ipChange, "47733")) {
            return (FrameLayout.LayoutParams) $ipChange.ipc$dispatch("47733", new Object[]{this});
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        layoutParams.leftMargin = layoutParams.topMargin = ResHelper.getDimenAsInt(DimensionResources.common_dimen_8);
        return layoutParams;
    }

    @Nullable
    public PlayerCallBack.VideoCardMutedUpdate createVideoCardMutedUpdateListener() {
        if (AndroidInstantRuntime.support($ipChange, "47735")) {
            return (PlayerCallBack.VideoCardMutedUpdate) $ipChange.ipc$dispatch("47735", new Object[]{this});
        }

        return new PlayerCallBack.VideoCardMutedUpdate() {
            private static transient IpChange $ipChange;

            @Override
            public void notifyMutedUpdate(boolean isMuted) {
                if (AndroidInstantRuntime.support($ipChange, "47722")) {
                    $ipChange.ipc$dispatch("47722", new Object[]{this, isMuted});
                    return;
                }
                // The listener is registered only from the wrapper's onBindPlayer override, so
                // mIflowVideoWrapper is already assigned when it fires.
                mIflowVideoWrapper.setMuted(isMuted);
                // The second argument is 1 when muted and 2 when unmuted; the first is always 0
                // here.
                FeedCardUtils.updateCardVoiceType(0, isMuted ? 1 : 2);
            }
        };
    }

    /**
     * Delegates without a null check, so like seekTo and the setters below it requires
     * initVideoView to have run.
     */
    @Nullable
    public PlayerStateData.PlayStatus getCurrentPlayStatus() {
        if (AndroidInstantRuntime.support($ipChange, "47736")) {
            return (PlayerStateData.PlayStatus) $ipChange.ipc$dispatch("47736", new Object[]{this});
        }
        return mIflowVideoWrapper.getCurrentPlayStatus();
    }

    @Nullable
    @Override
    public Boolean getHeartbeatStatInfoIsForeground() {
        if (AndroidInstantRuntime.support($ipChange, "47737")) {
            return (Boolean) $ipChange.ipc$dispatch("47737", new Object[]{this});
        }
        // Taken from TopActivityTracker, not from this view's own visibility.
        return TopActivityTracker.isInForeground();
    }

    @Override
    public String getHeartbeatStatInfoLiveScene() {
        if (AndroidInstantRuntime.support($ipChange, "47740")) {
            return (String) $ipChange.ipc$dispatch("47740", new Object[]{this});
        }
        // The same fixed scene value is reported for every item this widget shows.
        return "1";
    }

    @Nullable
    @Override
    public Boolean getHeartbeatStatInfoIsPlaying() {
        if (AndroidInstantRuntime.support($ipChange, "47739")) {
            return (Boolean) $ipChange.ipc$dispatch("47739", new Object[]{this});
        }
        // Read at call time, so the manager sees the current state rather than a value saved at
        // bind.
        return isPlaying();
    }

    @Override
    public Map<String, String> getLiveHeartbeatStatInfo() {
        if (AndroidInstantRuntime.support($ipChange, "47741")) {
            return (Map<String, String>) $ipChange.ipc$dispatch("47741", new Object[]{this});
        }
        // Returns the map itself as built by the latest live video bind, or null before the first
        // one.
        return mLiveVideoStatBizArgs;
    }

    @Override
    @NonNull
    public ChannelVideoPlayerConfig getVideoPlayerConfig() {
        if (AndroidInstantRuntime.support($ipChange, "47742")) {
            return (ChannelVideoPlayerConfig) $ipChange.ipc$dispatch("47742", new Object[]{this});
        }
        // Builds a new config on each call, so a caller may change the result without affecting
        // later calls; it starts unmuted, without autoplay and with the cover hidden.
        return new ChannelVideoPlayerConfig()
                .setContentType(2)
                .setAutoPlay(false)
                .setMute(false)
                .setLayerType(View.LAYER_TYPE_NONE)
                .setShowBottomBar(true)
                .setHideCover(true)
                .setFullScreenEnabled(true);
    }

    /**
     * 将 IflowVideoWrapper 包装一层 ConstraintLayout(mVideoWrapper)，并将 IflowVideoWrapper 的左右边距归零
     */
    public void initVideoView() {
        if (AndroidInstantRuntime.support($ipChange, "47747")) {
            $ipChange.ipc$dispatch("47747", new Object[]{this});
            return;
        }

        // The mute listener must exist before the wrapper below can bind a player, since the
        // wrapper's onBindPlayer registers it; the null check keeps a single instance if this runs
        // again.
        if (mVideoCardMutedUpdate == null) {
            mVideoCardMutedUpdate = createVideoCardMutedUpdateListener();
        }

        // Captured once in a final local so every bind adds and every unbind removes the same
        // instance; the default createShareClickListener yields null.
        final PlayerCallBack.ShareClickListener shareClickListener = createShareClickListener();
        // The anonymous wrapper chains each player bind and unbind: superclass handling first,
        // then this widget's hook for the mute listener, then the share listener.
        mIflowVideoWrapper = new IflowVideoWrapper(getContext(), mUiObserver) {
            private static transient IpChange $ipChange;

            @Override
            public void onBindPlayer(VideoViewImpl2 videoView) {
                if (AndroidInstantRuntime.support($ipChange, "47717")) {
                    $ipChange.ipc$dispatch("47717", new Object[]{this, videoView});
                    return;
                }
                super.onBindPlayer(videoView);
                SupportVideoAndLiveVideoWidget.this.onBindPlayer(videoView);
                videoView.getPlayerCallBack().addListener(PlayerCallBack.ShareClickListener.class, shareClickListener);
            }

            @Override
            public void onUnBindPlayer(VideoViewImpl2 videoView) {
                if (AndroidInstantRuntime.support($ipChange, "47719")) {
                    $ipChange.ipc$dispatch("47719", new Object[]{this, videoView});
                    return;
                }
                super.onUnBindPlayer(videoView);
                SupportVideoAndLiveVideoWidget.this.onUnBindPlayer(videoView);
                videoView.getPlayerCallBack().removeListener(PlayerCallBack.ShareClickListener.class, shareClickListener);
            }

        };

        // The resource holds a ConstraintLayout dimension ratio; the empty-value fallback "H,16:9"
        // makes the height follow the width, e.g. a 1080 px wide wrapper gets about 608 px.
        String videoAspectRatio = ResHelper.getString(StringResources8.feed_cover_video_aspect_ratio);
        if (TextUtils.isEmpty(videoAspectRatio)) {
            // 默认使用16:9
            videoAspectRatio = "H,16:9";
        }
        mVideoWrapper = ConstraintLayoutUtils.wrapWithConstraintLayout(mIflowVideoWrapper, videoAspectRatio);

        // The cast relies on wrapWithConstraintLayout having given the inner wrapper
        // ConstraintLayout params; zeroing both side margins lets the video span the full width of
        // mVideoWrapper.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mIflowVideoWrapper.getLayoutParams();
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the height set by the
        // aspect ratio.
        addView(mVideoWrapper, new LinearLayout.LayoutParams(-1, -2));

        //卡片UI相关的初始化
        VideoCardUtils.applyWrapperStyle(mIflowVideoWrapper);
    }

    /**
     * Builds only the video area; every overlay is created later, by kind, during bind.
     */
    @Override
    public void initViews(@NonNull Context context) {
        if (AndroidInstantRuntime.support($ipChange, "47749")) {
            $ipChange.ipc$dispatch("47749", new Object[]{this, context});
            return;
        }

        initVideoView();
    }

    /**
     * Same SpecialCodeChecker test that bind uses for its live branch, but applied to mArticle and
     * false when no article is bound.
     */
    public boolean isLiveItemType() {
        if (AndroidInstantRuntime.support($ipChange, "47751")) {
            return (Boolean) $ipChange.ipc$dispatch("47751", new Object[]{this});
        }
        if (mArticle == null) { return false; }
        return SpecialCodeChecker.isTargetCode(mArticle.getInvalidId());
    }

    /**
     * Narrower than isLiveItemType: only invalid ids 111, 116 and 117 count, and only these items
     * get a heartbeat manager and stat args in handleLiveVideoItem.
     */
    public boolean isLiveVideoItemType() {
        if (AndroidInstantRuntime.support($ipChange, "47753")) {
            return (Boolean) $ipChange.ipc$dispatch("47753", new Object[]{this});
        }
        if (mArticle == null) { return false; }
        return mArticle.getInvalidId() == 111 || mArticle.getInvalidId() == 116 || mArticle.getInvalidId() == 117;
    }

    /**
     * Decides the short-video branch in bind by returning what FeedCardUtils.isLiveItemType
     * reports for the article content, or false with no article.
     */
    public boolean isVideoItemType() {
        if (AndroidInstantRuntime.support($ipChange, "47755")) {
            return (Boolean) $ipChange.ipc$dispatch("47755", new Object[]{this});
        }
        if (mArticle == null) { return false; }
        return FeedCardUtils.isLiveItemType(mArticle.getContent());
    }

    public void lazyInitBigPlayIcon() {
        if (AndroidInstantRuntime.support($ipChange, "47757")) {
            $ipChange.ipc$dispatch("47757", new Object[]{this});
            return;
        }
        // Created and attached once; later binds reuse the icon and only toggle its visibility.
        if (mBigPlayIcon == null) {
            mBigPlayIcon = VideoPlayIconHelper.addVideoPlayIcon(mIflowVideoWrapper);
        }
    }

    public void lazyInitLiveStatusWidget() {
        if (AndroidInstantRuntime.support($ipChange, "47758")) {
            $ipChange.ipc$dispatch("47758", new Object[]{this});
            return;
        }
        // Creates the bar without attaching it; handleLiveVideoItem attaches it through the row
        // layout.
        if (mLiveStatusWidget == null) {
            mLiveStatusWidget = new FeedsLiveStatusBar(getContext());
        }
    }

    public void lazyInitPlayTimeLabel() {
        if (AndroidInstantRuntime.support($ipChange, "47759")) {
            $ipChange.ipc$dispatch("47759", new Object[]{this});
            return;
        }
        // Set up with init() before attach() adds it to the wrapper; created once and reused for
        // later short-video binds.
        if (mPlayIcon == null) {
            mPlayIcon = new VideoPlayLabelWidget(getContext());
            mPlayIcon.init();
            mPlayIcon.attach(mIflowVideoWrapper);
        }
    }

    public void onBindPlayer(@Nullable VideoViewImpl2 videoView) {
        if (AndroidInstantRuntime.support($ipChange, "47761")) {
            $ipChange.ipc$dispatch("47761", new Object[]{this, videoView});
            return;
        }
        // A null view or null callback holder skips registration; the listener is registered under
        // its interface class, which onUnBindPlayer uses to remove it.
        if (videoView != null && videoView.getPlayerCallBack() != null) {
            videoView.getPlayerCallBack().addListener(PlayerCallBack.VideoCardMutedUpdate.class, mVideoCardMutedUpdate);
        }
    }

    @Override
    public void onDetachFromWindow() {
        if (AndroidInstantRuntime.support($ipChange, "47763")) {
            $ipChange.ipc$dispatch("47763", new Object[]{this});
            return;
        }

        // Stops any running heartbeat and drops the manager before leaving the EventBus; a later
        // live video bind creates a new manager.
        super.onDetachFromWindow();
        if (mLiveHeartbeatStatManager != null) {
            mLiveHeartbeatStatManager.stopHeartbeat();
            mLiveHeartbeatStatManager = null;
        }
        unregisterEventBus();
    }

    @Override
    public void onHideCardUI() {
        if (AndroidInstantRuntime.support($ipChange, "47765")) {
            $ipChange.ipc$dispatch("47765", new Object[]{this});
            return;
        }
        // Hides the three video overlays after the superclass hook; the live status bar keeps its
        // current visibility.
        super.onHideCardUI();
        changePlayTimeLabelVisible(false);
        changeBigPlayIconVisible(false);
        changeVideoMarkWidgetVisible(false);
    }

    private void registerEventBus() {
        if (AndroidInstantRuntime.support($ipChange, "47771")) {
            $ipChange.ipc$dispatch("47771", new Object[]{this});
            return;
        }

        // The check makes repeated live binds harmless, since greenrobot EventBus throws when the
        // same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Called at the end of updateArticleInfo with the rebuilt status; it does nothing here, and a
     * subclass can override it to react.
     */
    public void onLiveInfoUpdated(@NonNull LiveStatusInfo liveStatusInfo) {
        if (AndroidInstantRuntime.support($ipChange, "47766")) {
            $ipChange.ipc$dispatch("47766", new Object[]{this, liveStatusInfo});
        }
    }

    /**
     * Delivered on the main thread while a live item is bound. Events are matched by comparing the
     * bound article's room id with the payload's, ignoring case, e.g. "ab12" matches "AB12";
     * events for other rooms, or for cards without a live room, are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveRoomStatusChanged(PayloadHolder liveStatusInfo) {
        if (AndroidInstantRuntime.support($ipChange, "47767")) {
            $ipChange.ipc$dispatch("47767", new Object[]{this, liveStatusInfo});
            return;
        }
        if (mArticle != null && mArticle.getContent().liveRoom != null && mArticle.getContent().liveRoom.roomId.equalsIgnoreCase(liveStatusInfo.payload.roomId)) {
            if (mLiveStatusWidget != null) {
                mLiveStatusWidget.update(liveStatusInfo.payload);
            }
            // Applied to the article whether or not the status bar exists.
            LiveRoomUtilKt.applyLiveStatusDefault(mArticle, liveStatusInfo);
        }
    }

    @Override
    public void onPlayStateChanged(PlayerStateData.PlayStatus oldStatus, PlayerStateData.PlayStatus newStatus) {
        if (AndroidInstantRuntime.support($ipChange, "47768")) {
            $ipChange.ipc$dispatch("47768", new Object[]{this, oldStatus, newStatus});
            return;
        }
        super.onPlayStateChanged(oldStatus, newStatus);
        // Heartbeats run only while the status is Playing and any other status stops them; with no
        // manager, as on every non-live-video card, both calls are skipped.
        if (newStatus == PlayerStateData.PlayStatus.Playing) {
            if (mLiveHeartbeatStatManager != null) {
                mLiveHeartbeatStatManager.startHeartbeat();
            }
        } else {
            if (mLiveHeartbeatStatManager != null) {
                mLiveHeartbeatStatManager.stopHeartbeat();
            }
        }
    }

    @Override
    public void onShowCardUI() {
        if (AndroidInstantRuntime.support($ipChange, "47769")) {
            $ipChange.ipc$dispatch("47769", new Object[]{this});
            return;
        }
        // hasVideos is set only by handleVideoItem, so live and other cards keep their overlays as
        // their bind handler left them.
        if (hasVideos) {
            changeBigPlayIconVisible(true);
            changePlayTimeLabelVisible(true);
            changeVideoMarkWidgetVisible(true);
        }
    }

    public void onUnBindPlayer(@Nullable VideoViewImpl2 videoView) {
        if (AndroidInstantRuntime.support($ipChange, "47770")) {
            $ipChange.ipc$dispatch("47770", new Object[]{this, videoView});
            return;
        }
        // Mirrors onBindPlayer, removing the same shared mute listener instance.
        if (videoView != null && videoView.getPlayerCallBack() != null) {
            videoView.getPlayerCallBack().removeListener(PlayerCallBack.VideoCardMutedUpdate.class, mVideoCardMutedUpdate);
        }
    }

    public void seekTo(@IntRange(from = 0) int milliSeconds) {
        if (AndroidInstantRuntime.support($ipChange, "47772")) {
            $ipChange.ipc$dispatch("47772", new Object[]{this, milliSeconds});
            return;
        }
        mIflowVideoWrapper.seekTo(milliSeconds);
    }

    public void setCoverErrorColor(int color) {
        if (AndroidInstantRuntime.support($ipChange, "47773")) {
            $ipChange.ipc$dispatch("47773", new Object[]{this, color});
            return;
        }
        mIflowVideoWrapper.setCoverErrorColor(color);
    }

    public void setPositionListener(@Nullable PlayerCallBack.PositionListener positionListener) {
        if (AndroidInstantRuntime.support($ipChange, "47774")) {
            $ipChange.ipc$dispatch("47774", new Object[]{this, positionListener});
            return;
        }
        mIflowVideoWrapper.setPositionListener(positionListener);
    }

    /**
     * Replaces the wrapper's config; getVideoPlayerConfig keeps building its defaults and doesn't
     * reflect what is set here.
     */
    public void setVideoPlayerConfig(@NonNull ChannelVideoPlayerConfig videoPlayerConfig) {
        if (AndroidInstantRuntime.support($ipChange, "47776")) {
            $ipChange.ipc$dispatch("47776", new Object[]{this, videoPlayerConfig});
            return;
        }
        mIflowVideoWrapper.setVideoPlayerConfig(videoPlayerConfig);
    }

    @Override
    public void unbind() {
        if (AndroidInstantRuntime.support($ipChange, "47777")) {
            $ipChange.ipc$dispatch("47777", new Object[]{this});
            return;
        }
        // Besides the detach cleanup, this also unbinds the live status bar, which stays in the
        // view tree for reuse on the next live bind.
        super.unbind();
        if (mLiveHeartbeatStatManager != null) {
            mLiveHeartbeatStatManager.stopHeartbeat();
            mLiveHeartbeatStatManager = null;
        }
        if (mLiveStatusWidget != null) {
            mLiveStatusWidget.unbind();
        }
        unregisterEventBus();
    }

    /**
     * Refreshes live room data from a newer copy of the item without a full rebind. mArticle must
     * already be bound, since it is used unchecked, and it is updated before updateVideoMarkWidget
     * so the mark reads the copied label.
     */
    @Override
    public void updateArticleInfo(@NonNull FeedItem feedItemWrapper) {
        if (AndroidInstantRuntime.support($ipChange, "47781")) {
            $ipChange.ipc$dispatch("47781", new Object[]{this, feedItemWrapper});
            return;
        }
        mArticle.getContent().liveRoom = feedItemWrapper.getContent().liveRoom;
        mArticle.getContent().total_watch_cnt = feedItemWrapper.getContent().total_watch_cnt;

        LiveStatusInfo liveStatusInfo = new LiveStatusInfo();
        // Without a live room, the status and watch-count switch keep the defaults of a new LiveStatusInfo. The watch count
        // and title are still copied.
        if (feedItemWrapper.getContent().liveRoom != null) {
            liveStatusInfo.liveStatus = feedItemWrapper.getContent().liveRoom.liveStatus;
            liveStatusInfo.watchCountSwitch = feedItemWrapper.getContent().liveRoom.watchCountSwitch;
        }
        // The watch count is copied unconditionally, e.g. a new count of 1200 reaches the status
        // bar even when liveRoom is null.
        liveStatusInfo.totalWatchCount = feedItemWrapper.getContent().total_watch_cnt;
        liveStatusInfo.title = feedItemWrapper.getTitle();
        LiveRoomUtilKt.copyItemLabel(mArticle, feedItemWrapper);
        updateVideoMarkWidget();

        if (mLiveStatusWidget != null) {
            mLiveStatusWidget.update(liveStatusInfo);
        }

        // Runs after the status bar update and also when no bar exists.
        onLiveInfoUpdated(liveStatusInfo);
    }

    public void updateVideoMarkWidget() {
        if (AndroidInstantRuntime.support($ipChange, "47783")) {
            $ipChange.ipc$dispatch("47783", new Object[]{this});
            return;
        }

        // A no-op until the wrapper, its mark widget and an article are all present.
        if (mIflowVideoWrapper != null && mIflowVideoWrapper.getVideoMarkWidget() != null && mArticle != null) {
            mIflowVideoWrapper.getVideoMarkWidget().update(mArticle);//更新视频标记
        }
    }

    @Nullable
    public PlayerCallBack.ShareClickListener createShareClickListener() {
        if (AndroidInstantRuntime.support($ipChange, "47734")) {
            return (PlayerCallBack.ShareClickListener) $ipChange.ipc$dispatch("47734", new Object[]{this});
        }
        // Returns null here; initVideoView calls this once and reuses the result for every player
        // bind and unbind.
        return null;
    }

    private void unregisterEventBus() {
        if (AndroidInstantRuntime.support($ipChange, "47779")) {
            $ipChange.ipc$dispatch("47779", new Object[]{this});
            return;
        }

        // Called by each non-live bind, unbind and detach; the check makes it a no-op when this
        // widget isn't registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 直播卡片类型初始化
     */
    private void handleLiveVideoItem() {
        if (AndroidInstantRuntime.support($ipChange, "47743")) {
            $ipChange.ipc$dispatch("47743", new Object[]{this});
            return;
        }
        // On the first live bind the new bar has no parent, so it is put in a row beside the video
        // mark; later binds find it already parented and skip this step.
        lazyInitLiveStatusWidget();
        if (mLiveStatusWidget != null && mLiveStatusWidget.getParent() == null) {
            wrapLiveStatusWithVideoMarkByLinearLayout();
        }
        changePlayTimeLabelVisible(false);
        if (mLiveStatusWidget != null) {
            // The content must be an ArticleItem2, as the cast is unchecked.
            LiveRoomOverlayData overlayData = LiveRoomOverlayData.fromBean((ArticleItem2) mArticle.getContent());
            mLiveStatusWidget.setBottomData(overlayData, null);
        }
        // The status bar and video mark are shown first; the branch for non-video live items below
        // hides the mark again.
        changeLiveStatusVisible(true);
        changeVideoMarkWidgetVisible(true);
        //视频直播逻辑
        hasVideos = false;
        // hasVideos is false at this point for every live item, so onShowCardUI won't bring back
        // the play overlays.
        if (isLiveVideoItemType()) {
            changeBigPlayIconVisible(false);
            // Created once and kept across consecutive live video binds, with this widget as its
            // value getter.
            if (mLiveHeartbeatStatManager == null) {
                mLiveHeartbeatStatManager = new LiveHeartbeatStatManager();
                mLiveHeartbeatStatManager.setLiveHeartbeatStatInfoGetter(this);
            }
            // A fresh map on each bind, so args from the previous item don't carry over; 8 is only
            // the initial capacity.
            mLiveVideoStatBizArgs = new HashMap<>(8);
            ReportParams.fillContentParams(null, mLiveVideoStatBizArgs, mArticle);
        } else {
            changeBigPlayIconVisible(false);
            changeVideoMarkWidgetVisible(false);
            // Live items outside ids 111, 116 and 117 get no heartbeat.
            mLiveHeartbeatStatManager = null;
        }
    }

    /**
     * 其他类型卡片初始化
     */
    private void handleOtherItem() {
        if (AndroidInstantRuntime.support($ipChange, "47744")) {
            $ipChange.ipc$dispatch("47744", new Object[]{this});
            return;
        }
        // Every overlay is hidden and hasVideos is cleared, so onShowCardUI leaves them hidden;
        // the superclass is then asked to show the card UI.
        hasVideos = false;
        changePlayTimeLabelVisible(false);
        changeLiveStatusVisible(false);
        changeBigPlayIconVisible(false);
        changeVideoMarkWidgetVisible(false);

        showCardUI(true);
        mLiveHeartbeatStatManager = null;
    }

    /**
     * 短视频卡片初始化
     */
    private void handleVideoItem() {
        if (AndroidInstantRuntime.support($ipChange, "47746")) {
            $ipChange.ipc$dispatch("47746", new Object[]{this});
            return;
        }
        // Marks this card so onShowCardUI restores the overlays whenever the card UI returns.
        hasVideos = true;
        lazyInitBigPlayIcon();
        lazyInitPlayTimeLabel();

        if (mPlayIcon != null) {
            mPlayIcon.bind(mArticle);
        }
        // Matches overlay visibility to the wrapper's card UI at bind time, e.g. a card bound
        // while its UI is hidden starts with all three overlays hidden.
        if (mIflowVideoWrapper.isCardUIShowing()) {
            changePlayTimeLabelVisible(true);
            changeBigPlayIconVisible(true);
            changeVideoMarkWidgetVisible(true);
        } else {
            changePlayTimeLabelVisible(false);
            changeBigPlayIconVisible(false);
            changeVideoMarkWidgetVisible(false);
        }
        // Hides a status bar left by an earlier live bind; the bar stays in the view tree.
        changeLiveStatusVisible(false);
        mLiveHeartbeatStatManager = null;
    }

    /**
     * 将直播状态与视频角标并列放入一个 LinearLayout，再添加到 IflowVideoWrapper 中
     */
    private void wrapLiveStatusWithVideoMarkByLinearLayout() {
        if (AndroidInstantRuntime.support($ipChange, "47785")) {
            $ipChange.ipc$dispatch("47785", new Object[]{this});
            return;
        }

        // Without the inner wrapper there is nothing to hold the row, so the status bar stays
        // unattached.
        if (mIflowVideoWrapper == null) { return; }

        // Used only for its left margin, passed as the row spacing, and its gravity; these params
        // are never set on the status bar itself.
        FrameLayout.LayoutParams liveStatusWidgetLayoutParams = createLiveStatusWidgetLp();

        LinearLayout linearLayout = ViewUtils.createRowLayout(getContext(),
                mLiveStatusWidget,
                mIflowVideoWrapper.getVideoMarkWidget(),
                liveStatusWidgetLayoutParams.leftMargin);

        //调整新线性布局的位置
        FrameLayout.LayoutParams linearLayoutLayoutParams = new FrameLayout.LayoutParams(-1, -2);
        // The row spans the full width with wrapped height and takes the same top-start gravity.
        linearLayoutLayoutParams.gravity = liveStatusWidgetLayoutParams.gravity;

        // The row goes into mIflowVideoWrapper, not into the outer mVideoWrapper.
        mIflowVideoWrapper.addView(linearLayout, linearLayoutLayoutParams);
    }

}
