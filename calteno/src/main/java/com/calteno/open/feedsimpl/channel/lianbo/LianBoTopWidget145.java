/*
 * A feed card widget that plays a video or a live stream at the top of a list item, built on
 * SupportVideoAndLiveVideoWidget. During initViews it stacks a loading cover and an error cover
 * over mVideoWrapper, and processCommand switches them for items whose card category is 2 before
 * passing every command on to the superclass. Live status updates are forwarded to the full-screen
 * top bar that the shared ChannelVideoManager exposes, and statuses 3 or 4 stop playback when this
 * item is the one the manager is playing. The player's share button builds a poster from the
 * article and shows it behind a loading mask.
 */
package com.calteno.open.feedsimpl.channel.lianbo;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.feedsimpl.channel.ui.card.video.SupportVideoAndLiveVideoWidget;
import com.calteno.open.feedsimpl.channel.widget.video.common.ChannelVideoManager;
import com.calteno.open.feedsimpl.channel.widget.video.common.ChannelVideoPlayerConfig;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.themelottie.ThemeLottieView;
import com.calteno.open.torch.video.adapter.widget.CPlayerStatusTipsView;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.DisplayStatus;

import unnamed.ArticleItem2;
import unnamed.ColorResources5;
import unnamed.DimensionResources;
import unnamed.FeedJumpInfo;
import unnamed.FeedsDetailStats;
import unnamed.ImagePreloadCallback;
import unnamed.LayoutRes7;
import unnamed.LiveStatusInfo;
import unnamed.LiveStatusLayer;
import unnamed.PlayerLayerProvider2;
import unnamed.PosterHelper;
import unnamed.PosterShareCallback;
import unnamed.PosterViewState;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;
import unnamed.SafeClickListener;
import unnamed.SpecialCodeChecker;
import unnamed.StringResources8;
import unnamed.ViewIds9;

/**
 * @des: 联播内容Top视频Card
 */
public class LianBoTopWidget145 extends SupportVideoAndLiveVideoWidget {

    private static final String TAG = LianBoTopWidget145.class.getSimpleName();

    /**
     * These covers are only created when mVideoWrapper exists during initViews, so all four fields
     * can stay null; changeViewVisibility is used to tolerate that.
     */
    @Nullable
    private View mLoadingView;
    @Nullable
    private View mErrorView;
    @Nullable
    private ThemeLottieView mLoadingLottieView;
    @Nullable
    private CPlayerStatusTipsView mPlayerStatusTipsView;

    /**
     * Right after super, mIflowVideoWrapper is set to paint the common player colour while loading
     * and to swap the cover without a cross-fade.
     */
    public LianBoTopWidget145(Context context, @Nullable IObserver observer) {
        super(context, observer, 145, true);
        mIflowVideoWrapper.setCustomBgColorWhenLoading(ResHelper.getColor(ColorResources5.common_player_bg_color));
        mIflowVideoWrapper.setCoverCrossFade(false);
    }

    private void changeViewVisibility(@Nullable View view, int visibility) {
        if (null != view) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Asks the shared ChannelVideoManager for its PlayerLayerProvider2 controller and returns that
     * controller's layer view. Returns null when no such controller is registered, and callers
     * then skip the full-screen update.
     */
    @Nullable
    private LiveStatusLayer getFullScreenTopBar() {
        PlayerLayerProvider2 controller = ChannelVideoManager.getInstance().findViewController(PlayerLayerProvider2.class);
        if (controller != null) {
            return controller.getLayerView();
        }
        return null;
    }

    /**
     * Reached through createShareClickListener. It needs a FragmentActivity context and a non-null
     * mArticle; if either is missing it reports through AssertUtil and returns without sharing.
     */
    private void handleShare() {
        if (!(getContext() instanceof FragmentActivity)) {
            AssertUtil.failWith("context is not FragmentActivity");
            return;
        }
        if (mArticle == null) {
            AssertUtil.failWith("mArticle is not null");
            return;
        }
        FragmentActivity context = (FragmentActivity) getContext();
        // The article content is cast to ArticleItem2 to build the poster state. The activity,
        // source index 1 and a reset poster timestamp of 0 are then attached to that state.
        PosterViewState posterViewState = PosterHelper.createPosterParamsFromItem((ArticleItem2) mArticle.getContent());
        posterViewState.activity = context;
        posterViewState.sourceIndex = 1;
        posterViewState.helper.posterTimestamp = 0;

        // The jump info is keyed by the article URL so that FeedsDetailStats can build the stat
        // the share callback reports under "feeds".
        FeedJumpInfo feedJumpInfo = new FeedJumpInfo();
        feedJumpInfo.sourceId = mArticle.getUrl();
        feedJumpInfo.article = mArticle;

        FeedsDetailStat feedsDetailStat = FeedsDetailStats.buildFeedsDetailStat(feedJumpInfo);

        PosterShareCallback shareCallback = new PosterShareCallback("feeds", true, feedsDetailStat);

        // 展示loading
        PosterHelper.showLoadingWithBackground(ColorResources5.common_mask1_color, posterViewState,
                new ImagePreloadCallback(posterViewState, shareCallback));
    }

    /**
     * The layout is inflated without attaching it, so it can be added to mVideoWrapper with its
     * own constraint params.
     */
    private void initErrorView(@NonNull Context context) {
        mErrorView = LayoutInflater.from(context).inflate(LayoutRes7.feeds_style_type_145_card_error_cover, this, false);
        mErrorView.setVisibility(View.GONE);

        // In a ConstraintLayout, a size of 0 with all four edges pinned to the parent means match
        // constraints, so the cover fills the whole wrapper.
        ConstraintLayout.LayoutParams coverLayoutParams = new ConstraintLayout.LayoutParams(0, 0);
        coverLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        coverLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        coverLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        coverLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        if (mVideoWrapper != null) {
            mVideoWrapper.addView(mErrorView, coverLayoutParams);
        }

        // The tips view is looked up from this widget's hierarchy, not from mErrorView. Tapping it
        // goes to onErrorRetryClick.
        mPlayerStatusTipsView = findViewById(ViewIds9.play_status_view);
        mPlayerStatusTipsView.setTipText(null, ResHelper.getString3(StringResources8.st_feeds_player_play_fail));
        mPlayerStatusTipsView.onThemeChanged();
        mPlayerStatusTipsView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                onErrorRetryClick();
            }
        });
    }

    /**
     * Mirrors initErrorView: an unattached inflate, the same edge-pinned 0x0 params to fill
     * mVideoWrapper, and the Lottie view found through this widget.
     */
    private void initLoadingView(@NonNull Context context) {
        mLoadingView = LayoutInflater.from(context).inflate(LayoutRes7.feeds_style_type_145_card_loading_cover, this, false);
        mLoadingView.setVisibility(View.GONE);

        ConstraintLayout.LayoutParams coverLayoutParams = new ConstraintLayout.LayoutParams(0, 0);
        coverLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        coverLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        coverLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        coverLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        if (mVideoWrapper != null) {
            mVideoWrapper.addView(mLoadingView, coverLayoutParams);
        }

        mLoadingLottieView = findViewById(ViewIds9.lottie_loading);
    }

    /**
     * The live status badge wraps its content and sits at top-start. The same 12 dimension is used
     * as both its left and top margin.
     */
    @NonNull
    @Override
    public FrameLayout.LayoutParams createLiveStatusWidgetLp() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.TOP | Gravity.START;
        params.leftMargin = params.topMargin = ResHelper.getDimenAsInt(DimensionResources.common_dimen_12);
        return params;
    }

    @Nullable
    @Override
    public PlayerCallBack.ShareClickListener createShareClickListener() {
        // The player's status argument is ignored; every share click runs handleShare.
        return status -> handleShare();
    }

    @NonNull
    @Override
    public ChannelVideoPlayerConfig getVideoPlayerConfig() {
        ChannelVideoPlayerConfig config = new ChannelVideoPlayerConfig();
        // Live and non-live items get different content and layer types, and only non-live
        // items are muted.
        if (isLiveVideoItemType()) {
            config.contentType = 7;
            config.layerType = 1;
        } else {
            config.contentType = 6;
            config.layerType = 0;
            config.mute = true;
        }
        return config;
    }

    /**
     * The covers are built only if mVideoWrapper is non-null once the superclass has set up its
     * views. Otherwise the loading view, the error view and the tips view all stay null.
     */
    @Override
    public void initViews(@NonNull Context context) {
        super.initViews(context);

        if (mVideoWrapper != null) {
            initLoadingView(context);
            initErrorView(context);
        }
    }

    /**
     * The inList flag goes straight to mIflowVideoWrapper.setDelayRemoveVideoView.
     */
    public void onBindManually(boolean inList) {
        mIflowVideoWrapper.setDelayRemoveVideoView(inList);
    }

    /**
     * A pooled bundle is obtained, sent with event 1333 to mUiObserver, and recycled as soon as
     * handleEvent returns, so the observer must not keep a reference to args.
     */
    public void onErrorRetryClick() {
        RecyclableBundle args = RecyclableBundle.obtain();
        mUiObserver.handleEvent(1333, args, null);
        args.recycle();
    }

    /**
     * The superclass is updated first, then the full-screen bar if one exists. Live status 3 or 4
     * additionally calls onLiveStopped.
     */
    @Override
    public void onLiveInfoUpdated(@NonNull LiveStatusInfo liveStatusInfo) {
        super.onLiveInfoUpdated(liveStatusInfo);
        LiveStatusLayer liveStatusLayer = getFullScreenTopBar();
        if (liveStatusLayer != null) {
            liveStatusLayer.updateLiveStatus(liveStatusInfo);
        }
        int liveId = liveStatusInfo.liveStatus;
        if (liveId == 3 || liveId == 4) {
            onLiveStopped();
        }
    }

    /**
     * This acts only when the manager's current item is this card's article. Playback is stopped
     * before full screen is exited, and event 1334 is then sent with no bundles.
     */
    public void onLiveStopped() {
        if (ChannelVideoManager.getInstance().isSameItem(mArticle)) {
            ChannelVideoManager.getInstance().stop();
            ChannelVideoManager.getInstance().exitFullScreen();
            if (mUiObserver != null) {
                mUiObserver.handleEvent(1334, null, null);
            }
        }

    }

    /**
     * After normal playback starts, an article whose invalid id passes SpecialCodeChecker has its
     * live room status, watch count switch and total watch count pushed into the full-screen bar.
     */
    @Override
    public void play(boolean isLocalVideo) {
        super.play(isLocalVideo);
        if (SpecialCodeChecker.isTargetCode(mArticle.getInvalidId())) {
            LiveStatusLayer liveStatusLayer = getFullScreenTopBar();
            if (liveStatusLayer != null) {
                liveStatusLayer.updateLiveState(((ArticleItem2) mArticle.getContent()).liveRoom.liveStatus,
                        ((ArticleItem2) mArticle.getContent()).watch_count_switch, ((ArticleItem2) mArticle.getContent()).total_watch_cnt);
            }
        }
    }

    /**
     * For card category 2, command 59 pauses any playback and shows only the loading cover, 60
     * shows only the error cover, and 61 hides both. Every command, including these three, is then
     * handled by the superclass and its result is returned.
     */
    @Override
    public boolean processCommand(int command, @Nullable RecyclableBundle args, @Nullable RecyclableBundle ext) {
        if (mArticle.getCardCategory() == 2) {
            if (command == 59) {
                if (isPlaying()) {
                    pause();
                }
                changeViewVisibility(mLoadingView, View.VISIBLE);
                changeViewVisibility(mErrorView, View.GONE);
            } else if (command == 61) {
                changeViewVisibility(mLoadingView, View.GONE);
                changeViewVisibility(mErrorView, View.GONE);
            } else if (command == 60) {
                changeViewVisibility(mLoadingView, View.GONE);
                changeViewVisibility(mErrorView, View.VISIBLE);
            }
        }
        return super.processCommand(command, args, ext);
    }

    @Override
    public void onVideoWrapperAudioFocusLoss(boolean canDuck) {
        // Audio focus loss is ignored for this widget.
    }

}
