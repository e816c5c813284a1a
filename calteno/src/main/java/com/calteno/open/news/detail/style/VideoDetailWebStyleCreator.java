/*
 * Builds the video detail page's top section: a wrapper layout with a cover image, a transparent
 * title bar with a back button, and a video player whose source is built from the feed detail and
 * video info. The host drives it through createExtraLayer, whose returned provider receives play,
 * article sync, auto-play and offline commands. The first play command calls bindPlayer; later
 * ones replace the source through updateVideoSource, which may cast to a connected multi-screen
 * device instead of playing locally. An anonymous VideoLifecycle rebinds the player after it is
 * torn down, and carries the full-screen and ad state across that rebind through
 * pendingSwitchScreen and pendingAdsEnable. When a dispatcher is set and supports a method's key,
 * each method forwards its arguments to it and returns its result instead of running its own body.
 */
package com.calteno.open.news.detail.style;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ImageViewCompat;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.system.SystemUtil;
import com.calteno.open.hybrid.style.view.ILayoutProvider;
import com.calteno.open.hybrid.style.view.IWebViewLayout;
import com.calteno.open.mediacore.interfaces.IPlayerEnv;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.news.detail.biz.video.VideoLifecycle;
import com.calteno.open.news.detail.pojo.SyncArticleItem;
import com.calteno.open.news.detail.pojo.VideoInfo;
import com.calteno.open.news.detail.utils.ArticleUtils;
import com.calteno.open.news.detail.view.ErrorView;
import com.calteno.open.news.detail.view.VideoWrapperLayout;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.floating.IVideoFloatingService;
import com.calteno.open.torch.video.adapter.util.DependentContextUtil;
import com.calteno.open.video.IDependentContext;
import com.calteno.open.video.MediaProviderFactory;
import com.calteno.open.video.VideoLayout;
import com.calteno.open.video.bean.DeviceItem;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.MultiScreenConnectStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.MultiScreenPlayStatus;
import com.calteno.open.video.util.DefinitionUtil;
import com.uc.webview.export.WebView;
import com.youku.multiscreen.Client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.BaseVideoLayer;
import unnamed.ShareUtils;
import unnamed.CenterLayerController;
import unnamed.ChannelConfig3;
import unnamed.ColorResources22;
import unnamed.CollectionUtils3;
import unnamed.CommandIds;
import unnamed.CommandKeys;
import com.calteno.open.common.adapter.util.ConfigUtil;
import unnamed.DimenResourceIds4;
import unnamed.EventDispatcher;
import unnamed.FavoriteData;
import unnamed.LayoutIds8;
import unnamed.Logger4;
import unnamed.Definition;
import unnamed.MediaStatInfo;
import unnamed.MultiScreenService;
import unnamed.NewsDetailLayoutCreator;
import unnamed.PlaybackSpeedHelper;
import unnamed.PlaySettingSharePlugin;
import unnamed.PlayerStateUtil2;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;
import unnamed.StateHolder2;
import unnamed.StatusBarUtils;
import unnamed.VideoConfig;
import unnamed.VideoLayerFactory;
import unnamed.VideoProviderWrapper;
import unnamed.ViewIds27;
import unnamed.ViewLayoutProvider;
import unnamed.AnalyticsConfig;
import unnamed.AppContextHolder3;

public class VideoDetailWebStyleCreator extends NewsDetailLayoutCreator {

    /**
     * When set and supporting a method's key, this dispatcher receives that method's arguments and
     * its result is returned in place of the method body.
     */
    private static transient IpChange $ipChange;
    /**
     * Set by onMultiScreenStatusChanged; castToDevice uses it as the client of a fallback device
     * when the multi-screen service has no current device.
     */
    public Client multiScreenClient;
    /**
     * Created once, on the first bindPlayer call, and registered as an observer of this creator's
     * lifecycle; buildVideoSource reads it, so it must exist before any source is built.
     */
    public VideoLifecycle lifecycle;
    /**
     * Assigned in initTitleBar; updateDisplayStatus, resetOfflineState and the play command all
     * read it without a null check.
     */
    public ImageView backButton;
    public View titleBarView;
    /**
     * Null until the first play command; stays non-null after that, though its underlying player
     * can go missing and is then rebuilt by bindPlayer.
     */
    public VideoProviderWrapper player;
    public VideoLayout videoLayout;
    /**
     * Set from the synced article; used as the player tag and passed to withCover when the next
     * source is built.
     */
    public String shareUrl;
    public VideoWrapperLayout wrapperLayout;
    /**
     * Holds the last auto-play flag received through the command channel; false when the command
     * carries no value.
     */
    public boolean autoPlayFlag;
    /**
     * Read from the launching intent in createExtraLayer and loaded into the wrapper again on
     * every detachView.
     */
    public String videoCover;
    /**
     * Set when the media provider is torn down while full screen; bindPlayer consumes it after
     * start to switch back to full screen.
     */
    public boolean pendingSwitchScreen = false;
    /**
     * One-shot flag consumed by the next buildVideoSource: null means no override, otherwise it
     * holds whether the torn-down source was local, and true suppresses the start-of-video ads.
     */
    @Nullable
    public Boolean pendingAdsEnable = null;

    public VideoDetailWebStyleCreator(String initUrl, LifecycleOwner lifecycleOwner, WebViewCallback callback) {
        super(initUrl, lifecycleOwner, callback);
    }

    /**
     * 错误重试
     */
    private void retryVideo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24898")) {
            ipChange.ipc$dispatch("24898", new Object[]{this});
            return;
        }
        // Retrying from the wrapper's error state reloads the web view with the current UI model;
        // if no web view exists yet, nothing happens.
        if (this.webView != null) {
            reloadWebView(wrapperLayout, webViewUiModel, this.webView);
        }
    }

    private void updateDisplayStatus(boolean isLightMode, boolean hasWifiConnected) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24904")) {
            ipChange.ipc$dispatch("24904", new Object[]{this, Boolean.valueOf(isLightMode), Boolean.valueOf(hasWifiConnected)});
            return;
        }
        // The back button is hidden in light mode and shown otherwise; the second flag plays no
        // part in it. This runs only as a lifecycle callback, so initTitleBar has already created
        // the button.
        backButton.setVisibility(isLightMode ? View.GONE : View.VISIBLE);
    }

    private void onPlayStatusChanged(PlayerStateData.PlayStatus oldStatus, PlayerStateData.PlayStatus curStatus) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24951")) {
            ipChange.ipc$dispatch("24951", new Object[]{this, oldStatus, curStatus});
        } else if (PlayerStateData.PlayStatus.Completed == curStatus) {
            // Only the transition into Completed counts, and the event carries the lifecycle's
            // current video info rather than anything taken from the status objects.
            fireCompleteEvent(lifecycle.getVideoInfo());
        }
    }

    private void onMultiScreenStatusChanged(VideoInfo videoInfo, Client client, VideoInfo lastPlayVideoInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24981")) {
            ipChange.ipc$dispatch("24981", new Object[]{this, videoInfo, client, lastPlayVideoInfo});
            return;
        }
        // The lifecycle adopts the last-played info, so a later onResume rebind uses it; the
        // client is kept for castToDevice.
        lifecycle.updateVideoInfo(lastPlayVideoInfo);
        this.multiScreenClient = client;
    }

    /**
     * Must run after wrapperLayout is created, or the inflated title bar is never attached to any
     * parent.
     */
    public final void initTitleBar(Context context, @NonNull IObserver callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24630")) {
            ipChange.ipc$dispatch("24630", new Object[]{this, context, callback});
            return;
        }
        // Inflated without a parent, so the layout params built on the next line are the ones
        // applied when the wrapper adds it.
        this.titleBarView = LayoutInflater.from(context).inflate(LayoutIds8.video_detail_title_bar, null);
        FrameLayout.LayoutParams titleBarParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.backButton = this.titleBarView.findViewById(ViewIds27.back_iv);
        // White tint for the overlay over the video; resetOfflineState later swaps it for the
        // theme color.
        ImageViewCompat.setImageTintList(this.backButton, ColorStateList.valueOf(Color.WHITE));
        this.titleBarView.setBackgroundColor(Color.TRANSPARENT);
        this.backButton.setOnClickListener(v -> {
            IpChange ipChange2 = $ipChange;
            if (AndroidInstantRuntime.support(ipChange2, "24873")) {
                ipChange2.ipc$dispatch("24873", new Object[]{callback, v});
                return;
            }
            // The click is turned into an ON_BACK_CLICK event that carries the clicked view and is
            // dispatched to the caller's observer; the bundle is recycled straight after dispatch.
            RecyclableBundle.obtain().put(CommandIds.CLICKED_VIEW, v).dispatchEvent(CommandIds.ON_BACK_CLICK, callback).recycle();
        });
        // The title bar is attached only when the wrapper exists, which is why createExtraLayer
        // builds the wrapper before calling this.
        if (this.wrapperLayout != null) {
            this.wrapperLayout.addTitleBar(this.titleBarView, titleBarParams);
        }
    }

    /**
     * Collects stats extras, quality definitions, share info and ad decisions into a VideoSource.
     * feedsDetail is read without a null check, and lifecycle must already be set, because its
     * video info decides the last-episode flag. Calling this clears pendingAdsEnable.
     */
    @NonNull
    public final VideoSource buildVideoSource(@NonNull VideoInfo videoInfo, @Nullable FeedsDetailStat stat, FeedsDetail feedsDetail) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24698")) {
            return (VideoSource) ipChange.ipc$dispatch("24698", new Object[]{this, videoInfo, stat, feedsDetail});
        }

        long timestamp = 0L;
        boolean isVrVideo = false;
        MediaStatInfo statInfo = new MediaStatInfo(true, "1002", false, "1");
        statInfo.setBizPage("video_page_detail");
        List<Definition> mediaItems = null;
        // content_title starts as the video title, may be overwritten by the stat args put in
        // afterwards, and is overwritten again by fillContentParams whenever it finds a matching
        // detail.
        statInfo.extras = new HashMap<>(8);
        if (videoInfo.video != null) {
            statInfo.extras.put("ums_id", videoInfo.video.umsId);
            statInfo.extras.put("ums_url", videoInfo.video.umsUrl);
            statInfo.extras.put("content_title", videoInfo.title);
            List<VideoInfo.Quality> qualityList = videoInfo.video.qualities;
            // When there are no qualities, mediaItems stays null and withDefinitions receives null
            // rather than an empty list.
            if (qualityList != null && qualityList.size() > 0) {
                mediaItems = new ArrayList<>();
                for (VideoInfo.Quality qualityUrl : videoInfo.video.qualities) {
                    // Null quality entries are skipped, so the definition list can be shorter than
                    // the quality list.
                    if (qualityUrl != null) {
                        Definition mediaItem = new Definition(qualityUrl.title, qualityUrl.url, qualityUrl.resolution);
                        mediaItem.setEnabled(qualityUrl.isDefault);
                        mediaItem.setDuration(qualityUrl.hdrType);
                        mediaItem.setBitrate(qualityUrl.downGradeDefinitionType);
                        mediaItem.setCookie(qualityUrl.downGradeTipsFront);
                        mediaItem.setReferer(qualityUrl.downGradeTipsBack);
                        mediaItem.setWidth(qualityUrl.downGradeLaggedCount);
                        mediaItem.setHeight(qualityUrl.downGradeLaggedNorm);
                        mediaItem.setSize(qualityUrl.defMultipleScreen);
                        mediaItems.add(mediaItem);
                    }
                }
            }
            // Both keep their defaults of 0 and false when videoInfo.video is null.
            timestamp = videoInfo.video.size;
            isVrVideo = videoInfo.video.isVr;
        }
        if (isVrVideo) { //如果是VR视频置multimedia_type字段为vr_video
            statInfo.extras.put("multimedia_type", "vr_video");
        } else {
            statInfo.extras.put("multimedia_type", "video");
        }

        // putAll overwrites matching keys, so a stat arg named like an extra above, such as
        // content_title, replaces it.
        if (stat != null) {
            statInfo.extras.putAll(stat.args());
        }
        fillContentParams(statInfo, videoInfo, feedsDetail);
        FavoriteData extraMediaInfo = new FavoriteData();
        extraMediaInfo.itemId = feedsDetail.id;
        extraMediaInfo.itemType = feedsDetail.itemType;
        String defaultVideoUrl = videoInfo.getDefaultVideoUrl();
        ChannelConfig3 channelInfo = new ChannelConfig3();
        channelInfo.setKey(ShareUtils.getShareTitle(feedsDetail));
        channelInfo.setTitle(ShareUtils.getShareDesc(feedsDetail));
        channelInfo.setDesc(ShareUtils.getShareThumbUrl(feedsDetail));
        channelInfo.setIcon(ShareUtils.getShareUrl(feedsDetail));

        boolean showVideoAds;
        // Worked case: a provider torn down while playing a local source leaves pendingAdsEnable
        // true, so showVideoAds becomes false whatever the ad config says; with false, the normal
        // check decides; with null, the override is skipped.
        if (pendingAdsEnable != null) {
            showVideoAds = !pendingAdsEnable && isBeginVideoAdsEnabled(videoInfo, feedsDetail);
        } else {
            showVideoAds = isBeginVideoAdsEnabled(videoInfo, feedsDetail);
        }

        // Cleared here, so the override applies to exactly one source build.
        pendingAdsEnable = null;

        // withTitle receives the ums id only when the config enables caching progress by it and
        // the video exists, otherwise an empty string; withLooping is true if any one of the three
        // checks passes.
        return new VideoSource.VideoSourceBuilder()
                .withSubtitle(defaultVideoUrl)
                .withAutoPlay(true)
                .withOptionIntTwo(1)
                .withLooping(ArticleUtils.isInteractionEnabled(feedsDetail) || PlaybackSpeedHelper.canShowSpeed(VideoSource.BizType.BIZ_TYPE_VIDEO, isVrVideo) || PlaySettingSharePlugin.isPlaySettingSupported())
                .withCacheOnly()
                .withPlayKey(videoInfo.title)
                .withTitle(VideoConfig.isEnableUmsidCacheProgress() && videoInfo.video != null ? videoInfo.video.umsId : "")
                .withKeepPosition()
                .withFullScreen(false)
                .withFlagZ(false)
                .withLiveFlagTwo(feedsDetail.favEnable)
                .withBeginVideoAds(showVideoAds)
                .withScene(getBeginVideoAdsId(videoInfo, feedsDetail))
                .withLiveFlagThree(feedsDetail.shareEnable)
                .withConfig(extraMediaInfo)
                .withTimestamp(timestamp)
                .withBizType(VideoSource.BizType.BIZ_TYPE_VIDEO)
                .withTimeShift(isVrVideo)
                .withHeaders(MediaStatInfo.toMap(statInfo))
                .withDefinitions(mediaItems)
                .withNoCache(AnalyticsConfig.isAnalyticsEnabled())
                .withDefaultEnabled(lifecycle.getVideoInfo().isLastEpisode())
                .withCover(shareUrl)
                .withDefinitionFinder(DefinitionUtil.createDefaultDefinitionFinder())
                .withDisplayName(ConfigUtil.getDisplayName())
                .withInfo(channelInfo)
                .build();
    }

    /**
     * Returns false when no video is attached. It also returns false while the floating player
     * service reports itself shown.
     */
    public final boolean isBeginVideoAdsEnabled(@NonNull VideoInfo videoInfo, @NonNull FeedsDetail feedsDetail) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24716")) {
            return (boolean) ipChange.ipc$dispatch("24716", new Object[]{this, videoInfo, feedsDetail});
        }
        if (videoInfo.video == null) {
            return false;
        }
        // Worked case: feed id "P", video item id "C", sub-items "A" and "C": "C" is found, so the
        // parent's flag decides. If "C" is absent from the sub-items, the result is false.
        String videoItemId = videoInfo.getItemId();

        boolean beginVideoAdsEnable;
        // Any of these conditions means the video belongs to the feed itself, so its flag is used
        // as it stands.
        if (TextUtils.isEmpty(videoItemId)
                || videoItemId.equals(feedsDetail.id)
                || feedsDetail.subItems == null
                || feedsDetail.subItems.size() <= 0) {
            beginVideoAdsEnable = feedsDetail.beginVideoAdsEnable;
        } else {
            // Even when a sub-item matches, the parent feed's flag is taken, not the matching
            // child's.
            beginVideoAdsEnable = false;
            for (FeedsDetail item : feedsDetail.subItems) {
                if (videoItemId.equals(item.id)) {
                    beginVideoAdsEnable = feedsDetail.beginVideoAdsEnable;
                    break;
                }
            }
        }
        // The service may be unregistered; a null service counts as no floating player shown.
        IVideoFloatingService videoFloatingService = ServiceManager.instance.getService(IVideoFloatingService.class);
        boolean hasFloatingShown = (videoFloatingService != null && videoFloatingService.isShown());
        return beginVideoAdsEnable && !hasFloatingShown;
    }

    /**
     * Follows the same item-matching rules as isBeginVideoAdsEnabled, but yields an id, and an
     * empty string in place of false or null.
     */
    @NonNull
    public final String getBeginVideoAdsId(@NonNull VideoInfo videoInfo, @NonNull FeedsDetail feedsDetail) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24777")) {
            return (String) ipChange.ipc$dispatch("24777", new Object[]{this, videoInfo, feedsDetail});
        }
        if (videoInfo.video == null) {
            return "";
        }
        String videoItemId = videoInfo.getItemId();
        String beginVideoAdsid;
        if (TextUtils.isEmpty(videoItemId)
                || videoItemId.equals(feedsDetail.id)
                || feedsDetail.subItems == null
                || feedsDetail.subItems.size() <= 0) {
            beginVideoAdsid = feedsDetail.beginVideoAdsid;
        } else {
            // When no sub-item matches the video's item id, the id stays empty.
            beginVideoAdsid = "";
            for (FeedsDetail item : feedsDetail.subItems) {
                if (videoItemId.equals(item.id)) {
                    beginVideoAdsid = feedsDetail.beginVideoAdsid;
                    break;
                }
            }
        }
        // A null id configured on the feed is also turned into an empty string, so callers never
        // receive null.
        return beginVideoAdsid == null ? "" : beginVideoAdsid;
    }

    @Nullable
    public final String getVideoCoverFromIntent(@NonNull Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24801")) {
            return (String) ipChange.ipc$dispatch("24801", new Object[]{this, context});
        } else if (context instanceof Activity) {
            // Only an Activity context has an intent; any other context, a missing intent or
            // missing extras each give null.
            Intent intent = ((Activity) context).getIntent();
            Bundle bundle = intent == null ? null : intent.getExtras();
            if (bundle == null) {
                return null;
            }
            return bundle.getString("video_cover");
        } else {
            return null;
        }
    }

    /**
     * Creates or revives the player, creates the lifecycle on the first call only, binds a freshly
     * built source to the video layout and starts playback. The context must be an Activity, since
     * it is cast without a check.
     */
    public final void bindPlayer(Context context, @NonNull VideoInfo videoInfo,
                            @NonNull FeedsDetail feedsDetail,
                            @Nullable FeedsDetailStat stat,
                            @NonNull IObserver callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24826")) {
            ipChange.ipc$dispatch("24826", new Object[]{this, context, videoInfo, feedsDetail, stat, callback});
            return;
        }
        // A live player means there is nothing to do; this keeps repeated calls from onResume or
        // commands from rebinding.
        if (this.player != null && !this.player.isPlayerMissing()) {
            return;
        }
        Activity activity = (Activity) context;
        // An existing wrapper whose player went missing is revived in place, so references to this
        // wrapper held elsewhere stay valid.
        if (this.player == null) {
            this.player = new VideoProviderWrapper(activity);
        } else {
            this.player.ensurePlayer();
        }
        // The observer is added only when the lifecycle is created, so later rebinds never
        // register it twice.
        if (this.lifecycle == null) {
            this.lifecycle = new VideoLifecycle(feedsDetail, videoInfo, activity, this.player, callback, this.videoLayout) {

                private static transient IpChange $ipChange;

                // True only for a live player that is not in floating mode; a null video view
                // counts as not floating.
                private boolean needDestroyMediaProvider() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "24422")) {
                        return ((Boolean) ipChange.ipc$dispatch("24422", new Object[]{this})).booleanValue();
                    }
                    return VideoDetailWebStyleCreator.this.player != null
                            && !VideoDetailWebStyleCreator.this.player.isPlayerMissing()
                            && (VideoDetailWebStyleCreator.this.player.getVideoView() == null
                            || !VideoDetailWebStyleCreator.this.player.getVideoView().isFloatingScreen());
                }

                private void registerMediaProviderListener(LifecycleOwner owner) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "24564")) {
                        ipChange.ipc$dispatch("24564", new Object[]{this, owner});
                        return;
                    }
                    // Registered in onCreate, so a provider request from any other activity can
                    // take the player away from this page.
                    MediaProviderFactory.registerListener(owner, sourceActivity -> {
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "24360")) {
                            ipChange2.ipc$dispatch("24360", new Object[]{this, owner, sourceActivity});
                        } else if (sourceActivity != owner && needDestroyMediaProvider()) {

                            // State is saved before teardown: whether the page was full screen,
                            // and whether the current source is local, for the next
                            // buildVideoSource.
                            pendingSwitchScreen = VideoDetailWebStyleCreator.this.player.isFullScreen();
                            if (VideoDetailWebStyleCreator.this.player.getPlayer() != null
                                    && VideoDetailWebStyleCreator.this.player.getPlayer().getVideoSource() != null) {
                                pendingAdsEnable = VideoDetailWebStyleCreator.this.player.getPlayer().getVideoSource().isLocal();
                            }
                            // Full screen is left before the provider is destroyed. On SDK M and
                            // lower the flag is cleared at once, so bindPlayer does not restore
                            // full screen later.
                            if (pendingSwitchScreen) {
                                VideoDetailWebStyleCreator.this.player.switchScreen(false);
                                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                                    pendingSwitchScreen = false;
                                }
                            }
                            // After this the player reports itself missing, which makes onResume
                            // rebind it.
                            destroyMediaProviderIfNeed(false);
                        }
                    });
                }

                @Override
                public void onCreate(@NonNull LifecycleOwner owner) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "24498")) {
                        ipChange.ipc$dispatch("24498", new Object[]{this, owner});
                        return;
                    }
                    registerMediaProviderListener(owner);
                }

                @Override
                public void onResume(@NonNull LifecycleOwner owner) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "24515")) {
                        ipChange.ipc$dispatch("24515", new Object[]{this, owner});
                        return;
                    }
                    super.onResume(owner);
                    // The rebind uses the lifecycle's latest video info together with the feed,
                    // stat and callback captured when the lifecycle was created.
                    if (VideoDetailWebStyleCreator.this.player == null
                            || VideoDetailWebStyleCreator.this.player.isPlayerMissing()) {
                        VideoDetailWebStyleCreator.this.bindPlayer(context, getVideoInfo(), feedsDetail, stat, callback);
                    }
                }

                @Override
                public void onStop(@NonNull LifecycleOwner owner) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "24535")) {
                        ipChange.ipc$dispatch("24535", new Object[]{this, owner});
                        return;
                    }
                    super.onStop(owner);
                }
            };
            getLifecycle().addObserver(this.lifecycle);
        }
        // Set on every bind, not just on creation, so a rebind picks up the current wrapper.
        this.lifecycle.setVideoWrapperLayout(wrapperLayout);
        // Built after the lifecycle exists, since buildVideoSource reads lifecycle.getVideoInfo().
        VideoSource videoSource = buildVideoSource(videoInfo, stat, feedsDetail);
        IDependentContext iDependentContext = DependentContextUtil.createActivityDependentContext(activity);
        this.player.bindVideoView(iDependentContext, videoSource, this.videoLayout);

        // The foreground layer receives the feed's cast-screen flag only when that layer is a
        // CenterLayerController.
        if (iDependentContext.getContext() != null) {
            BaseVideoLayer layer = (BaseVideoLayer) VideoLayerFactory.createMainLayerMap(iDependentContext.getContext(), this.player.getPlayer())
                    .get("FOREGROUND_LAYER_KEY");
            if (layer instanceof CenterLayerController) {
                ((CenterLayerController) layer).setCastScreenEnabled(feedsDetail.castScreenEnable);
            }
        }
        // The listeners are wired after bindListener and before start, so status changes caused by
        // start already reach this class.
        this.lifecycle.bindListener();
        this.lifecycle.setDisplayStatus((lightMode, hasWifiConnected) -> updateDisplayStatus(lightMode, hasWifiConnected));
        this.lifecycle.setPlayStateChangedListener((preStatus, curStatus) ->
                onPlayStatusChanged(preStatus, curStatus));
        this.lifecycle.setMultiScreenPlayStatusListener((cl, videoInfo1) -> onMultiScreenStatusChanged(videoInfo, cl, videoInfo1));
        this.player.start();
        // Worked case: a full-screen player on SDK 26 torn down by another activity leaves the
        // flag true; after this rebind and start it is cleared and the player goes back to full
        // screen.
        if (pendingSwitchScreen) {
            pendingSwitchScreen = false;
            player.switchScreen(true);
        }
    }

    /**
     * Called before any playback; it builds the views that bindPlayer and initTitleBar need, and
     * returns the provider through which play commands arrive. The context must be an Activity.
     */
    @Override
    public ViewLayoutProvider createExtraLayer(@NonNull Context context, @NonNull StateHolder2 jd, @NonNull IObserver callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24649")) {
            return (ViewLayoutProvider) ipChange.ipc$dispatch("24649", new Object[]{this, context, jd, callback});
        }
        // Any floating player that is showing is removed before this page sets up its own video
        // layout.
        removeFloatingService();
        this.videoLayout = new VideoLayout(context);
        Activity activity = (Activity) context;
        // The window is set up for the status bar before the views are built, and
        // computeDefaultHeight subtracts the status bar height.
        StatusBarUtils.setupWindow(activity.getWindow());
        StatusBarUtils.setStatusBarMode(activity, true);
        this.wrapperLayout = new VideoWrapperLayout(context);
        this.wrapperLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.wrapperLayout.addVideoLayout(this.videoLayout);
        // The retry button on the wrapper reloads the web view; it does not rebind the player.
        this.wrapperLayout.setRetryListener(() -> retryVideo());
        this.videoCover = getVideoCoverFromIntent(context);
        this.wrapperLayout.loadVideoCover(this.videoCover);
        // Must run after the wrapper exists, as initTitleBar attaches the title bar to it.
        initTitleBar(context, callback);

        // The provider places the wrapper at the top of the web layout and handles the commands
        // sent to it.
        return new ViewLayoutProvider(wrapperLayout, IWebViewLayout.ExtraInfoGravity.TOP) {
            private static transient IpChange $ipChange;

            @Override
            public boolean processCommand(int command, RecyclableBundle array, RecyclableBundle promise) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "24268")) {
                    return ((Boolean) ipChange.ipc$dispatch("24268", new Object[]{this, Integer.valueOf(command), array, promise})).booleanValue();
                } else if (CommandIds.ON_PLAY_VIDEO == command) {
                    // Values are read by key and cast without checks; the stat may be null, but
                    // without both video info and detail the command is swallowed and still
                    // returns true.
                    VideoInfo videoInfo = (VideoInfo) array.getValue(CommandKeys.VIDEO_INFO);
                    FeedsDetailStat stat = (FeedsDetailStat) array.getValue(CommandKeys.FEEDS_DETAIL_STAT);
                    FeedsDetail feedsDetail = (FeedsDetail) array.getValue(CommandKeys.FEEDS_DETAIL);
                    Logger4.log(NewsDetailLayoutCreator.TAG, "ON_PLAY_VIDEO = " + command + ",videoInfo = " + videoInfo + ",this = " + VideoDetailWebStyleCreator.this);
                    if (videoInfo != null && feedsDetail != null) {
                        // A null player means the first play: the back button is tinted white
                        // again and a full bind runs. Otherwise only the source is replaced.
                        if (VideoDetailWebStyleCreator.this.player == null) {
                            ImageViewCompat.setImageTintList(VideoDetailWebStyleCreator.this.backButton, ColorStateList.valueOf(Color.WHITE));
                            VideoDetailWebStyleCreator.this.bindPlayer(context, videoInfo, feedsDetail, stat, callback);
                        } else {
                            VideoDetailWebStyleCreator.this.updateVideoSource(context, videoInfo, stat, feedsDetail);
                        }
                    }
                    return true;
                } else if (CommandIds.ON_SYNC_ARTICLE == command) {
                    // When the synced item is null, the command is still consumed and nothing
                    // changes.
                    SyncArticleItem syncArticleItem = (SyncArticleItem) array.getValue(CommandKeys.SYNC_ARTICLE_ITEM);
                    if (syncArticleItem != null) {
                        // The tag is updated on an existing player at once; a player created later
                        // gets the share URL through withCover when its source is built.
                        VideoDetailWebStyleCreator.this.shareUrl = syncArticleItem.shareUrl;
                        if (VideoDetailWebStyleCreator.this.player != null) {
                            VideoDetailWebStyleCreator.this.player.setPlayerTag(VideoDetailWebStyleCreator.this.shareUrl);
                        }
                    }
                    return true;
                } else if (CommandIds.ON_AUTO_PLAY_CHANGED == command) {
                    // Stored even when there is no player or callback, and reported to the
                    // callback together with a new, empty FavoriteData.
                    VideoDetailWebStyleCreator.this.autoPlayFlag = array.getValueOrDefault(CommandKeys.AUTO_PLAY, false);
                    if (VideoDetailWebStyleCreator.this.player != null
                            && VideoDetailWebStyleCreator.this.player.getPlayerCallBack() != null) {
                        FavoriteData extraMediaInfo = new FavoriteData();
                        VideoDetailWebStyleCreator.this.player.getPlayerCallBack()
                                .onAutoPlayFlagChanged(extraMediaInfo, VideoDetailWebStyleCreator.this.autoPlayFlag);
                    }
                    // Unlike the other handled commands, this one returns false, which is also the
                    // result for unknown commands.
                    return false;
                } else if (CommandIds.ON_CONTENT_OFFLINE == command) {
                    VideoDetailWebStyleCreator.this.resetOfflineState();
                    return true;
                }
                return false;
            }
        };
    }

    /**
     * Returns true only when a multi-screen session is connected or its play has completed, after
     * handing the source to that session; otherwise it does nothing and returns false, so the
     * caller plays locally.
     */
    public final boolean castToDevice(VideoSource videoSource, int duration) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24992")) {
            return ((Boolean) ipChange.ipc$dispatch("24992", new Object[]{this, videoSource, Integer.valueOf(duration)})).booleanValue();
        }
        IPlayerEnv env = player.getVideoEnv();
        // Worked case: state Connected means the device already plays, so only the resolution
        // changes; state Completed means the cast finished, so a new cast starts.
        if (PlayerStateUtil2.isInAnyState(env, new IState[]{PlayerExtendStateData.MultiScreenConnectStatus.Connected, PlayerExtendStateData.MultiScreenPlayStatus.Completed})) {
            DeviceItem currentDevice = MultiScreenService.getInstance().getCurrentDevice();
            // With no current device, a new one is built from the client last reported by
            // onMultiScreenStatusChanged, marked as not live.
            if (currentDevice == null) {
                currentDevice = new DeviceItem();
                currentDevice.client = this.multiScreenClient;
                currentDevice.isLive = false;
            }
            currentDevice.videoUrl = videoSource.getRawUrl();
            // Duration and progress are updated on the player data before it is handed to the
            // multi-screen service, which receives that data.
            env.getPlayerData().setDuration(duration);
            env.getPlayerData().refreshProgress();
            if (PlayerStateUtil2.isInState(env, PlayerExtendStateData.MultiScreenConnectStatus.Connected)) {
                MultiScreenService.getInstance().changeResolution(currentDevice, videoSource, env.getPlayerData());
            } else {
                MultiScreenService.getInstance().startMultiScreen(currentDevice, videoSource, env.getPlayerData());
            }
            return true;
        }
        return false;
    }

    /**
     * Serializes a JSON object with playEvent set to complete and the video info, and fires the
     * result as a playEventCallback event.
     */
    public final void fireCompleteEvent(VideoInfo videoInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25041")) {
            ipChange.ipc$dispatch("25041", new Object[]{this, videoInfo});
            return;
        }
        JSONObject args = new JSONObject();
        args.put("playEvent", "complete");
        args.put("videoInfo", videoInfo);
        EventDispatcher.getInstance().fireEvent("playEventCallback", args.toJSONString());
    }

    public final void resetOfflineState() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25063")) {
            ipChange.ipc$dispatch("25063", new Object[]{this});
            return;
        }
        // Leaves the white overlay tint for the theme color, then lets the wrapper show its
        // offline state if it exists.
        ImageViewCompat.setImageTintList(this.backButton, ColorStateList.valueOf(ResHelper.getColor(ColorResources22.common_level1_color)));
        if (this.wrapperLayout != null) {
            this.wrapperLayout.onContentOffline();
        }
    }

    /**
     * Only reached once a player and lifecycle exist. Casting is tried only when videoInfo.video is
     * present, since its duration is read for casting.
     */
    public final void updateVideoSource(Context context, @NonNull VideoInfo videoInfo, FeedsDetailStat stat, FeedsDetail feedsDetail) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25087")) {
            ipChange.ipc$dispatch("25087", new Object[]{this, context, videoInfo, stat, feedsDetail});
            return;
        }
        // The lifecycle is updated first, so the source built next and any later onResume rebind
        // both see the new video.
        this.lifecycle.updateVideoInfo(videoInfo);
        VideoSource videoSource = buildVideoSource(videoInfo, stat, feedsDetail);
        this.player.setVideoSource(videoSource);
        // Casting needs videoInfo.video for its duration, which is cast from long to int; if the
        // cast succeeds, local playback is not started.
        if (videoInfo.video != null && castToDevice(videoSource, (int) videoInfo.video.duration)) {
            return;
        }
        this.player.start();
    }

    /**
     * 移除正在显示的浮层播放器
     */
    public final void removeFloatingService() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25106")) {
            ipChange.ipc$dispatch("25106", new Object[]{this});
            return;
        }
        IVideoFloatingService videoFloatingService = ServiceManager.instance.getService(IVideoFloatingService.class);
        if (videoFloatingService != null && videoFloatingService.isShown()) {
            videoFloatingService.remove();
        }
    }

    /**
     * 获取合集的参数统计
     */
    public final void fillContentParams(@NonNull MediaStatInfo statInfo, @NonNull VideoInfo videoInfo, @NonNull FeedsDetail currentDetail) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25109")) {
            ipChange.ipc$dispatch("25109", new Object[]{this, statInfo, videoInfo, currentDetail});
            return;
        }
        // The stats target the detail that matches the video: the feed itself when it has no
        // sub-items, otherwise the child whose id equals the video's item id.
        FeedsDetail targetDetail = null;
        if (CollectionUtils3.isCollectionEmpty(currentDetail.subItems)) {
            targetDetail = currentDetail;
        } else {
            // The loop does not stop at a match, so if several children share the id, the last one
            // wins.
            for (FeedsDetail child : currentDetail.subItems) {
                if (videoInfo.video != null && TextUtils.equals(videoInfo.video.itemId, child.id)) {
                    targetDetail = child;
                }
            }
        }
        // Sub-items with no matching child, or a null video, leave the extras untouched.
        if (targetDetail == null) {
            return;
        }

        // Guards direct callers; buildVideoSource has already created the map.
        if (statInfo.extras == null) {
            statInfo.extras = new HashMap<>();
        }
        // These keys overwrite any values that the video title or the stat args put in earlier.
        statInfo.extras.put("content_title", targetDetail.title);
        statInfo.extras.put("content_id", targetDetail.id);
        statInfo.extras.put("content_type", String.valueOf(targetDetail.itemType));
        statInfo.extras.put("content_source", String.valueOf(targetDetail.contentSource));
        statInfo.extras.put("page_url", targetDetail.url);

        // Set ids are added only for a collection, naming the parent feed, while the content
        // fields above describe the matched child.
        if (!CollectionUtils3.isCollectionEmpty(currentDetail.subItems)) {
            statInfo.extras.put("set_id", currentDetail.id);
            statInfo.extras.put("set_type", String.valueOf(currentDetail.itemType));
        }
    }

    /**
     * Uses the base error view, switched to its half-screen presentation.
     */
    @NonNull
    @Override
    public ErrorView createErrorView(@NonNull Context context, @NonNull WebView webView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24646")) {
            return (ErrorView) ipChange.ipc$dispatch("24646", new Object[]{this, context, webView});
        }
        ErrorView errorView = super.createErrorView(context, webView);
        errorView.shownOnHalfScreen();
        return errorView;
    }

    /**
     * Worked case: with a screen height of 2000, a cover of 600, a status bar of 80 and a toolbar
     * of 120, the default height is 2000 - 600 - 80 - 120 = 1200.
     */
    @Override
    public int computeDefaultHeight() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24818")) {
            return ((Integer) ipChange.ipc$dispatch("24818", new Object[]{this})).intValue();
        }
        return SCREEN_HEIGHT - ArticleUtils.getCoverHeight() - SystemUtil.getStatusBarHeight(AppContextHolder3.getContext()) - ResHelper.getDimenAsInt(DimenResourceIds4.web_container_tool_bar_height);
    }

    /**
     * After the base detach, the wrapper loads the saved cover again, so the cover image shows in
     * place of the video.
     */
    @Override
    public void detachView(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25068")) {
            ipChange.ipc$dispatch("25068", new Object[]{this, view});
            return;
        }
        super.detachView(view);
        if (wrapperLayout != null) {
            wrapperLayout.loadVideoCover(videoCover);
        }
    }

    /**
     * Besides the base error view, the wrapper switches to its network-error state; its retry then
     * calls retryVideo.
     */
    @Override
    public void showErrorView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25081")) {
            ipChange.ipc$dispatch("25081", new Object[]{this});
            return;
        }
        super.showErrorView();
        if (wrapperLayout != null) {
            wrapperLayout.onNetworkError();
        }
    }

    /**
     * No title bar is supplied here; the one from initTitleBar sits inside the wrapper layout.
     */
    @Override
    public ILayoutProvider<? extends View> createTitleBar(Context context, StateHolder2 jd, IObserver observer) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24679")) {
            return (ILayoutProvider) ipChange.ipc$dispatch("24679", new Object[]{this, context, jd, observer});
        } else {
            return null;
        }
    }
}
