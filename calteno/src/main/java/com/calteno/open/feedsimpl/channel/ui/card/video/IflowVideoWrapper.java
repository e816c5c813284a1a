/*
 * Wraps one feed card's video area: a rounded container holds the cover image, a top-left mark
 * widget and, while a player is bound, the shared player view. The card asks the
 * ChannelVideoManager singleton to play, stop or pause the bound FeedItem, and that manager
 * attaches its player here through onBindPlayer and detaches it through onUnBindPlayer. Most state
 * queries first check that the manager's current item is this card's article and that a view with
 * DEFAULT_VIDEO_WIDGET_ID is in the hierarchy, so a recycled card never reports another card's
 * playback. Player events are forwarded to the outside listeners and, for some events, to the UI
 * observer as numbered events.
 */
package com.calteno.open.feedsimpl.channel.ui.card.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;
import com.calteno.open.feeds.ui.framework.pager.IScrollableTabItem;
import com.calteno.open.feedsimpl.channel.utils.VideoCardUtils;
import com.calteno.open.feedsimpl.channel.widget.base.VideoLeftTopMarkWidget;
import com.calteno.open.feedsimpl.channel.widget.video.ICardVideoAnchor;
import com.calteno.open.feedsimpl.channel.widget.video.common.ChannelVideoManager;
import com.calteno.open.feedsimpl.channel.widget.video.common.ChannelVideoPlayerConfig;
import com.calteno.open.feedsimpl.ui.widget.customview.RoundedFrameLayout;
import com.calteno.open.feedsimpl.ui.widget.windowmanager.gesture.WindowSwipeHelper;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.widget.imageview.ImageCoverView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.feeds.IFeedsLiveService;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.controller.state.PlayerExtendStateData;

import java.util.List;
import java.util.Map;

import unnamed.EventKeys;
import unnamed.UmsArticleInfo;
import unnamed.ArticleCacheUtil;
import unnamed.CollectionUtils3;
import unnamed.ColorResources5;
import unnamed.LiveRoomUtilKt;
import unnamed.DimenResIds;
import unnamed.PlayerStateUtil;
import unnamed.PlayerStateUtil2;
import unnamed.TrackerLogger2;
import unnamed.FeedItem;
import unnamed.ChannelVideoStatHelper;
import unnamed.VideoViewImpl2;
import unnamed.Logger4;
import unnamed.StringUtils5;
import unnamed.VideoLayerManager;
import unnamed.FeedsCommonConfigProvider;
import unnamed.MonitorTargetFactory;
import unnamed.ResHelper;
import unnamed.ItemInfo4;
import unnamed.RecyclableBundle;
import unnamed.ArticleItem2;
import unnamed.ViewUtils3;

/**
 * 封装好视频播放, 向外透出播放器事件 {@link #mPlayStateChangedListener}、{@link #mDisplayStateChangedListener}
 */
@SuppressLint("ViewConstructor")
public class IflowVideoWrapper extends FrameLayout implements IScrollableTabItem, WindowSwipeHelper.IScrollable, ICardVideoAnchor {

    private static final String TAG = "IflowVideoWrapper";

    /**
     * Id given to the player view when it is added; isVideoViewAttached, getVideoView and
     * removeVideoView all find the player by this id, not through mVideoView.
     */
    private final static int DEFAULT_VIDEO_WIDGET_ID = 8888;
    /**
     * Pixels added on the left and right of the small window's bounds in isLeftEdge. A window at
     * left 100 with width 200 gives a horizontal band from -200 to 600.
     */
    private final static int HORIZONTAL_MOVE_BUFFER = 300;

    /**
     * May be null, so each event dispatch checks it before calling handleEvent.
     */
    @Nullable
    private final IObserver mUiObserver;

    /**
     * Holds the cover and the mark widget, and holds the player view at child index 0 while one is
     * bound, so the player is drawn beneath both.
     */
    @NonNull
    private RoundedFrameLayout mRootContainer;
    @NonNull
    private final ImageCoverView mCover;
    /**
     * Second condition in doShowCover; when false the cover stays INVISIBLE even while the card UI
     * is showing.
     */
    private boolean mNeedCover = true;
    @NonNull
    private VideoLeftTopMarkWidget mVideoMarkWidget;

    /**
     * Set only in showCardUI. True while the cover is up and the player is not shown on this card.
     */
    private boolean mCardUIShowing = true;
    /**
     * When true, bind, unbind, stop and onUnBindPlayer leave the player view in the container. The
     * next onBindPlayer removes that leftover view before adding the new one.
     */
    private boolean mDelayRemoveVideoView;
    /**
     * Set in onBindPlayer. Cleared in onUnBindPlayer only when removal is not delayed, or at the
     * next bind.
     */
    @Nullable
    private VideoViewImpl2 mVideoView;
    @Nullable
    private VideoWrapperListener mVideoWrapperListener;
    @Nullable
    private PlayerCallBack.PositionListener mPositionListener;
    private int mScrollViewId;
    @Nullable
    private PlayerCallBack.AllowPlayInMobileNetworkListener mAllowPlayInMobileNetworkListener;
    @Nullable
    private PlayerCallBack.PlayStateChangedListener mPlayStateChangedListener;
    @Nullable
    private PlayerCallBack.DisplayStateChangedListener mDisplayStateChangedListener;
    /**
     * Created once in the constructor and handed to the manager on every play. The forwarded
     * target mPlayStateChangedListener is read when each event arrives, so a setter call made
     * after play still takes effect.
     */
    @Nullable
    private PlayerCallBack.PlayStateChangedListener mInnerPlayStateChangedListener;

    private boolean isMuted;
    @Nullable
    private FeedItem mArticle;
    /**
     * Its layerType decides how hasVideo looks for playable content: 0 checks the video list and 1
     * checks the live room.
     */
    @NonNull
    private ChannelVideoPlayerConfig mVideoPlayerConfig;
    /**
     * Boxed so that null means no custom color was set. playVideo applies the color only when it
     * is non-null.
     */
    private Integer mCustomBgColorWhenLoading;

    /**
     * Builds the fixed hierarchy (wrapper, then rounded container, then cover and mark widget) and
     * creates the listeners that playVideo later passes to the manager. The uiObserver argument
     * may be null.
     */
    public IflowVideoWrapper(@NonNull Context context, @Nullable IObserver uiObserver) {
        super(context);
        mUiObserver = uiObserver;

        mRootContainer = new RoundedFrameLayout(context);
        // -1 is MATCH_PARENT, so the rounded container fills the wrapper.
        addView(mRootContainer, new FrameLayout.LayoutParams(-1, -1));

        mCover = ImageCoverView.createFeed(context, mRootContainer);
        if (FeedsCommonConfigProvider.getInstance().isAddBackGroundColorToVideoCardCover()) {
            mCover.setBackgroundColor(ResHelper.getColor(ColorResources5.common_white_color));
        }
        mRootContainer.addView(mCover, new FrameLayout.LayoutParams(-1, -1));

        mVideoMarkWidget = new VideoLeftTopMarkWidget(getContext());
        // -2 is WRAP_CONTENT. The start margin reuses the top margin value, so the mark is inset
        // equally from the top and the start edge.
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(-2, -2);
        p.topMargin = ResHelper.getDimenAsInt(DimenResIds.infoflow_common_dimen_8);
        p.setMarginStart(p.topMargin);
        p.gravity = Gravity.START | Gravity.TOP;
        mRootContainer.addView(mVideoMarkWidget, p);

        // A tap on the cover is re-issued as a click on the wrapper, so a click listener set on
        // the wrapper handles card taps.
        mCover.setOnClickListener(v -> performClick());
        mVideoPlayerConfig = getChannelVideoPlayConfig();
        mAllowPlayInMobileNetworkListener = getAllowPlayInMobileNetworkListener();
        mInnerPlayStateChangedListener = getPlayStateChangedListener();
    }

    /**
     * Uses INVISIBLE rather than GONE, so the cover keeps its laid-out size; playVideo reads that
     * size to compute the aspect ratio.
     */
    private void doShowCover(boolean cardUIShowing) {
        if (cardUIShowing && mNeedCover) {
            mCover.setVisibility(VISIBLE);
        } else {
            mCover.setVisibility(INVISIBLE);
        }
    }

    /**
     * Returns false for a null room or when ServiceManager returns no live service; otherwise the
     * service decides.
     */
    private boolean hasLiveLine(@Nullable LiveRoom liveRoom) {
        boolean has = false;
        if (liveRoom == null) {
            return false;
        }

        IFeedsLiveService feedsLiveService = ServiceManager.Companion.getService(IFeedsLiveService.class);
        if (feedsLiveService != null) {
            has = feedsLiveService.hasLiveLine(liveRoom);
        }
        return has;
    }

    /**
     * Same manager check as the no-argument overload, but on a given article instead of mArticle.
     */
    private boolean isPlayingVideoAnchor(@Nullable FeedItem article) {
        return ChannelVideoManager.getInstance().isSameItem(article);
    }

    // ---------- IScrollableTabItem 实现 start

    @Override
    public int getTabIndex() {
        return 0;
    }

    @Override
    public void onTabIndexUpdated(int selectedTabIndex, int oldSelectedIndex) {
    }

    // ---------- IScrollableTabItem 实现 end

    @Override
    public boolean determineTouchEventPriority(MotionEvent event) {
        // Claims the touch only while a player view is attached and the raw screen point lies
        // inside the view with id mScrollViewId. It returns false if that view is missing, not
        // VISIBLE, or has no screen rect.
        if (isVideoViewAttached()) {
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            View quickWindow = findViewById(mScrollViewId);
            if (quickWindow == null || quickWindow.getVisibility() != View.VISIBLE) {
                return false;
            }
            Rect rect = ViewUtils3.getScreenRect(quickWindow);
            return rect != null && rect.contains(x, y);
        }
        return false;
    }

    /**
     * 手机网络下允许播放时回调，通知 UI 观察者
     */
    @Nullable
    public PlayerCallBack.AllowPlayInMobileNetworkListener getAllowPlayInMobileNetworkListener() {
        // Acts only when playback on mobile data is allowed. The pooled bundle is recycled after
        // the dispatch even when there is no observer, so it is never held past this call.
        return allow -> {
            if (allow) {
                RecyclableBundle dispatchData = RecyclableBundle.obtain();
                if (mUiObserver != null) {
                    mUiObserver.handleEvent(1312, dispatchData, null);
                }
                dispatchData.recycle();
            }
        };
    }

    @Override
    @Nullable
    public FeedItem getArticle() {
        return mArticle;
    }

    /**
     * 此处请勿直接修改，否则视频播放很容易出现问题
     */
    @NonNull
    public ChannelVideoPlayerConfig getChannelVideoPlayConfig() {
        // Returns a new config on each call: content type 0, no autoplay, muted, layer type 0.
        // With layer type 0, hasVideo takes the video-list path.
        return new ChannelVideoPlayerConfig()
                .setContentType(0)
                .setAutoPlay(false)
                .setMute(true)
                .setLayerType(0);
    }

    @Nullable
    public PlayerExtendStateData.NetWorkLockStatus getCurrentNetWorkStatus() {
        // Falls back to NetWorkUnLock when no player is bound or the player reports no state.
        return PlayerStateUtil2.getStateOrDefault(mVideoView, PlayerExtendStateData.NetWorkLockStatus.NetWorkUnLock);
    }

    @NonNull
    public PlayerStateData.PlayStatus getCurrentPlayStatus() {
        // Falls back to Unknown when no player is bound or the state is absent.
        return PlayerStateUtil2.getStateOrDefault(mVideoView, PlayerStateData.PlayStatus.Unknown);
    }

    @Nullable
    public ItemInfo4 getCurrentVideoLine() {
        // Null when no player, no video source, or no selected line.
        VideoSource mediaSource = mVideoView != null ? mVideoView.getVideoSource() : null;
        return mediaSource != null ? mediaSource.getSelectedLine() : null;
    }

    @Nullable
    public PlayerCallBack.PlayStateChangedListener getPlayStateChangedListener() {
        // Ignores changes while no article is bound. On Completed it sends event 1313 carrying the
        // article id, and then every change, Completed included, goes on to the outside listener.
        return (oldStatus, newStatus) -> {
            if (mArticle == null) {
                return;
            }

            if (newStatus == PlayerStateData.PlayStatus.Completed) {
                RecyclableBundle dispatchData = RecyclableBundle.obtain();
                dispatchData.put(EventKeys.KEY_ARTICLE_ID, mArticle.getId());
                if (mUiObserver != null) {
                    mUiObserver.handleEvent(1313, dispatchData, null);
                }
                dispatchData.recycle();
            }

            if (mPlayStateChangedListener != null) {
                mPlayStateChangedListener.notifyPlayStateChanged(oldStatus, newStatus);
            }
        };
    }

    @Nullable
    public Map<String, String> getStatBizArgs() {
        // Returns the video source's headers, or null when there is no player or no source.
        if (mVideoView != null && mVideoView.getVideoSource() != null) {
            return mVideoView.getVideoSource().getHeaders();
        }
        return null;
    }

    @NonNull
    public VideoLeftTopMarkWidget getVideoMarkWidget() {
        return mVideoMarkWidget;
    }

    @Nullable
    @Override
    public View getVideoView() {
        // Looks the player up by id inside this wrapper rather than returning mVideoView, so it
        // also sees a view left in place by delayed removal.
        return findViewById(DEFAULT_VIDEO_WIDGET_ID);
    }

    @Override
    public int getVideoViewBottom() {
        // Uses the wrapper's bottom edge in its parent's coordinates, since the player fills the
        // wrapper.
        return getBottom();
    }

    /**
     * 是否有视频
     */
    public boolean hasVideo(@Nullable FeedItem articleItem) {
        // A null article has no video. Layer type 0 needs a non-null first entry in the video
        // list: an empty list gives false, and a list whose first item is null also gives false.
        // Layer type 1 needs a live line, and any other layer type gives false.
        if (articleItem == null) {
            return false;
        }

        ArticleItem2 item = articleItem.getArticleItem();
        if (mVideoPlayerConfig.layerType == 0) {
            List<UmsArticleInfo> items = item.videos;
            return (CollectionUtils3.isCollectionEmpty(items) ? null : items.get(0)) != null;
        } else if (mVideoPlayerConfig.layerType == 1) {
            return hasLiveLine(item.liveRoom);
        }
        return false;
    }

    /**
     * 当前视频的卡片UI是否处于显示状态
     */
    public boolean isCardUIShowing() {
        return mCardUIShowing;
    }

    public boolean isErrorState() {
        // Like isLoading, isPlaying, isPreparing and isPlayCompleted, it asks the shared manager
        // only after confirming this card owns the current item and has the player view attached.
        return isPlayingVideoAnchor() && isVideoViewAttached() && ChannelVideoManager.getInstance().hasError();
    }

    @Override
    public boolean isLeftEdge(int x, int y) {
        // With no small window the whole area counts as edge. Otherwise a point is edge only
        // outside the buffered band. With the band -200..600 from the example above, x = 650 gives
        // true and x = 300 gives false.
        View quickWindow = findViewById(mScrollViewId);
        if (quickWindow == null) {
            return true; // 没有小窗口
        }

        Rect parentRect = new Rect();
        getGlobalVisibleRect(parentRect);

        Rect quickRect = new Rect();
        quickWindow.getGlobalVisibleRect(quickRect);
        // The vertical bounds are the window's global top offset by the wrapper's global top,
        // which puts them in this wrapper's coordinates.
        Rect rect = new Rect(
                quickWindow.getLeft() - HORIZONTAL_MOVE_BUFFER,
                quickRect.top - parentRect.top,
                quickWindow.getLeft() + quickWindow.getWidth() + HORIZONTAL_MOVE_BUFFER,
                quickRect.top - parentRect.top + quickWindow.getHeight()
        );
        return !rect.contains(x, y);
    }

    @Override
    public boolean isTopEdge(int i, int i2) {
        // Every point counts as a top edge.
        return true;
    }

    /**
     * 是否正在缓冲
     */
    public boolean isLoading() {
        return isPlayingVideoAnchor() && isVideoViewAttached() && ChannelVideoManager.getInstance().isLoading();
    }

    public boolean isPaused() {
        // Reads the bound player's own state instead of the manager's, so there is no anchor or
        // attachment check here.
        return PlayerStateUtil2.isState(mVideoView, PlayerStateData.PlayStatus.Paused);
    }

    public boolean isPlayCompleted() {
        return isPlayingVideoAnchor() && isVideoViewAttached() && ChannelVideoManager.getInstance().isCompleted();
    }

    public boolean isPlaying() {
        return isPlayingVideoAnchor() && isVideoViewAttached() && ChannelVideoManager.getInstance().isPlaying();
    }

    public boolean isPlayingVideoAnchor() {
        // Compares the manager's current item with mArticle; after unbind mArticle is null.
        return ChannelVideoManager.getInstance().isSameItem(mArticle);
    }

    public boolean isPreparing() {
        return isPlayingVideoAnchor() && isVideoViewAttached() && ChannelVideoManager.getInstance().isPreparing();
    }

    @Override
    public boolean isVideoViewAttached() {
        return findViewById(DEFAULT_VIDEO_WIDGET_ID) != null;
    }

    // --------------- 播放器绑定 start ---------------

    /**
     * 当播放器绑定到卡片上，在 mRootContainer 添加 VideoView
     */
    @Override
    public void onBindPlayer(VideoViewImpl2 videoView) {
        Logger4.extInfo(TAG, "onBindPlayer " + hashCode());
        // With delayed removal, the view left by the previous unbind is removed and its reference
        // dropped before the new player is taken on.
        if (mDelayRemoveVideoView) {
            if (mVideoView != null) {
                mRootContainer.removeView(mVideoView.getVideoView());
                mVideoView = null;
            }
        }

        mVideoView = videoView;
        // Reapplies the stored mute flag, so a setMuted call made before binding reaches the new
        // player.
        setMuted(isMuted);
        // playerView 添加到 mRootContainer 中
        View playerView = videoView.getVideoView();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        // The fixed id is what the lookups elsewhere depend on. Inserting at index 0 keeps the
        // cover and the mark drawn above the player.
        playerView.setId(DEFAULT_VIDEO_WIDGET_ID);
        mRootContainer.addView(playerView, 0, layoutParams);
        // 隐藏 Cover
        showCardUI(false);
        // Here the argument is the callback of the player just stored in mVideoView, so all three
        // listeners land on the same callback.
        registerListeners(videoView.getPlayerCallBack());

        stateVideoStatInfoWhenBindPlayer(videoView);
    }

    private void stateVideoStatInfoWhenBindPlayer(final VideoViewImpl2 videoView) {
        // 统计 videoStatInfo 的相关信息
        String allStates = VideoCardUtils.getAllCurStatesInfo(videoView);
        // Records every current player state as text for the autoplay lifecycle log.
        TrackerLogger2.info("autoPlay", "lifecycle")
                .message("card bind player ,all state info : " + allStates)
                .commit();

        // Reports a cardBindPlayer monitor event. Each article field becomes an empty string when
        // no article is bound, and null strings are turned into empty ones.
        Seer.getMonitorTracker().monitor(
                MonitorTargetFactory.create("media", "cardBindPlayer")
                        .addDimension("title", mArticle == null ? "" : StringUtils5.nullToEmpty(mArticle.getTitle()))
                        .addDimension("id", mArticle == null ? "" : StringUtils5.nullToEmpty(mArticle.getId()))
                        .addDimension("style_type", mArticle == null ? "" : String.valueOf(mArticle.getInvalidIndex()))
                        .addDimension("channel_type", mArticle == null ? "" : String.valueOf(mArticle.getDisplayType()))
                        .addDimension("video_url", StringUtils5.nullToEmpty(PlayerStateUtil.getVideoUrl(videoView)))
                        .addDimension("allstate", StringUtils5.nullToEmpty(allStates))
                        .build()
        );
    }

    /**
     * The audio-focus and display listeners go on mVideoView's callback and only when a player is
     * set. The ad listener goes on the callback that is passed in, when it is non-null.
     */
    private void registerListeners(@Nullable PlayerCallBack playerCallBack) {
        if (mVideoView != null) {
            mVideoView.getPlayerCallBack().addListener(PlayerCallBack.AudioFocusLossListener.class, mAudioFocusLossListener);
            mVideoView.getPlayerCallBack().addListener(PlayerCallBack.DisplayStateChangedListener.class, mDisplayStateChangedListenerInner);
        }

        if (playerCallBack != null) {
            // 监听广告开始与结束
            playerCallBack.addListener(PlayerCallBack.PlayerAdCompletedListener.class, mPlayerAdCompletedListener);
        }
    }

    private void unRegisterListener(@Nullable PlayerCallBack playerCallBack) {
        if (mVideoView != null) {
            mVideoView.getPlayerCallBack().removeListener(PlayerCallBack.AudioFocusLossListener.class, mAudioFocusLossListener);
            mVideoView.getPlayerCallBack().removeListener(PlayerCallBack.DisplayStateChangedListener.class, mDisplayStateChangedListenerInner);
        }

        if (playerCallBack != null) {
            playerCallBack.removeListener(PlayerCallBack.PlayerAdCompletedListener.class, mPlayerAdCompletedListener);
        }
    }

    @NonNull
    private PlayerCallBack.AudioFocusLossListener mAudioFocusLossListener = isPlaying -> {
        Logger4.extInfo(TAG, "---onAudioFocusLoss, isPlaying: " + isPlaying);
        pause();
        if (mVideoWrapperListener != null) {
            mVideoWrapperListener.onAudioFocusLoss(isPlaying);
        }
    };

    @NonNull
    private final PlayerCallBack.DisplayStateChangedListener mDisplayStateChangedListenerInner = (oldStatus, newStatus) -> {
        if (mDisplayStateChangedListener != null) {
            mDisplayStateChangedListener.notifyDisplayStateChanged(oldStatus, newStatus);
        }
    };

    /**
     * VideoView 在缓冲动画的时候，设置缓冲动画的背景颜色
     */
    public void setCustomBgColorWhenLoading(@ColorInt int color) {
        // Sets the cover placeholder to the color and clears the placeholder resource with -1.
        // playVideo later applies the same color to the control layer and the cover background.
        mCustomBgColorWhenLoading = color;
        if (mCustomBgColorWhenLoading != null) {
            mCover.setPlaceHolderColor(mCustomBgColorWhenLoading);
            mCover.setPlaceHolderResId(-1);
        }
    }

    @NonNull
    private final PlayerCallBack.PlayerAdCompletedListener mPlayerAdCompletedListener = new PlayerCallBack.PlayerAdCompletedListener() {
        @Override
        public void notifyAdStart() {
            if (mVideoView != null && mVideoView.getPlayerCallBack() != null) {
                mVideoView.getPlayerCallBack().onAdStateChanged();
            }
        }

        @Override
        public void notifyBeginAdCompleted() {
            if (mVideoView != null && mVideoView.getPlayerCallBack() != null) {
                mVideoView.getPlayerCallBack().onAdStateChanged();
            }
        }

        @Override
        public void notifyEndAdCompleted(boolean adCompleteReason) {
            if (mVideoView != null && mVideoView.getPlayerCallBack() != null) {
                mVideoView.getPlayerCallBack().onAdStateChanged();
            }
        }
    };

    @Override
    public void onUnBindPlayer(@Nullable VideoViewImpl2 videoViewImpl2) {
        // Brings the card UI back before anything else. Unless removal is delayed, the player view
        // is removed and mVideoView is cleared.
        Logger4.extInfo(TAG, "onUnBindPlayer " + hashCode());
        showCardUI(true);
        if (!mDelayRemoveVideoView) {
            if (mVideoView != null) {
                mRootContainer.removeView(mVideoView.getVideoView());
            }
            mVideoView = null;
        }

        if (videoViewImpl2 != null) {
            unRegisterListener(videoViewImpl2.getPlayerCallBack());
        }
    }

    // --------------- 播放器绑定 end ---------------

    // --------------- 本地代码触发的播放器操作 start ---------------

    /**
     * 暂停
     */
    public void pause() {
        // Only pauses when this card's article is the manager's current item and the player view
        // is attached, so a call from a card that does not own the player does nothing.
        if (mArticle != null && isPlayingVideoAnchor(mArticle) && isVideoViewAttached()) {
            Logger4.printLog(TAG, "暂停 " + mArticle.getTitle());
            ChannelVideoManager.getInstance().pause();
        }
    }

    /**
     * Does nothing without a bound article or playable content, as judged by hasVideo. The mute
     * flag is stored before the manager starts, so the player it binds gets it in onBindPlayer.
     */
    public void playVideo(boolean isMute) {
        if (mArticle == null) {
            return;
        }

        if (!hasVideo(mArticle)) {
            return;
        }

        setMuted(isMute);
        // Aspect ratio comes from the cover's laid-out size: 640x360 gives about 1.78. A cover of
        // height 0 leaves it at 0 and reports an assertion failure through AssertUtil.
        float aspectRatio = 0f;
        int height = mCover.getHeight();
        int width = mCover.getWidth();
        if (height > 0) {
            aspectRatio = (float) width / height;
        } else {
            AssertUtil.failWith("\u5c01\u9762\u8fd8\u6ca1layout\u5c31\u64ad\u653e\uff1f");
        }

        // The context is cast to Activity, so the wrapper must be built with an Activity context.
        // The last callback turns player event 10115 into observer event 1325 and returns the
        // observer's answer; every other event returns false.
        ChannelVideoManager.getInstance().play(
                (Activity) getContext(),
                this,
                mArticle,
                mVideoPlayerConfig,
                aspectRatio,
                mAllowPlayInMobileNetworkListener,
                mInnerPlayStateChangedListener,
                mPositionListener,
                (eventType, data, result) -> {
                    if (eventType == 10115 && mUiObserver != null) {
                        return mUiObserver.handleEvent(1325, null, null);
                    }
                    return false;
                });

        // Runs after play so the manager's control layer exists by the time its view gets the
        // custom background.
        if (mCustomBgColorWhenLoading != null) {
            VideoLayerManager videoLayerManager = ChannelVideoManager.getInstance().findViewController(VideoLayerManager.class);
            if (videoLayerManager != null && videoLayerManager.getControlLayer() != null) {
                videoLayerManager.getControlLayer().getView().setBackgroundColor(mCustomBgColorWhenLoading);
            }
            mCover.setBackgroundColor(mCustomBgColorWhenLoading);
        }
    }

    // --------------- 本地代码触发的播放器操作 end ---------------


    public boolean processCommand(int key, RecyclableBundle data, RecyclableBundle result) {
        // Key 23 stops playback and then pauses. Key 24 only pauses. Keys 28 and 22 resume. Pause
        // and resume act only if this card owns the current item, and the method returns false for
        // every key.
        if (key == 23) {
            Logger4.extInfo(TAG, "ChannelTabOnExit");
            stop();
            onChannelTabOnPause();
        } else if (key == 24) {
            Logger4.extInfo(TAG, "channelTabOnPause");
            onChannelTabOnPause();
        } else if (key == 28) {
            Logger4.extInfo(TAG, "ChannelTabOnResume");
            onChannelTabOnResume();
        } else if (key == 22) {
            Logger4.extInfo(TAG, "ChannelTabOnEnter");
            onChannelTabOnResume();
        }
        return false;
    }

    /**
     * A null item is ignored and leaves the previous article bound. If this card is the manager's
     * current item, it is not full screen and the article is recorded in ArticleCacheUtil, the
     * player is re-anchored when its view is missing, the card UI is hidden and play resumes.
     * Otherwise the cover comes back and any stale player view is removed unless removal is
     * delayed.
     */
    public void bind(FeedItem feedItem) {
        if (feedItem == null) {
            return;
        }

        mArticle = feedItem;
        // The mark widget is bound only for special-style items; for other items it keeps whatever
        // it showed before.
        if (mVideoMarkWidget != null && LiveRoomUtilKt.isSpecialStyleItem(feedItem)) {
            mVideoMarkWidget.bind(mArticle);
        }
        if (isPlayingVideoAnchor()) {
            if (!ChannelVideoManager.getInstance().isFullScreen() && ArticleCacheUtil.isRecorded(mArticle)) {
                if (!isVideoViewAttached()) {
                    ChannelVideoManager.getInstance().reBindAnchor(this);
                }
                showCardUI(false);
                Logger4.info("IflowVideoWrapper", "listview \u91cd\u65b0\u7ed1\u5b9a\uff0c\u6062\u590d\u5f53\u524d\u64ad\u653e\u5361\u7247\u72b6\u6001");
                ChannelVideoManager.getInstance().getViewHolder().onResumePlay(this);
            }
        } else {
            showCardUI(true);
            if (!mDelayRemoveVideoView) {
                removeVideoView();
            }
        }

        // The cover image is set last and only when there is a default thumbnail, so an item
        // without one keeps the old cover URL.
        Thumbnail thumbnail = feedItem.getDefaultThumbnail2();
        if (thumbnail != null) {
            mCover.setImageUrl(thumbnail.getUrl());
        }
    }

    /**
     * 移除 video view，非全屏时结束当前视频的统计
     */
    public void onDetachFromWindow() {
        // Its name differs from View's onDetachedFromWindow, so it runs only when the owner calls
        // it. Playback stats end only when this card owns the video and it is not full screen.
        if (isVideoViewAttached()) {
            removeVideoView();
        }
        if (isPlayingVideoAnchor() && !ChannelVideoManager.getInstance().isFullScreen()) {
            ChannelVideoStatHelper.onVideoEnd2();
        }
    }

    /**
     * 切换 tab 以后，应该暂停视频
     */
    public void onChannelTabOnPause() {
        // Ignored unless this card owns the current video.
        if (isPlayingVideoAnchor()) {
            ChannelVideoManager.getInstance().onHostPause();
        }
    }

    /**
     * 从其他 tab 切回到视频卡片所在的 tab
     */
    public void onChannelTabOnResume() {
        // Ignored unless this card owns the current video.
        if (isPlayingVideoAnchor()) {
            ChannelVideoManager.getInstance().onHostResume();
        }
    }

    /**
     * 移除 video view
     */
    @Override
    public void removeVideoView() {
        // Removes only the view from the container and leaves mVideoView untouched.
        if (isVideoViewAttached()) {
            View videoView = findViewById(DEFAULT_VIDEO_WIDGET_ID);
            if (videoView != null) {
                mRootContainer.removeView(videoView);
            }
        }
    }

    /**
     * 汇报当前scroll view的resId
     */
    @Override
    public void reportScrollViewId(int scrollViewId) {
        // Stores the id that determineTouchEventPriority and isLeftEdge use to find the small
        // window inside this wrapper.
        mScrollViewId = scrollViewId;
    }

    public void seekTo(@IntRange(from = 0) int msec) {
        // Does nothing when no player is bound.
        if (mVideoView != null) {
            mVideoView.seekTo(msec);
        }
    }

    public void setCornerRadius(@IntRange(from = 0) int radius) {
        mRootContainer.setRadius(radius);
    }

    public void setCoverCrossFade(boolean crossFade) {
        mCover.setCrossFade(crossFade);
    }

    public void setCoverErrorColor(@ColorInt int errorColor) {
        mCover.setErrorColor(errorColor);
    }

    public void setDelayRemoveVideoView(boolean delay) {
        mDelayRemoveVideoView = delay;
    }

    public void setDisplayStateChangedListener(@Nullable PlayerCallBack.DisplayStateChangedListener displayStateChangedListener) {
        mDisplayStateChangedListener = displayStateChangedListener;
    }

    public void setMuted(boolean muted) {
        // The flag is kept even with no player, so onBindPlayer can apply it later.
        isMuted = muted;
        if (mVideoView != null) {
            mVideoView.setMuted(muted);
        }
    }

    public void setNeedCover(boolean needCover) {
        // Stores the flag and updates the cover at once from the new value.
        mNeedCover = needCover;
        doShowCover(needCover);
    }

    public void setPlayStateChangedListener(@Nullable PlayerCallBack.PlayStateChangedListener playStateChangedListener) {
        mPlayStateChangedListener = playStateChangedListener;
    }

    public void setPositionListener(@Nullable PlayerCallBack.PositionListener positionListener) {
        mPositionListener = positionListener;
    }

    public void setVideoListener(@Nullable VideoWrapperListener videoWrapperListener) {
        mVideoWrapperListener = videoWrapperListener;
    }

    /**
     * 传入 VideoPlayerConfig 前，请注意对应字段的含义
     */
    public void setVideoPlayerConfig(@NonNull ChannelVideoPlayerConfig videoPlayerConfig) {
        mVideoPlayerConfig = videoPlayerConfig;
    }

    /**
     * 设置卡片显示状态
     */
    public void showCardUI(boolean show) {
        // Card UI and player visibility are opposite. Showing the card raises onPlayerHide and
        // tells the manager's view holder the card is hidden; hiding the card raises onPlayerShow.
        Logger4.extInfo(TAG, "showCardUI " + show);
        mCardUIShowing = show;
        if (show) {
            doShowCover(true);
            mVideoMarkWidget.tryToSetVisibility(true);
            if (mVideoWrapperListener != null) {
                mVideoWrapperListener.onPlayerHide();
            }

            ChannelVideoManager.getInstance().getViewHolder().onCardHide(this);
        } else {
            doShowCover(false);
            mVideoMarkWidget.tryToSetVisibility(false);
            if (mVideoWrapperListener != null) {
                mVideoWrapperListener.onPlayerShow();
            }
        }
    }

    /**
     * 停止掉
     */
    public void stop() {
        // Only stops when this card's article is the current item. The player view is then removed
        // unless removal is delayed.
        if (isPlayingVideoAnchor(mArticle)) {
            ChannelVideoManager.getInstance().stop();
            if (!mDelayRemoveVideoView && isVideoViewAttached()) {
                removeVideoView();
            }
        }
    }

    /**
     * 解绑时，需要回收全部资源
     */
    public void unbind() {
        // Clears the cover, removes the player view unless removal is delayed, and forgets the
        // article, so later anchor checks fail until the next bind.
        mCover.clear();
        if (!mDelayRemoveVideoView) {
            removeVideoView();
        }

        mArticle = null;
    }

    /**
     * Callbacks from the wrapper to its owner. onPlayerHide and onPlayerShow follow showCardUI
     * with the opposite sense.
     */
    public interface VideoWrapperListener {

        /**
         * 音频焦点丢失
         */
        void onAudioFocusLoss(boolean wasPlaying);

        void onPlayerHide();

        void onPlayerShow();
    }
}
