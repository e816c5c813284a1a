/*
 * Embeds a video player above a hybrid web detail page and drives it from commands the page sends.
 * The constructor builds the wrapper view, binds the JS bridge and the more-menu observer, and
 * installs a loading handler that shows the video cover while the page loads. processCommand()
 * dispatches commands: the first play request goes to startPlayer(), which creates the player, the
 * lifecycle callbacks and the listeners, and later requests go to updateVideo(). Both build their
 * source through createVideoSource(). When the shared media provider is handed to another owner,
 * the lifecycle saves full-screen and source state and releases the player. onResume() then
 * replays startPlayer(), which restores that saved state once.
 */
package com.calteno.unified.web.style.extra;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ImageViewCompat;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSONObject;
import com.calteno.mvvm.livedata.pojo.Value3;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.cauthshareimpl.PageShareInfoWrapper;
import com.calteno.open.cauthshareimpl.ShareMenuContext;
import com.calteno.open.cauthshareimpl.ShareScene;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.event.IProcessor;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.lifecycle.ContextLifecycleObserver;
import com.calteno.open.js.JsBridgeDispatcher;
import com.calteno.open.mediacore.interfaces.IPlayerEnv;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.floating.IVideoFloatingService;
import com.calteno.open.torch.video.adapter.util.DependentContextUtil;
import com.calteno.open.video.IDependentContext;
import com.calteno.open.video.MediaProviderFactory;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.VideoLayout;
import com.calteno.open.video.bean.DeviceItem;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.util.DefinitionUtil;
import com.calteno.unified.web.HybridStyleWebView;
import com.calteno.unified.web.UnifiedWebActivity;
import com.calteno.unified.web.pojo.SyncArticleItem;
import com.calteno.unified.web.pojo.VideoInfo;
import com.calteno.unified.web.style.DefaultLayoutCreator;
import com.calteno.unified.web.style.FeedsDetailViewModel;
import com.calteno.unified.web.utils.ArticleUtils;
import com.uc.webview.export.WebView;
import com.youku.multiscreen.Client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseVideoLayer;
import unnamed.BrowseHistoryFactory;
import unnamed.ShareUtils;
import unnamed.CenterLayerController;
import unnamed.ChannelConfig3;
import unnamed.CollectionUtils3;
import unnamed.CommandIds;
import unnamed.CommandKeys;
import com.calteno.open.common.adapter.util.ConfigUtil;
import unnamed.ContinuePlayHelper;
import unnamed.Definition;
import unnamed.EventDispatcher;
import unnamed.FavoriteData;
import unnamed.LayoutResIds;
import unnamed.Logger4;
import unnamed.MediaStatInfo;
import unnamed.MultiScreenService;
import unnamed.PlaybackSpeedHelper;
import unnamed.RecyclableBundle;
import unnamed.PlayerStateUtil2;
import unnamed.PlaySettingSharePlugin;
import unnamed.PosterHelper;
import unnamed.StateHolder2;
import unnamed.StatusBarUtils;
import unnamed.StringUtils5;
import unnamed.VideoConfig;
import unnamed.VideoLayerFactory;
import unnamed.VideoPlayJsPlugin;
import unnamed.ViewIds13;
import unnamed.ViewModelUtil;
import unnamed.VideoProviderWrapper;
import unnamed.WebViewLogger;
import unnamed.AnalyticsConfig;

public class VideoLayoutProvider implements IProcessor {
    public static final String TAG = "unified-web." + VideoLayoutProvider.class.getSimpleName();

    /**
     * 设置视频封面和loading
     */
    public static class VideoWebLoadingHandler extends UnifiedWebActivity.WebLoadingHandler {
        @NonNull
        public final VideoWrapperLayout wrapperLayout;

        public VideoWebLoadingHandler(@NonNull HybridStyleWebView webView, @NonNull View loadingView, @NonNull VideoWrapperLayout wrapperLayout) {
            super(webView, loadingView);
            this.wrapperLayout = wrapperLayout;
        }

        @Override
        public void onShowErrorPage(@Nullable Map<String, String> getWebUrlMap) {
            super.onShowErrorPage(getWebUrlMap);

            webView.post(this::adaptErrorView);
            wrapperLayout.onNetworkError();
        }

        private void adaptErrorView() {
            this.webView.adaptErrorViewOnMiniScreen();
        }


        @Override
        public void onShowLoadingPage(@NonNull String url) {
            super.onShowLoadingPage(url);

            wrapperLayout.loadVideoCover();
        }
    }

    @NonNull
    public final StateHolder2 feedsDataSource;

    @NonNull
    public final IObserver observer;

    @NonNull
    public final Context context;

    @NonNull
    public final FeedsDetailViewModel viewModel;

    @NonNull
    public final DefaultLayoutCreator.IContextProvider contextProvider;

    @NonNull
    public final DefaultLayoutCreator.LayoutConfig config;

    /**
     * Null until the first play command reaches startPlayer(); processCommand uses this null check
     * to choose between starting a new player and updating the source of the existing one.
     */
    public VideoProviderWrapper player;

    @Nullable
    public Activity activity;

    @NonNull
    public VideoLayout videoLayout;

    @NonNull
    public VideoWrapperLayout wrapperLayout;

    /**
     * Last favorite state received with ON_FAVORITE_CHANGED, defaulting to false when the event
     * carries none.
     */
    public boolean pendingFlag;

    /**
     * Set when the shared provider is released while the player is in full screen. startPlayer()
     * switches back to full screen once after start() and then clears it.
     */
    public boolean pendingFullScreen = false;

    /**
     * Holds whether the released player's source was local. createVideoSource() reads it once,
     * disabling auto-continue when it is true, and then resets it to null, so it only affects the
     * next source built.
     */
    @Nullable
    public Boolean qualityOverride = null;

    /**
     * Only set by addTitleBar(), so it stays null when the layout config is enabled; every use of
     * it checks for null.
     */
    @Nullable
    public ImageView backImageView;

    public VideoLifecycle lifecycle;

    /**
     * Share URL from the latest ON_SYNC_ARTICLE command. It becomes the player tag and is passed
     * to withCover() on later sources.
     */
    public String shareUrl;

    /**
     * Cast client reported by the multi-screen status listener, kept so tryMultiScreenPlay() can
     * build a device when the service has no current one.
     */
    public Client multiScreenClient;

    public VideoLayoutProvider(@NonNull Context context
            , @NonNull StateHolder2 feedsDataSource
            , @NonNull IObserver observer
            , @NonNull DefaultLayoutCreator.IContextProvider contextProvider) {
        // These fields are assigned first because initViews() reads contextProvider, and config is
        // cached from the provider for use in source building and layer setup.
        this.context = context;
        this.feedsDataSource = feedsDataSource;
        this.observer = observer;
        this.contextProvider = contextProvider;
        this.config = contextProvider.getConfig();

        // initViews() calls activity.getWindow(), so activity has to be resolved before it runs; a
        // non-Activity context is reported through AssertUtil.
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            AssertUtil.failWith("context must be Activity!!!");
        }

        // The views are built before the view model exists; only the JS bridge and the more-click
        // observer below need the view model.
        initViews();

        viewModel = ViewModelUtil.getViewModel(contextProvider.getViewModelStoreOwner(), contextProvider.getLifecycleOwner(),
                        FeedsDetailViewModel.class);
        registerJsBridge(contextProvider.getLifecycleOwner(), viewModel, contextProvider.getHybridStyleWebView().getWebView());
        observeMoreClick(contextProvider.getLifecycleOwner(), viewModel);

        HybridStyleWebView hybridStyleWebView = contextProvider.getHybridStyleWebView();
        // Loading UI is taken over by VideoWebLoadingHandler, which is installed only when the
        // host is a UnifiedWebActivity; with other hosts the page draws no loading UI at all.
        hybridStyleWebView.setHandleLoadingUI(false);

        // 提供封面能力
        if (activity instanceof UnifiedWebActivity) {
            View loadingView = activity.findViewById(ViewIds13.view_loading);
            VideoWebLoadingHandler videoWebLoadingHandler = new VideoWebLoadingHandler(hybridStyleWebView, loadingView, wrapperLayout);
            ((UnifiedWebActivity) activity).setWebViewLoadingListenerWrapper(videoWebLoadingHandler);
        }

        // 详情页播放视频的时候关闭悬浮窗
        removeFloatingService();
    }

    /**
     * 返回布局显示的内容
     *
     * @return view
     */
    @Nullable
    public View getWrapperView() {
        // Declared nullable, but initViews() assigns the wrapper in the constructor, so this
        // returns the layout built there.
        return wrapperLayout;
    }

    /**
     * 实例化视频的配置
     */
    public final void startPlayer(Context context, @NonNull VideoInfo videoInfo
            , @NonNull FeedsDetail feedsDetail
            , @Nullable FeedsDetailStat feedsDetailStat
            , @NonNull IObserver observer) {
        // Re-entry guard: a live player means nothing to do. When the player exists but its
        // underlying provider was released, it is re-armed with ensurePlayer() rather than
        // recreated, so listeners that hold this wrapper stay valid.
        if (player != null && !player.isPlayerMissing()) {
            return;
        }

        Activity activity = (Activity) context;
        if (player == null) {
            player = new VideoProviderWrapper(activity);
        } else {
            player.ensurePlayer();
        }

        // The lifecycle is created and bound to the owner only once. On a restart from onResume()
        // the existing instance is reused, and only the video wrapper, view model, source and
        // listeners are rebound below.
        if (lifecycle == null) {
            lifecycle = new VideoLifecycle(feedsDetail, videoInfo, activity, player, observer, videoLayout) {
                /**
                 * 根据状态判断是否需要回收player
                 *
                 * @return 是否需要回收
                 */
                private boolean needDestroyMediaProvider() {
                    // With no live player there is nothing to release. A player without a video
                    // view is released. Otherwise it is kept when it is floating or its source
                    // loops, and createVideoSource() turns looping on when the config is disabled
                    // and a more-menu entry is available.
                    if (VideoLayoutProvider.this.player == null || VideoLayoutProvider.this.player.isPlayerMissing()) {
                        return false;
                    }

                    if (VideoLayoutProvider.this.player.getVideoView() == null) {
                        return true;
                    }

                    return !VideoLayoutProvider.this.player.getVideoView().isFloatingScreen()
                            && !VideoLayoutProvider.this.player.getVideoEnv().getMediaSource().isLooping();
                }

                /**
                 * 注册全局player实例变化的监听，必要时回收player
                 *
                 * @param lifeOwner   监听的owner
                 */
                private void registerMediaProviderListener(LifecycleOwner lifeOwner) {
                    // Called when the global media provider switches owners. The listener's
                    // argument is compared with this lifecycle's owner, so a change back to this
                    // page is ignored and only a takeover by another owner releases this player.
                    MediaProviderFactory.registerListener(lifeOwner, activity -> {
                        if (activity == lifeOwner || !needDestroyMediaProvider()) {
                            return;
                        }

                        // State is captured before destruction so the restart in onResume() can
                        // resume. Progress duration, full-screen mode and whether the source was
                        // local are all read from the player that is about to be destroyed.
                        VideoLayoutProvider.this.lifecycle.updateVideoViewDuration();

                        VideoLayoutProvider.this.pendingFullScreen = VideoLayoutProvider.this.player.isFullScreen();
                        // 存下来，重新启播时再写
                        if (VideoLayoutProvider.this.player.getPlayer() != null
                                && VideoLayoutProvider.this.player.getPlayer().getVideoSource() != null) {
                            VideoLayoutProvider.this.qualityOverride = VideoLayoutProvider.this.player.getPlayer().getVideoSource().isLocal();
                        }

                        if (VideoLayoutProvider.this.pendingFullScreen) {
                            // Full screen is left before the provider is destroyed. On API 23 and
                            // below the pending flag is cleared again, so on those versions the
                            // restart does not return to full screen.
                            VideoLayoutProvider.this.player.switchScreen(false);
                            if (Build.VERSION.SDK_INT <= 23) {
                                VideoLayoutProvider.this.pendingFullScreen = false;
                            }
                        }

                        destroyMediaProviderIfNeed(false);
                    });
                }

                @Override
                public void onCreate(@NonNull LifecycleOwner owner) {
                    registerMediaProviderListener(owner);
                }

                @Override
                public void onResume(@NonNull LifecycleOwner owner) {
                    super.onResume(owner);

                    // Restarts only when the provider was released while the page was away, for
                    // example by the listener above; startPlayer() re-arms the wrapper and reuses
                    // the video info stored in the lifecycle.
                    if (VideoLayoutProvider.this.player == null || VideoLayoutProvider.this.player.isPlayerMissing()) {
                        // 如果MediaProvider被销毁掉
                        // 则需要重新启播
                        startPlayer(context, getVideoInfo(), feedsDetail, feedsDetailStat, observer);
                    }

                }

                @Override
                public void onStop(@NonNull LifecycleOwner owner) {
                    super.onStop(owner);
                }
            };

            // The observer binds the anonymous lifecycle to the page's owner, which triggers
            // onCreate() and so registers the provider listener.
            new ContextLifecycleObserver().setCallback(lifecycle).bindToLifecycle(contextProvider.getLifecycleOwner());
        }

        // The lifecycle must exist before createVideoSource() runs, because that method reads
        // lifecycle.getVideoInfo() to flag the last episode.
        lifecycle.setVideoWrapperLayout(wrapperLayout);

        lifecycle.setViewModel(viewModel);

        VideoSource videoSource = createVideoSource(videoInfo, feedsDetailStat, feedsDetail);

        IDependentContext dependentContext;
        // VR videos get a dependent context from createDependentContext(); all other videos use
        // the activity-bound variant. Both receive the same activity.
        if (isVrVideo(videoInfo)) {
            dependentContext = DependentContextUtil.createDependentContext(activity);
        } else {
            dependentContext = DependentContextUtil.createActivityDependentContext(activity);
        }

        player.bindVideoView(dependentContext, videoSource, videoLayout);

        // The layer map is built only to reach the foreground layer. Its cast button is enabled
        // when the layout config is disabled and the feed allows casting; for example, config
        // enabled means no cast button even if castScreenEnable is true.
        if (dependentContext.getContext() != null) {
            Map<String, BaseVideoLayer> layerMap = VideoLayerFactory.createMainLayerMap(dependentContext.getContext(), player.getPlayer());
            BaseVideoLayer videoLayer = layerMap.get("FOREGROUND_LAYER_KEY");
            if (videoLayer instanceof CenterLayerController) {
                // 投屏按钮
                ((CenterLayerController) videoLayer).setCastScreenEnabled(!config.getEnabled() && feedsDetail.castScreenEnable);
            }
        }

        // Listeners are attached after bindVideoView() so they act on the freshly bound view; the
        // handlers set below are this provider's own callbacks.
        lifecycle.bindListener();

        // ------------------------ UI显示/隐藏事件 ------------------------
        lifecycle.setDisplayStatus(this::updateDisplayStatus);

        // ---------------------- 播放状态变更事件 -------------------------
        lifecycle.setPlayStateChangedListener(this::onPlayStateChanged);

        // --------------------------- 广告事件 ---------------------------
        lifecycle.setPlayerAdCompletedListener(new PlayerCallBack.PlayerAdCompletedListener() {
            @Override
            public void notifyAdStart() {
                if (player.getPlayerCallBack() != null) {
                    player.getPlayerCallBack().dispatchVideoTouchScaleStop();
                }
            }

            @Override
            public void notifyBeginAdCompleted() {
                if (player.getPlayerCallBack() != null) {
                    player.getPlayerCallBack().dispatchVideoTouchScaleStop();
                }
            }

            @Override
            public void notifyEndAdCompleted(boolean isCompleteOfAll) {
            }
        });

        // ------------------------- 多屏播放状态变化事件 -------------------------
        lifecycle.setMultiScreenPlayStatusListener((client, videoInfo1) -> this.onMultiScreenPlayStatus(videoInfo, client, videoInfo1));

        // The full-screen restore happens after start(), so a player restarted after release
        // returns to full screen once and the flag is cleared before the switch.
        player.start();

        if (pendingFullScreen) {
            pendingFullScreen = false;
            player.switchScreen(true);
        }
    }

    /**
     * UI显示/隐藏事件
     */
    private void updateDisplayStatus(boolean show, boolean isLiveDetail) {
        if (backImageView != null) {
            // The back arrow and the player overlay alternate: show=true hides the arrow and
            // show=false displays it.
            backImageView.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 播放状态变更事件
     *
     * @param prePlayerState 上一个播放器状态
     * @param currPlayerState 当前播放器状态
     */
    private void onPlayStateChanged(PlayerStateData.PlayStatus prePlayerState, PlayerStateData.PlayStatus currPlayerState) {
        // Only completion is acted on. The page is told through fireVideoCompleteEvent() with the
        // lifecycle's current video info, and touch scaling stops.
        if (PlayerStateData.PlayStatus.Completed == currPlayerState) {
            fireVideoCompleteEvent(lifecycle.getVideoInfo());
            if (player.getPlayerCallBack() != null) {
                player.getPlayerCallBack().dispatchVideoTouchScaleStop();
            }
        }
    }

    /**
     * 多屏播放事件监听
     *
     * @param videoInfo 源视频信息
     * @param client 多屏设备
     * @param info 回调的视频信息
     */
    private void onMultiScreenPlayStatus(VideoInfo videoInfo, Client client, VideoInfo info) {
        // Stores the callback's video info, not the one captured when startPlayer ran, and keeps
        // the client for tryMultiScreenPlay.
        lifecycle.updateVideoInfo(info);
        multiScreenClient = client;
    }

    public final void initViews() {
        // The video layout is created first and added into the wrapper, so the wrapper exists
        // before any player binds to videoLayout.
        videoLayout = new VideoLayout(context);

        StatusBarUtils.applyWindow(activity.getWindow());
        StatusBarUtils.applyStatusBar(activity, true);

        wrapperLayout = new VideoWrapperLayout(context);
        // Full width with wrap-content height, so the wrapper's own content decides how tall the
        // video area is.
        wrapperLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT));
        wrapperLayout.addVideoLayout(videoLayout);
        wrapperLayout.setRetryListener(this::retryLoad);

        // The cover is shown right away, before any page load or play command, and again on each
        // retry.
        wrapperLayout.loadVideoCover();

        // The custom title bar with the back arrow is added only when the layout config is
        // disabled, the same condition that allows the cast button and looping elsewhere.
        if (!contextProvider.getConfig().getEnabled()) {
            addTitleBar(context);
        }
    }

    /**
     * Retry from the wrapper's error state shows the cover again and reloads the whole page, which
     * in turn re-sends the play commands.
     */
    private void retryLoad() {
        wrapperLayout.loadVideoCover();
        contextProvider.getHybridStyleWebView().reload();
    }

    /**
     * 是否vr视频
     *
     * @param videoInfo 要检查的视频信息
     * @return          结果
     */
    public final boolean isVrVideo(VideoInfo videoInfo) {
        // False for a null info, a null video section, or a video whose isVr flag is false.
        return videoInfo != null && videoInfo.video != null && videoInfo.video.isVr;
    }

    /**
     * 更新VideoSource的videoUrl来更新视频
     *
     * @param videoInfo    目标视频信息
     */
    public final void updateVideo(Context context, @NonNull VideoInfo videoInfo, FeedsDetailStat feedsDetailStat,
            FeedsDetail feedsDetail) {
        // Updates the lifecycle's info first, because createVideoSource() reads
        // lifecycle.getVideoInfo() for the last-episode flag and must see the new video. Any
        // current playback is stopped and the screen cleared before the new source is set.
        lifecycle.updateVideoInfo(videoInfo);

        if (player != null && player.getVideoView() != null) {
            player.getVideoView().stop();
            player.clearScreen();
        }

        VideoSource videoSource = createVideoSource(videoInfo, feedsDetailStat, feedsDetail);
        player.setVideoSource(videoSource);

        // Casting is tried only when videoInfo.video is present. The duration is cast to int. When
        // a cast session takes the source, the local player is not started.
        if (videoInfo.video != null && tryMultiScreenPlay(videoSource, (int) videoInfo.video.duration)) {
            return;
        }

        player.start();
    }

    public final boolean tryMultiScreenPlay(VideoSource videoSource, int duration) {
        IPlayerEnv videoEnv = player.getVideoEnv();
        // Casting takes over only when a device is connected or a cast playback has completed. In
        // the completed case the cast is started again, while a connected session only switches
        // source through changeResolution().
        if (PlayerStateUtil2.isAnyState(videoEnv, new IState[]{PlayerExtendStateData.MultiScreenConnectStatus.Connected
                , PlayerExtendStateData.MultiScreenPlayStatus.Completed})) {
            DeviceItem deviceItem = MultiScreenService.getInstance().getCurrentDevice();
            // Without a current device from the service, one is rebuilt from the client saved by
            // the multi-screen status listener and marked as not live.
            if (deviceItem == null) {
                deviceItem = new DeviceItem();
                deviceItem.client = multiScreenClient;
                deviceItem.isLive = false;
            }
            deviceItem.videoUrl = videoSource.getRawUrl();

            // 多屏切源前设置好播放器的duration
            videoEnv.getPlayerData().setDuration(duration);
            videoEnv.getPlayerData().refreshProgress();

            if (PlayerStateUtil2.isState(videoEnv, PlayerExtendStateData.MultiScreenConnectStatus.Connected)) {
                MultiScreenService.getInstance().changeResolution(deviceItem, videoSource, videoEnv.getPlayerData());
            } else {
                MultiScreenService.getInstance().startMultiScreen(deviceItem, videoSource, videoEnv.getPlayerData());
            }
            return true;
        }
        return false;
    }

    /**
     * 创建VideoSource
     */
    @NonNull
    public final VideoSource createVideoSource(@NonNull VideoInfo videoInfo,  @Nullable FeedsDetailStat feedsDetailStat, FeedsDetail mainFeedsDetail) {
        // The item is resolved inside the main feed, which may be a collection. If it is not
        // found, an empty VideoSource is returned after logging, and none of the statistics or
        // flags below are built.
        AssertUtil.assertNotNull(videoInfo.getItemId());
        FeedsDetail curFeedDetail = BrowseHistoryFactory.findItemFeedsDetailBy(mainFeedsDetail, videoInfo.getItemId());
        AssertUtil.assertNotNull(curFeedDetail);
        if (curFeedDetail == null) {
            WebViewLogger.logInfo("createVideoSource,curFeedDetail is null.itemId:" + videoInfo.getItemId() + ",parentItemId:" + mainFeedsDetail.getItemId());
            return new VideoSource();
        }
        // The extras map is sized for about eight entries. The keys are filled in three passes:
        // video fields, the stat arguments, then fillStatArgs(), and later writes replace earlier
        // ones for the same key.
        MediaStatInfo mediaStatInfo = new MediaStatInfo(true, "1002", false, "1");
        mediaStatInfo.setBizPage("video_page_detail");

        mediaStatInfo.extras = new HashMap<>(8);

        long videoSize = 0;
        List<Definition> definitionList = null;
        boolean isVr = false;
        if (videoInfo.video != null) {
            mediaStatInfo.extras.put("ums_id", videoInfo.video.umsId);
            mediaStatInfo.extras.put("ums_url", videoInfo.video.umsUrl);
            mediaStatInfo.extras.put("content_title", videoInfo.title);
            // Every non-null quality is copied into a Definition field by field; a null or empty
            // quality list leaves definitionList null, and it is passed on as null.
            if (videoInfo.video.qualities != null && videoInfo.video.qualities.size() > 0) {
                definitionList = new ArrayList<>();
                for (VideoInfo.Quality quality : videoInfo.video.qualities) {
                    if (quality != null) {
                        Definition definition = new Definition(quality.title, quality.url, quality.resolution);
                        definition.setSourceUrl(quality.bitRate);
                        definition.setEnabled(quality.isDefault);
                        definition.setDuration(quality.hdrType);
                        definition.setBitrate(quality.downGradeDefinitionType);
                        definition.setCookie(quality.downGradeTipsFront);
                        definition.setReferer(quality.downGradeTipsBack);
                        definition.setWidth(quality.downGradeLaggedCount);
                        definition.setHeight(quality.downGradeLaggedNorm);
                        definition.setSize(quality.defMultipleScreen);
                        definitionList.add(definition);
                    }
                }
            }

            videoSize = videoInfo.video.size;

            isVr = videoInfo.video.isVr;
        }

        // Without a video section isVr stays false, so such items are tagged as plain video.
        if (isVr) {
            mediaStatInfo.extras.put("multimedia_type", "vr_video");
        } else {
            mediaStatInfo.extras.put("multimedia_type", "video");
        }

        if (feedsDetailStat != null) {
            // Stat arguments override the ums and title entries above with the same key, and
            // fillStatArgs() then overrides content_title again when the item is found.
            mediaStatInfo.extras.putAll(feedsDetailStat.args());
        }

        fillStatArgs(mediaStatInfo, videoInfo, mainFeedsDetail);

        FavoriteData favoriteData = new FavoriteData();
        favoriteData.itemId = curFeedDetail.id;
        favoriteData.itemType = curFeedDetail.itemType;

        String videoUrl = videoInfo.getDefaultVideoUrl();
        ChannelConfig3 channelConfig = new ChannelConfig3();
        // Each share helper result is passed into the config through the setter shown, and the
        // config is attached to the source through withInfo().
        channelConfig.setKey(ShareUtils.getShareTitle(curFeedDetail));
        channelConfig.setTitle(ShareUtils.getShareDesc(curFeedDetail));
        channelConfig.setDesc(ShareUtils.getShareThumbUrl(curFeedDetail));
        channelConfig.setIcon(ShareUtils.getShareUrl(curFeedDetail));

        boolean autoContinuePlayback;
        // The override is consumed here and reset to null right after, so it applies to a single
        // build. For example, a released local source sets it to true, which turns auto-continue
        // off for the restart even when canContinuePlay() returns true.
        if (qualityOverride != null) {
            autoContinuePlayback = !qualityOverride && ContinuePlayHelper.canContinuePlay(videoInfo, curFeedDetail);
        } else {
            autoContinuePlayback = ContinuePlayHelper.canContinuePlay(videoInfo, curFeedDetail);
        }

        qualityOverride = null;

        VideoSource.BizType bizType = VideoSource.BizType.BIZ_TYPE_VIDEO;
        // The more menu counts as available when share or favorite is enabled, playback speed can
        // be shown for plain video, or play settings are supported; any one of them is enough.
        boolean moreMenuEnabled = ArticleUtils.isShareOrFavEnabled(curFeedDetail)
                || PlaybackSpeedHelper.canShowSpeed(bizType, isVr)
                || PlaySettingSharePlugin.isPlaySettingSupported();

        // Looping requires both a disabled config and an available more menu;
        // needDestroyMediaProvider() keeps a looping player alive when another owner takes the
        // provider.
        boolean loopFlag = !config.getEnabled() && moreMenuEnabled;
        VideoSource videoSource = new VideoSource.VideoSourceBuilder().withSubtitle(videoUrl)
                .withAutoPlay(true)
                .withOptionIntTwo(1)
                .withLooping(loopFlag)
                .withCacheOnly()
                .withPlayKey(videoInfo.title)
                // 使用视频id
                .withTitle(VideoConfig.isEnableUmsidCacheProgress() && videoInfo.video != null ? videoInfo.video.umsId : "")
                .withKeepPosition()
                // 不全屏
                .withFullScreen(false)
                .withFlagZ(false)
                // fav
                .withLiveFlagTwo(curFeedDetail.favEnable)
                // 自动续播
                .withAutoContinuePlay(autoContinuePlayback)
                .withScene(curFeedDetail.beginVideoAdsid)
                .withLanguage(curFeedDetail.adsContent)
                // 透传shareEnable
                .withLiveFlagThree(curFeedDetail.shareEnable)
                .withConfig(favoriteData)
                .withTimestamp(videoSize)
                // 视频播放
                .withBizType(VideoSource.BizType.BIZ_TYPE_VIDEO)
                .withTimeShift(isVr)
                .withHeaders(MediaStatInfo.toMap(mediaStatInfo))
                .withDefinitions(definitionList)
                .withNoCache(AnalyticsConfig.isAnalyticsEnabled())
                // 是否最后一集
                .withDefaultEnabled(lifecycle.getVideoInfo().isLastEpisode())
                .withCover(shareUrl)
                // 字幕URL
                .withSceneCode(videoInfo.video != null && videoInfo.video.webVtt != null ? videoInfo.video.webVtt.webVttUrl : "")
                // 是否有字幕
                .withFlagL(videoInfo.video != null && videoInfo.video.webVtt != null)
                .withDefinitionFinder(DefinitionUtil.createDefaultDefinitionFinder())
                .withDisplayName(ConfigUtil.getDisplayName())
                .withInfo(channelConfig)
                .withShareMenuContext(ShareMenuContext.create(curFeedDetail, ShareScene.WebPageVideo, 1))
                .build();
        // Set after build() rather than through the builder; every source built here is marked
        // portrait.
        videoSource.isPortrait = true;
        return videoSource;
    }

    /**
     * 补充当前视频对应内容的统计参数
     */
    public final void fillStatArgs(@NonNull MediaStatInfo mediaStatInfo, @NonNull VideoInfo videoInfo,
            @NonNull FeedsDetail mainFeedsDetail) {
        // Looks up the item by videoInfo.video.itemId, which can differ from the getItemId() used
        // in createVideoSource(); a missing video, an empty id or an unknown item leaves the map
        // unchanged.
        String itemId = videoInfo.video == null ? null : videoInfo.video.itemId;
        if (StringUtils5.isEmpty(itemId)) {
            return;
        }
        FeedsDetail curFeedDetail = BrowseHistoryFactory.findItemFeedsDetailBy(mainFeedsDetail, itemId);
        if (curFeedDetail == null) {
            return;
        }
        // Creates the map when the caller did not, so the method also works on a fresh
        // MediaStatInfo.
        if (mediaStatInfo.extras == null) {
            mediaStatInfo.extras = new HashMap<>();
        }
        mediaStatInfo.extras.put("content_title", curFeedDetail.title);
        mediaStatInfo.extras.put("content_id", curFeedDetail.id);
        mediaStatInfo.extras.put("content_type", String.valueOf(curFeedDetail.itemType));
        mediaStatInfo.extras.put("content_source", String.valueOf(curFeedDetail.contentSource));
        mediaStatInfo.extras.put("page_url", curFeedDetail.url);
        // 合集内容补充合集信息
        if (!CollectionUtils3.isEmpty(mainFeedsDetail.subItems)) {
            mediaStatInfo.extras.put("set_id", mainFeedsDetail.id);
            mediaStatInfo.extras.put("set_type", String.valueOf(mainFeedsDetail.itemType));
        }
    }

    @Override
    public boolean processCommand(int commandId, RecyclableBundle playerEvent, RecyclableBundle currentPayload) {
        // Play command: all three payload values are required. A null info, an empty item id or a
        // missing main feed returns true without touching the player.
        if (CommandIds.ON_PLAY_VIDEO == commandId) {
            VideoInfo videoInfo = (VideoInfo) playerEvent.getValue(CommandKeys.VIDEO_INFO);
            FeedsDetailStat feedsDetailStat = (FeedsDetailStat) playerEvent.getValue(CommandKeys.FEEDS_DETAIL_STAT);
            FeedsDetail mainFeedsDetail = (FeedsDetail) playerEvent.getValue(CommandKeys.FEEDS_DETAIL);

            Logger4.log(TAG, "ON_PLAY_VIDEO = " + commandId + ",videoInfo = " + videoInfo + ",this = ");

            AssertUtil.assertNotNull(videoInfo);
            if (videoInfo != null) {
                AssertUtil.assertNotNull(videoInfo.getItemId());
            }
            AssertUtil.assertNotNull(mainFeedsDetail);

            if (videoInfo != null && !StringUtils5.isEmpty(videoInfo.getItemId()) && mainFeedsDetail != null) {
                // The first play starts the player and turns the back arrow white for the video
                // background; later plays only swap the source on the existing player.
                if (player == null) {
                    if (backImageView != null) {
                        ImageViewCompat.setImageTintList(backImageView, ColorStateList.valueOf(Color.WHITE));
                    }
                    startPlayer(context, videoInfo, mainFeedsDetail, feedsDetailStat, observer);
                } else {
                    updateVideo(context, videoInfo, feedsDetailStat, mainFeedsDetail);
                }
            }

            return true;
        } else if (CommandIds.ON_SYNC_ARTICLE == commandId) {
            // Sync keeps the share URL even before any player exists, so a later startPlayer()
            // passes it into the source as its cover.
            SyncArticleItem syncArticleItem = (SyncArticleItem) playerEvent.getValue(CommandKeys.SYNC_ARTICLE_ITEM);
            if (syncArticleItem != null) {
                shareUrl = syncArticleItem.shareUrl;
                if (player != null) {
                    player.setPlayerTag(shareUrl);
                }
            }
            return true;
        } else if (CommandIds.ON_FAVORITE_CHANGED == commandId) {
            // Favorite changes are forwarded only when a player and its callback exist. This
            // branch returns false, unlike the other handled commands, which return true.
            pendingFlag = playerEvent.getValueOrDefault(CommandKeys.FAVORITE_STATE, Boolean.FALSE).booleanValue();
            FavoriteData config = playerEvent.getValueOrDefault(CommandKeys.FAVORITE_DATA, null);
            AssertUtil.assertNotNull(config);
            if (player != null && player.getPlayerCallBack() != null && config != null) {
                player.getPlayerCallBack().dispatchPlayerFavorite(config, pendingFlag);
            }
            return false;
        } else if (CommandIds.ON_CONTENT_OFFLINE == commandId) {
            // 详情页内容下线
            notifyContentOffline();
            return true;
        }

        return false;
    }

    public final void notifyContentOffline() {
        // Delegates to the wrapper, which owns the offline UI for the video area.
        wrapperLayout.onContentOffline();
    }

    /**
     * 注册JsBridge
     *
     * @param lifecycleOwner lifecycleOwner
     * @param viewModel      视频视图的viewModel
     * @param webView        webView
     */
    public final void registerJsBridge(@NonNull LifecycleOwner lifecycleOwner
            , @NonNull FeedsDetailViewModel viewModel
            , @NonNull WebView webView) {
        // The plugin is registered with the page's lifecycle owner and bound to this web view, so
        // JS calls reach the view model only while that owner is alive.
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(lifecycleOwner, webView, new VideoPlayJsPlugin(viewModel));
    }

    /**
     * 悬浮窗显示时将其移除
     */
    public final void removeFloatingService() {
        // Closes a floating video that is currently shown, so it does not play alongside the
        // detail page's player.
        IVideoFloatingService service = ServiceManager.instance.getService(IVideoFloatingService.class);
        if (service != null && service.isShown()) {
            service.remove();
        }
    }

    public final void fireVideoCompleteEvent(VideoInfo videoInfo) {
        // The payload is serialized with fastjson. videoInfo is put as an object, so it is
        // converted through its bean properties, and the result is dispatched under the
        // playEventCallback event name.
        JSONObject params = new JSONObject();
        params.put("playEvent", "complete");
        params.put("videoInfo", videoInfo);
        EventDispatcher.getInstance().fireEvent("playEventCallback", params.toJSONString());
    }

    public final void addTitleBar(Context context) {
        // Inflated with a null parent, so the XML root's layout params are dropped and explicit
        // full-width, wrap-content params are passed to the wrapper instead.
        View topBar = LayoutInflater.from(context).inflate(LayoutResIds.unified_video_detail_title_bar, null);
        FrameLayout.LayoutParams topParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT
                , FrameLayout.LayoutParams.WRAP_CONTENT);

        backImageView = topBar.findViewById(ViewIds13.back_iv);
        // The back arrow is tinted white and the bar made transparent so it shows over the video;
        // processCommand reapplies the same tint on first play.
        ImageViewCompat.setImageTintList(backImageView, ColorStateList.valueOf(Color.WHITE));

        topBar.setBackgroundColor(Color.TRANSPARENT);

        backImageView.setOnClickListener(this::onBackClick);

        wrapperLayout.addTitleBar(topBar, topParams);
    }

    private void onBackClick(View view) {
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    private void onMoreClick(FeedsDetailViewModel viewModel, Value3 value) {
        // The more menu needs an AppCompatActivity host; with any other host the click is ignored.
        if (!(activity instanceof AppCompatActivity)) {
            return;
        }

        WebpageShareInfo shareInfo = (WebpageShareInfo) value.a;
        List shareChannels = (List) value.b;

        // Copies the clicked share info with poster parameters built from the view model's feed
        // detail, then opens the menu through the share service with the same feed detail.
        PageShareInfoWrapper pageShareInfoWrapper = PageShareInfoWrapper.copy(shareInfo,
                PosterHelper.createPosterParams(viewModel.getFeedsDetail()));
        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        viewModel.getShareService().showMoreMenu(appCompatActivity, pageShareInfoWrapper, shareChannels, this.viewModel.getFeedsDetail());
    }

    public final void observeMoreClick(LifecycleOwner lifecycleOwner, FeedsDetailViewModel viewModel) {
        // The observer receives the same view model that the constructor stores, so onMoreClick()
        // reads one instance through both its parameter and the field.
        viewModel.getMoreClickLiveEvent()
                .observe(lifecycleOwner, value -> onMoreClick(viewModel, value));
    }
}
