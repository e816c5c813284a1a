/*
 * Hosts a live-stream player for one feed card. The constructor builds a muted player wrapper
 * inside an aspect-ratio ConstraintLayout and can add a status bar row. bind() attaches a
 * FeedItem, shows or removes an appointment guide view for an upcoming live, and builds the stat
 * arguments used by the status bar and the heartbeat manager. Live-room status events from
 * EventBus rewrite the card's room data, push an article-cache event to the observer, then refresh
 * the guide view and status bar. Heartbeats start when playback reaches Playing and stop on any
 * other status or on window detach.
 */
package com.calteno.open.live.feeds.cards;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.feedsimpl.channel.ui.card.live.FeedsLiveStatusBar;
import com.calteno.open.feedsimpl.channel.ui.card.video.IPlayableWidget;
import com.calteno.open.feedsimpl.channel.ui.card.video.IflowVideoWrapper;
import com.calteno.open.feedsimpl.channel.utils.VideoCardUtils;
import com.calteno.open.feedsimpl.channel.widget.video.common.ChannelVideoPlayerConfig;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.stat.business.LiveHeartbeatStatManager;
import com.calteno.open.framework.ui.util.ViewUtils;
import com.calteno.open.live.widget.LiveCardGuideView;
import com.calteno.open.live.widget.LiveGuideView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.interfaces.IVideoAnchor;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ReportParams;
import unnamed.EventKeys;
import unnamed.LiveRoomUtilKt;
import unnamed.DimenResources;
import unnamed.ViewIds9;
import unnamed.LiveRoomOverlayData;
import unnamed.FeedItemWrapper;
import unnamed.TrackerLogger2;
import unnamed.LiveStatusInfo;
import unnamed.FeedItem;
import unnamed.TopActivityTracker;
import unnamed.StringResources8;
import unnamed.PayloadHolder;
import unnamed.ConstraintLayoutUtils;
import unnamed.VideoViewImpl2;
import unnamed.Logger4;
import unnamed.FeedsCommonConfigProvider;
import unnamed.TimeUtils2;
import unnamed.ResHelper;
import unnamed.ItemInfo4;
import unnamed.RecyclableBundle;
import unnamed.SafeClickListener;
import unnamed.ArticleItem2;
import unnamed.ViewUtils3;

/**
 * Live player widget class for ST.
 */
public class STLivePlayerWidget extends FrameLayout implements IVideoAnchor, LiveHeartbeatStatManager.ILiveHeartbeatStatInfoGetter, IPlayableWidget {

    private static final String TAG = STLivePlayerWidget.class.getSimpleName();
    /**
     * Generated once per class load and shared by every instance; onBindPlayer tags the attached
     * video view with it so isVideoViewAttached can find it among this widget's descendants.
     */
    private static final int DEFAULT_VIDEO_VIEW_ID = ViewUtils3.generateViewId();
    /**
     * Set only by bind; its content is cast to ArticleItem2 everywhere, and
     * shouldShowLiveGuideView, updateLiveGuideView and updateLiveRoom read it unchecked, so those
     * calls need a prior bind.
     */
    private FeedItem mCardData;
    /**
     * Rebuilt on every bind and handed both to the status bar and, through
     * getLiveHeartbeatStatInfo, to heartbeat reporting; null until the first bind.
     */
    public Map<String, String> mCommonStatBizArgs;

    /**
     * Read when the click happens, so it may be set before or after bind.
     */
    @Nullable
    public OnVideoAreaClickListener mOnVideoAreaClickListener;

    // Update listener to get current data.
    @Nullable private OnLiveRoomDataUpdateListener mLiveRoomDataUpdateListener;
    /**
     * Callback for planned countdown.
     *
     * {@link LiveGuideView.OnCountDownListener}
     */
    @Nullable
    private LiveGuideView.OnCountDownListener mCountDownListener;
    /**
     * Created in inflateView; it pulls foreground, playing, scene and stat values back from this
     * widget through the getter interface.
     */
    private LiveHeartbeatStatManager mLiveHeartbeatStatManager;

    /**
     * Created in the constructor path and never reassigned here; play() relies on it being
     * present.
     */
    private IflowVideoWrapper mIflowVideoWrapper;
    /**
     * Created lazily and dropped when no longer needed or on unbind; while it is visible the
     * status widget and the video mark are hidden.
     */
    @Nullable
    private LiveGuideView mLiveGuideView;
    /**
     * Wraps the player with the dimension ratio; the guide view is added into this layout, not
     * into the frame.
     */
    @NonNull private ConstraintLayout mLivePlayerLayout;
    /**
     * Receives the article-cache event posted by updateThisArticleCache.
     */
    private IObserver mObserver;
    /**
     * Exists only when the constructor flag is true; every use checks for null.
     */
    @Nullable
    public FeedsLiveStatusBar mLiveStatusBar;

    /**
     * Same as the three-argument constructor with the status bar row enabled.
     */
    public STLivePlayerWidget(@NonNull Context context, IObserver observer) {
        super(context);
        inflateView(context, observer, true);
    }

    public STLivePlayerWidget(@NonNull Context context, IObserver observer, boolean shouldDrawWithMaskingAware) {
        super(context);
        inflateView(context, observer, shouldDrawWithMaskingAware);
    }

    /**
     * Proceeds to removeVideoView only while the wrapper reports the video anchor as playing.
     */
    private void destroy() {
        if (!isPlayingVideoAnchor()) {
            return;
        }
        removeVideoView();
    }

    /**
     * Passed to setContentType in inflateView; since that runs from the constructor, an override
     * must not depend on subclass fields.
     */
    public int getChannelLayerType() {
        return 4;
    }

    @Nullable
    public PlayerExtendStateData.NetWorkLockStatus getCurrentNetWorkStatus() {
        if (mIflowVideoWrapper != null) {
            return mIflowVideoWrapper.getCurrentNetWorkStatus();
        }
        return PlayerExtendStateData.NetWorkLockStatus.NetWorkUnLock;
    }

    @Nullable
    public ItemInfo4 getCurrentVideoLine() {
        return mIflowVideoWrapper != null ? mIflowVideoWrapper.getCurrentVideoLine() : null;
    }

    @Nullable
    @Override
    public Boolean getHeartbeatStatInfoIsForeground() {
        // Foreground flag for heartbeat reports, taken from the global top-activity tracker rather
        // than from this view's visibility.
        return TopActivityTracker.isInForeground();
    }

    @Nullable
    @Override
    public Boolean getHeartbeatStatInfoIsPlaying() {
        return isPlaying();
    }

    @Override
    public String getHeartbeatStatInfoLiveScene() {
        // Fixed scene value sent with each heartbeat from this widget.
        return "1";
    }

    @Override
    public Map<String, String> getLiveHeartbeatStatInfo() {
        // Returns the map built by the latest bind, or null before any bind.
        return mCommonStatBizArgs;
    }

    @Nullable
    public PlayerCallBack.VideoCardMutedUpdate getVideoCardMutedUpdateListener() {
        // Returns null here; inflateView registers whatever this returns on each bound player's
        // callback and removes it on unbind, so an override that returns a listener receives mute
        // updates.
        return null;
    }

    @Override
    public boolean hasVideo(@NonNull FeedItem data) {
        if (mIflowVideoWrapper != null) {
            return mIflowVideoWrapper.hasVideo(data);
        }
        return false;
    }

    /**
     * The observer is saved before the wrapper is built because the wrapper takes mObserver; the
     * player config is set before the wrapper is wrapped in the ratio layout.
     */
    private void inflateView(Context context, IObserver observer, boolean shouldDrawWithMaskingAware) {
        mObserver = observer;
        PlayerCallBack.VideoCardMutedUpdate cardMutedUpdate = getVideoCardMutedUpdateListener();
        mLiveHeartbeatStatManager = new LiveHeartbeatStatManager();
        mLiveHeartbeatStatManager.setLiveHeartbeatStatInfoGetter(this);
        // Player.
        mIflowVideoWrapper = new IflowVideoWrapper(context, mObserver) {
            @Override
            public void onBindPlayer(VideoViewImpl2 react) {
                super.onBindPlayer(react);
                react.getPlayerCallBack().addListener(PlayerCallBack.VideoCardMutedUpdate.class, cardMutedUpdate);
            }

            @Override
            public void onUnBindPlayer(VideoViewImpl2 react) {
                super.onUnBindPlayer(react);
                react.getPlayerCallBack().removeListener(PlayerCallBack.VideoCardMutedUpdate.class, cardMutedUpdate);
            }
        };
        // Autoplay is off, so playback starts only through play(); the config's mute flag is
        // false, but setMuted(true) below still starts the player muted.
        ChannelVideoPlayerConfig videoPlayerConfig = new ChannelVideoPlayerConfig().setContentType(
            getChannelLayerType()).setAutoPlay(false).setMute(false).setLayerType(1).setShowBottomBar(false);
        mIflowVideoWrapper.setVideoPlayerConfig(videoPlayerConfig);
        // In default, mute live player.
        mIflowVideoWrapper.setMuted(true);
        // Uses the feed image corner radius so the player corners match image cards.
        mIflowVideoWrapper.setCornerRadius(ResHelper.getDimenAsInt(DimenResources.infoflow_item_image_radius));
        mIflowVideoWrapper.setPlayStateChangedListener(
            new PlayerCallBack.PlayStateChangedListener() {

                @Override public void notifyPlayStateChanged(
                    PlayerStateData.PlayStatus preStatus, PlayerStateData.PlayStatus curStatus) {
                    Logger4.d(TAG, "----notifyPlayStateChanged, preStatus: " + preStatus + " ,curStatus: " + curStatus);
                    // Only the Playing status starts the heartbeat; any other transition, such as
                    // a pause or an error, stops it.
                    if (curStatus == PlayerStateData.PlayStatus.Playing) {
                        mLiveHeartbeatStatManager.startHeartbeat();
                    } else {
                        mLiveHeartbeatStatManager.stopHeartbeat();
                    }
                }
            });

        // Ratio string in ConstraintLayout form; with the "H,16:9" fallback the height follows the
        // width, so a width of 1080 px yields a height of 607.5, about 608 px.
        String ratio = ResHelper.getString3(StringResources8.feed_cover_video_aspect_ratio);
        if (TextUtils.isEmpty(ratio)) {
            ratio = "H,16:9";
        }

        mLivePlayerLayout = ConstraintLayoutUtils.wrapWithConstraintLayout(mIflowVideoWrapper, ratio);
        // Player view left and right margin is 0.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mIflowVideoWrapper.getLayoutParams();
        lp.leftMargin = 0;
        lp.rightMargin = 0;

        // FrameLayout converts these params into its own type, keeping the width and height
        // values.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(mLivePlayerLayout, layoutParams);
        // The status bar row is built only after the wrapper exists, so it can be placed inside
        // the wrapper.
        if (shouldDrawWithMaskingAware) {
            wrapLiveStatusWithVideoMarkByLinearLayout();
        }
    }

    /**
     * Called after mCardData changes; reuses an existing guide view and only toggles its
     * visibility, and on each show reapplies the stored countdown listener so a view created later
     * still gets it.
     */
    private void initOrRemoveLiveGuideView() {
        if (shouldShowLiveGuideView()) {
            if (mLiveGuideView == null) {
                mLiveGuideView = new LiveCardGuideView(getContext());
                // Height becomes wrap content and the top constraint is cleared, so the view no
                // longer spans the full player height.
                ConstraintLayoutUtils.addViewFullSize(mLivePlayerLayout, mLiveGuideView);
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mLiveGuideView.getLayoutParams();
                lp.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                lp.topToTop = ConstraintLayout.LayoutParams.UNSET;
                // A user appointment change writes the flag into the card data and then pushes the
                // updated article to the observer cache.
                mLiveGuideView.setAppointStateChangedListener(isAppointed -> {
                    updateAppointState(isAppointed);
                    updateThisArticleCache();
                });
            } else {
                mLiveGuideView.setVisibility(VISIBLE);
            }
            mLiveGuideView.setCountDownListener(mCountDownListener);
        } else if (mLiveGuideView != null) {
            // Removed and nulled so the next show creates a new view.
            ViewUtils3.removeViewFromParent(mLiveGuideView);
            mLiveGuideView = null;
        }
    }

    private boolean isVideoViewAttached() {
        // Searches this widget's descendants for the view tagged in onBindPlayer.
        return findViewById(DEFAULT_VIDEO_VIEW_ID) != null;
    }

    @Override
    public boolean isCardUIShowing() {
        return mIflowVideoWrapper != null && mIflowVideoWrapper.isCardUIShowing();
    }

    public boolean isErrorState() {
        if (mIflowVideoWrapper != null) {
            return mIflowVideoWrapper.isErrorState();
        }
        return false;
    }

    @Override
    public boolean isPlayCompleted() {
        if (mIflowVideoWrapper != null) {
            return mIflowVideoWrapper.isPlayCompleted();
        }
        return false;
    }

    @Override
    public boolean isPlaying() {
        if (mIflowVideoWrapper != null) {
            return mIflowVideoWrapper.isPlaying();
        }
        return false;
    }

    public boolean isPlayingVideoAnchor() {
        if (mIflowVideoWrapper != null) {
            return mIflowVideoWrapper.isPlayingVideoAnchor();
        }
        return false;
    }

    @Override
    public boolean isPreparing() {
        if (mIflowVideoWrapper != null) {
            return mIflowVideoWrapper.isPreparing();
        }
        return false;
    }

    /**
     * Example: index 44, appointment support on, room status 1, and a start time ten minutes after
     * the current server time give true; once the start time passes, the next re-evaluation
     * returns false and removes the guide view.
     */
    private boolean shouldShowLiveGuideView() {
        // Only for live cards whose start time is still ahead.
        return mCardData.getInvalidIndex() == 44
            && FeedsCommonConfigProvider.getInstance().isLive44SupportAppoint()
            && ((ArticleItem2) mCardData.getContent()).liveRoom != null
            && ((ArticleItem2) mCardData.getContent()).liveRoom.getLiveStatus() == 1
            && ((ArticleItem2) mCardData.getContent()).liveRoom.getStartTime() >
                TimeUtils2.getCurrentServerTime();
    }

    /**
     * Keeps the room's live flag and the article's isAppointed in step; does nothing before bind.
     */
    private void updateAppointState(boolean isAppointed) {
        if (mCardData != null) {
            if (((ArticleItem2) mCardData.getContent()).liveRoom != null) {
                ((ArticleItem2) mCardData.getContent()).liveRoom.setLiveFlag(isAppointed);
            }

            ((ArticleItem2) mCardData.getContent()).isAppointed = isAppointed;
        }
    }

    /**
     * Guide view visible means the status widget is GONE, otherwise VISIBLE; this is skipped when
     * there is no status bar or status widget.
     */
    private void updateStatusVisibilityByGuideViewState() {
        if (mLiveStatusBar != null) {
            if (mLiveGuideView != null && mLiveGuideView.getVisibility() == View.VISIBLE) {
                if (mLiveStatusBar.getLiveStatusWidget() != null) {
                    mLiveStatusBar.getLiveStatusWidget().setStatusVisibility(View.GONE);
                }
            } else {
                if (mLiveStatusBar.getLiveStatusWidget() != null) {
                    mLiveStatusBar.getLiveStatusWidget().setStatusVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Skipped without card data or an observer; logs the id, title and appointment flag as 1 or 0,
     * then sends event 24 carrying the article in a pooled bundle, which is recycled right after
     * handleEvent returns, so a handler must not keep it.
     */
    private void updateThisArticleCache() {
        if (mCardData == null || mObserver == null) {
            return;
        }
        String msg = String.format("更新article缓存,%s %s, 预约:%d",
            mCardData.getId(), mCardData.getTitle(),
            ((ArticleItem2) mCardData.getContent()).isAppointed ? 1 : 0);
        TrackerLogger2.debug("feeds", "channel_articles").message(msg).commit();
        RecyclableBundle bundle = RecyclableBundle.obtain();
        bundle.put(EventKeys.ARTICLE, mCardData);
        mObserver.handleEvent(24, bundle, null);
        bundle.recycle();
    }

    /**
     * With the wrapper present, the status bar and the wrapper's video mark widget sit in one row
     * at the top-start of the player, 8 dp apart; otherwise the status bar goes straight into this
     * frame with 8 dp top and start margins.
     */
    private void wrapLiveStatusWithVideoMarkByLinearLayout() {
        mLiveStatusBar = new FeedsLiveStatusBar(getContext());
        mLiveStatusBar.setId(ViewIds9.feeds_card_live_status_widget_id);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.TOP | Gravity.START;
        final int margin = ResHelper.dpToPxInt(8.0f);
        if (mIflowVideoWrapper != null) {
            LinearLayout linearLayout = ViewUtils.createRowLayout(getContext(), mLiveStatusBar, mIflowVideoWrapper.getVideoMarkWidget(), margin);
            mIflowVideoWrapper.addView(linearLayout, lp);
        } else {
            lp.topMargin = margin;
            lp.setMarginStart(margin);
            addView(mLiveStatusBar, lp);
        }
    }

    /**
     * Order matters: card data is stored first, the guide view is decided before the wrapper
     * binds, and the stat map is built before the status bar receives it. A wrapper that is not a
     * FeedItem is ignored and the previous card stays bound.
     */
    public void bind(FeedItemWrapper itemWrapper) {
        Logger4.d(TAG, "bind");
        AssertUtil.assertNotNull(itemWrapper);
        if (!(itemWrapper instanceof FeedItem)) {
            return;
        }

        mCardData = (FeedItem) itemWrapper;
        initOrRemoveLiveGuideView();
        // Fill live room data argument.
        if (mLiveGuideView != null) {
            mLiveGuideView.setLiveRoom(((ArticleItem2) mCardData.getContent()).liveRoom);
        }

        if (mIflowVideoWrapper != null) {
            mIflowVideoWrapper.bind(mCardData);
            // The click listener is replaced on every bind and looks up the area listener only
            // when clicked.
            mIflowVideoWrapper.setOnClickListener(new SafeClickListener() {
                @Override public void onSafeClick(View view) {
                    if (mOnVideoAreaClickListener != null) {
                        mOnVideoAreaClickListener.onClickVideoArea();
                    }
                }
            });
        }
        // Common statistic data for tracking.
        mCommonStatBizArgs = new HashMap<>(8);
        ReportParams.fillContentParams(null, mCommonStatBizArgs, mCardData);

        // The overlay is forced visible with the card's watch-count switch, then hidden again if
        // the guide view is showing.
        if (mLiveStatusBar != null) {
            LiveRoomOverlayData itemData = LiveRoomOverlayData.fromBean((ArticleItem2) mCardData.getContent());
            if (itemData != null) {
                itemData.visible = true;
                itemData.watchCountSwitch = ((ArticleItem2) mCardData.getContent()).watch_count_switch;
                mLiveStatusBar.setBottomData(itemData, mCommonStatBizArgs);
            }
            updateStatusVisibilityByGuideViewState();
        }
    }

    public void onChannelTabOnPause() {
        if (mIflowVideoWrapper != null) {
            mIflowVideoWrapper.onChannelTabOnPause();
        }
    }

    public void onChannelTabOnResume() {
        if (mIflowVideoWrapper != null) {
            mIflowVideoWrapper.onChannelTabOnResume();
        }
    }

    /**
     * Callback for guide view plan count down.
     */
    public void onCountDownFinished() {
        // Skipped when the status bar is forced gone, so the countdown ending does not bring the
        // status widget back.
        if (mLiveStatusBar != null && !mLiveStatusBar.isForceGone()) {
            // Guide view hide, show live bottom data.
            updateStatusVisibilityByGuideViewState();
        }
    }

    /**
     * Public hook for callers; onDetachedFromWindow also runs it.
     */
    public void onDetach() {
        Logger4.d(TAG, "onDetach");
        destroy();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws if an object registers twice, so reattachment checks registration first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onBindPlayer(VideoViewImpl2 react) {
        // Tags the player's video view with the shared ID and adds it full-size to this frame.
        View videoView = react.getVideoView();
        Logger4.d(TAG, "attachVideo videoView = " + videoView);
        videoView.setId(DEFAULT_VIDEO_VIEW_ID);
        addView(videoView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onDetachedFromWindow() {
        // Unregisters so events stop reaching a detached card, and stops the heartbeat whatever
        // the play status is.
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mLiveHeartbeatStatManager.stopHeartbeat();
        onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveRoomStatusChanged(PayloadHolder payloadHolder) {
        if (payloadHolder.payload != null && mCardData != null &&
                mCardData.getContent() != null &&
                ((ArticleItem2) mCardData.getContent()).liveRoom != null &&
                ((ArticleItem2) mCardData.getContent()).liveRoom.roomId.equalsIgnoreCase(payloadHolder.payload.roomId)) {
            final String msg = String.format("直播间数据同步到信息流,%s %s, 已预约:%d,开播时间变更:%d,直播状态变更:%d",
                mCardData.getId(), mCardData.getTitle(),
                payloadHolder.payload.isAppointed ? 1 : 0,
                ((ArticleItem2) mCardData.getContent()).liveRoom.startTime != payloadHolder.payload.startTime ? 1 : 0,
                ((ArticleItem2) mCardData.getContent()).liveRoom.liveStatus != payloadHolder.payload.liveStatus ? 1 : 0);
            TrackerLogger2.debug("feeds", "live_card").message(msg).commit();

            // Update local data.
            ((ArticleItem2) mCardData.getContent()).liveRoom.startTime = payloadHolder.payload.startTime;
            ((ArticleItem2) mCardData.getContent()).liveRoom.startTimeStr = payloadHolder.payload.startTimeStr;
            LiveRoomUtilKt.applyLiveStatusDefault(mCardData, payloadHolder);
            updateAppointState(payloadHolder.payload.isAppointed);
            updateThisArticleCache();
            updateLiveGuideView(payloadHolder.payload);
            updateLiveStatusView(payloadHolder.payload);

            // Update item data of feeds.
            if (mLiveRoomDataUpdateListener != null) {
                // The listener receives the room object already updated above.
                mLiveRoomDataUpdateListener.onLiveRoomDataUpdated(((ArticleItem2) mCardData.getContent()).liveRoom);
            }
        }
    }

    @Override
    public void onUnBindPlayer(VideoViewImpl2 react) {
    }

    @Override
    public void pause() {
        if (mIflowVideoWrapper != null) {
            mIflowVideoWrapper.pause();
        }
    }

    @Override
    public void play(boolean isUserClick) {
        // Unlike the other delegates there is no null check, so this depends on the wrapper built
        // in the constructor.
        mIflowVideoWrapper.playVideo(isUserClick);
    }

    private void removeVideoView() {
    }

    @Override
    public void reportScrollViewId(int id) {
    }

    /**
     * Set count down listener for player view.
     *
     * @param listener Countdown listener object.
     */
    public void setCountDownListener(@NonNull LiveGuideView.OnCountDownListener listener) {
        // Stored so that a guide view created by a later bind also gets it.
        mCountDownListener = listener;
        if (mLiveGuideView != null) {
            mLiveGuideView.setCountDownListener(listener);
        }
    }

    /**
     * Set listener to get the latest data.
     */
    public void setLiveRoomDataUpdateListener(@Nullable OnLiveRoomDataUpdateListener listener) {
        mLiveRoomDataUpdateListener = listener;
    }

    /**
     * Set video muted.
     */
    public void setMuted(boolean isMuted) {
        // Overrides the initial mute set in inflateView.
        if (mIflowVideoWrapper != null) {
            mIflowVideoWrapper.setMuted(isMuted);
        }
    }

    public void setOnVideoAreaClickListener(@Nullable OnVideoAreaClickListener listener) {
        mOnVideoAreaClickListener = listener;
    }

    @Override
    public void showCardUI(final boolean isShow) {
        if (mIflowVideoWrapper != null) {
            mIflowVideoWrapper.showCardUI(isShow);
        }
    }

    @Override
    public void stop() {
        if (mIflowVideoWrapper != null) {
            mIflowVideoWrapper.stop();
        }
    }

    /**
     * Unbinds the player widget from its card data.
     */
    public void unbind() {
        // The countdown is stopped before the guide view is detached, and the field is nulled so
        // the next bind builds a new one; mCardData itself is kept.
        Logger4.d(TAG, "unbind");
        if (mIflowVideoWrapper != null) {
            mIflowVideoWrapper.unbind();
        }
        if (mLiveStatusBar != null) {
            mLiveStatusBar.unbind();
        }
        if (mLiveGuideView != null) {
            mLiveGuideView.stopLiveCountdown();
            ViewUtils3.removeViewFromParent(mLiveGuideView);
            mLiveGuideView = null;
        }
        if (!isPlayingVideoAnchor()) {
            return;
        }
        removeVideoView();
    }

    @Override
    public void updateArticleInfo(@NonNull FeedItem data) {
    }

    /**
     * Update live guide view by live status.
     *
     * @param payload Live model object.
     */
    public void updateLiveGuideView(@NonNull LiveStatusInfo payload) {
        // Re-checks against the current card data; the payload is not read here, only by the
        // status bar.
        initOrRemoveLiveGuideView();
        if (mLiveGuideView != null) {
            mLiveGuideView.setLiveRoom(((ArticleItem2) mCardData.getContent()).liveRoom);
        }
        updateStatusVisibilityByGuideViewState();
    }

    /**
     * Replaces the room on the bound article; needs a prior bind, and the next guide view update
     * reads this room.
     */
    public void updateLiveRoom(LiveRoom liveRoom) {
        ((ArticleItem2) mCardData.getContent()).liveRoom = liveRoom;
    }

    /**
     * Update live status view by live status.
     *
     * @param payload Live model object.
     */
    public void updateLiveStatusView(@NonNull LiveStatusInfo payload) {
        if (mLiveStatusBar != null) {
            // The status bar applies the payload, then its visibility is reconciled with the guide
            // view.
            mLiveStatusBar.update(payload);
            // Update visibility.
            updateStatusVisibilityByGuideViewState();
        }
    }

    public void updateVideoMarkWidget(@Nullable final FeedItem model) {
        // Copies item labels from the model into the current card before the video mark
        // re-renders; the mark then shows only while the guide view is hidden and the card UI is
        // showing.
        LiveRoomUtilKt.copyItemLabel(mCardData, model);
        if (mIflowVideoWrapper != null && mIflowVideoWrapper.getVideoMarkWidget() != null && mCardData != null) {
            boolean isLiveGuideViewAttached = mLiveGuideView != null && mLiveGuideView.getVisibility() == View.VISIBLE;
            mIflowVideoWrapper.getVideoMarkWidget().update(mCardData);
            // Hidden while the guide view shows or the card UI is hidden.
            mIflowVideoWrapper.getVideoMarkWidget().tryToSetVisibility(!isLiveGuideViewAttached && mIflowVideoWrapper.isCardUIShowing());
        }
    }

    /**
     * Called from onLiveRoomStatusChanged on the main thread after the card's room data has been
     * updated.
     */
    public interface OnLiveRoomDataUpdateListener {

        /**
         * Trigger by message stream. Update item data.
         *
         * @param liveRoom Live room data object.
         */
        void onLiveRoomDataUpdated(@NonNull LiveRoom liveRoom);
    }

    public interface OnVideoAreaClickListener {

        /**
         * Called from the click listener that bind sets on the player wrapper.
         */
        void onClickVideoArea();
    }

}
