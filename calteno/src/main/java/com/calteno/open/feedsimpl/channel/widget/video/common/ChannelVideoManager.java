/*
 * Runs one shared video player for the cards of a channel feed, and decides how the cards' content
 * is played and measured. play() works in a fixed order. It releases the old player when the card
 * type, the live flag or the Activity changes. It then builds a VideoSource, either from the live
 * service or from the article's first video. Next it gets a provider from IVideoProviderManager,
 * binds the view, adds layers only when needRebind is set, registers the fixed callback fields and
 * reads the aspect-fix settings. Those callbacks pass events on to the caller's current listeners,
 * report to ChannelVideoStatHelper and switch between aspect-fit and fill scaling. release()
 * clears all per-card state, and PlayerContextDestroyObserver calls it when the owning Activity is
 * destroyed.
 */
package com.calteno.open.feedsimpl.channel.widget.video.common;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItemType;
import com.calteno.open.feedsimpl.channel.local.model.LocalChannelModel;
import com.calteno.open.feedsimpl.channel.widget.video.ICardVideoAnchor;
import com.calteno.open.feedsimpl.service.base.IVideoProviderManager;
import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.mediacore.interfaces.IVideoView.ScaleMode;
import com.calteno.open.mediacore.state.PlayerStateData.PlayExtendStatus;
import com.calteno.open.mediacore.state.PlayerStateData.PlayStatus;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.feeds.IFeedsLiveService;
import com.calteno.open.torch.video.adapter.dependentcontext.CFullAnchorImpl;
import com.calteno.open.torch.video.adapter.function.VideoBackGroundFunctionController;
import com.calteno.open.video.IDependentContext;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.PlayerCallBack.AllowPlayInMobileNetworkListener;
import com.calteno.open.video.PlayerCallBack.DisplayStateChangedListener;
import com.calteno.open.video.PlayerCallBack.ErrorListener;
import com.calteno.open.video.PlayerCallBack.LoadingListener;
import com.calteno.open.video.PlayerCallBack.OnVideoSizeChangedListener;
import com.calteno.open.video.PlayerCallBack.PlayStateChangedListener;
import com.calteno.open.video.PlayerCallBack.PositionListener;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.bean.VideoSource.BizType;
import com.calteno.open.video.bean.VideoSource.VideoSourceBuilder;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.interfaces.IAppEvent;
import com.calteno.open.video.interfaces.IAuthUrl;
import com.calteno.open.video.interfaces.IDataCache;
import com.calteno.open.video.interfaces.IExternalSetting;
import com.calteno.open.video.interfaces.IFullAnchor;
import com.calteno.open.video.interfaces.ILogUpload;
import com.calteno.open.video.interfaces.IMultipleInstanceAdapter;
import com.calteno.open.video.interfaces.IVideoMonitor;
import com.calteno.open.video.interfaces.IVideoProvider;
import com.calteno.open.video.interfaces.IWebAdapter;
import com.calteno.open.video.lifecycle.VideoLifecycle;
import com.calteno.open.video.util.DefinitionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AguaManagerImpl;
import unnamed.AnalyticsConfig;
import unnamed.AppContextHolder;
import unnamed.AuthUrlManager;
import unnamed.BaseVideoFunction;
import unnamed.ChannelConfig3;
import unnamed.ChannelVideoStatHelper;
import unnamed.CollectionUtils;
import com.calteno.open.common.adapter.util.ConfigUtil;
import unnamed.FavoriteData;
import unnamed.FeedCardUtils;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.FeedsVideoController;
import unnamed.Logger;
import unnamed.MathUtils;
import unnamed.Definition;
import unnamed.MediaProvider;
import unnamed.MediaStatInfo;
import unnamed.PlaySettingSharePlugin;
import unnamed.PosterHelper;
import unnamed.PlayerStateUtil2;
import unnamed.StringUtils;
import unnamed.TrackerLogger;
import unnamed.UmsArticleInfo;
import unnamed.VideoConfig;
import unnamed.VideoDefinition;
import unnamed.VideoLayerFactory;
import unnamed.VideoPlayerController;
import unnamed.VideoPositionCache;
import unnamed.WebViewAdapter;
import unnamed.ArticleItem;

/**
 * Everything here lives in one instance, so the state set by the most recent play() call belongs
 * to the single card now using the player.
 */
public class ChannelVideoManager {

    public static final String LOG_TAG = "ChannelVideoManager";

    /**
     * The holder-class idiom: INSTANCE is created when InstanceHolder is first initialized, and
     * JVM class initialization makes that creation thread-safe.
     */
    public static class InstanceHolder {

        public static final ChannelVideoManager INSTANCE = new ChannelVideoManager();

        private InstanceHolder() {
        }

        public static ChannelVideoManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Every caller gets the same manager, so play() from one card replaces the item, the listeners
     * and the dependent context of whichever card played before.
     */
    @NonNull
    public static ChannelVideoManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 视频直播SDK互通状态转换
     */
    public final
    @NonNull
    PlayerExtendStateData.LivePlayerStatus toLivePlayerStatus(int state) {
        // Maps a live-room status integer to a player status: 0 and 1 give GUIDE, 3 and 5 give
        // OVER, and 2, 4 and any other value give LIVE. For example, -1 or 9 fall to the default
        // and return LIVE.
        switch (state) {
            case 0:
                return PlayerExtendStateData.LivePlayerStatus.GUIDE;
            case 1:
                return PlayerExtendStateData.LivePlayerStatus.GUIDE;
            case 2:
                return PlayerExtendStateData.LivePlayerStatus.LIVE;
            case 3:
                return PlayerExtendStateData.LivePlayerStatus.OVER;
            case 4:
                return PlayerExtendStateData.LivePlayerStatus.LIVE;
            case 5:
                return PlayerExtendStateData.LivePlayerStatus.OVER;
            default:
                return PlayerExtendStateData.LivePlayerStatus.LIVE;
        }
    }

    /**
     * The card currently bound to the player. play() sets it and release() clears it. logEvent,
     * the stat callbacks, configureSource and isSameItem all read it.
     */
    public @Nullable
    FeedItem videoItem;
    /**
     * The observer most recently registered on an Activity. bindDestroyObserver compares its
     * activity field to avoid registering twice on the same Activity.
     */
    public @Nullable
    PlayerContextDestroyObserver destroyObserver;

    /**
     * Releases the shared player when its Activity is destroyed. It does so only if the manager's
     * dependent context still points at that same Activity, so destroying an older Activity never
     * tears down a player that was later bound elsewhere.
     */
    public static class PlayerContextDestroyObserver implements DefaultLifecycleObserver {
        private @Nullable
        Activity activity;

        public PlayerContextDestroyObserver(@NonNull Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onDestroy(owner);
            // If the activity field is already null, isSameActivity returns false, so a second
            // onDestroy call does nothing.
            if (ChannelVideoManager.getInstance().isSameActivity(activity)) {
                ChannelVideoManager.getInstance().release();
            }
            // Dropping the reference stops this observer from keeping the destroyed Activity
            // reachable.
            activity = null;
        }
    }

    /**
     * Null until ensureProvider obtains one, and null again after release(). Every control and
     * query method checks it first.
     */
    public @Nullable
    IVideoProvider videoProvider;
    /**
     * Starts true and is set true again by play() on a type or Activity change, by a change of
     * contentType, and by the dependent context's release(). While it is true, play() rebuilds the
     * layers and then clears it.
     */
    public boolean needRebind = true;
    /**
     * The playerConfig.contentType from the last play() call. It picks the layer set, and a new
     * value forces a rebind.
     */
    public int configType;
    /**
     * The width/height ratio the card wants, passed to play(). A value of 0 or less makes the size
     * callback keep aspect-fit.
     */
    public float expectRatio = 0;
    /**
     * Set in play() from the remote "video_config" dictionary (default true). When false, the size
     * callback always resets to aspect-fit.
     */
    public boolean aspectFixEnabled;
    /**
     * The allowed ratio difference for fill mode. play() keeps it within (0, 0.1] and falls back
     * to 0.01 otherwise.
     */
    public float aspectFixTolerance;
    /**
     * True while fill scaling has been chosen for the mini view. The display callback reads it to
     * return to fill after leaving full screen. play() resets it to false.
     */
    public boolean scaleToFill;

    /**
     * The context handed to the provider on the last bind. Its getContext() result is the Activity
     * used by isSameActivity and isActivityChanged. release() clears it.
     */
    public @Nullable
    IDependentContext dependentContext;
    /**
     * Supplies the VideoLifecycle returned by the dependent context, and receives onCardStartPlay
     * at the end of play().
     */
    public FeedsVideoController viewHolder = new FeedsVideoController();

    /**
     * Caller-supplied listeners. play() replaces all of them on each call, even with null, and
     * release() clears them. The registered callback fields pass events to whichever listeners are
     * current.
     */
    public @Nullable
    PlayerCallBack.AllowPlayInMobileNetworkListener mobileNetworkListener;
    public @Nullable
    PlayerCallBack.PositionListener positionListener;
    public @Nullable
    PlayerCallBack.PlayStateChangedListener playStateListener;
    public @Nullable
    IObserver observer;

    /**
     * Content type and isVrVideo flag of the previous play(). A difference on the next call forces
     * release().
     */
    public int lastType;
    public boolean lastLiveFlag;

    /**
     * This callback object keeps one identity for the manager's lifetime, so unregisterListeners
     * removes exactly what registerListeners added. Swapping the caller's listener in play() needs
     * no new registration because the event is passed to the current field.
     */
    public PlayerCallBack.AllowPlayInMobileNetworkListener mobileNetworkCallback =
            new PlayerCallBack.AllowPlayInMobileNetworkListener() {
                @Override
                public void notifyAllowPlayVideoInMobileNetwork(boolean allowPlayVideoInMobileNetwork) {
                    if (mobileNetworkListener != null) {
                        mobileNetworkListener.notifyAllowPlayVideoInMobileNetwork(
                                allowPlayVideoInMobileNetwork);
                    }
                }
            };

    public PlayerCallBack.PositionListener positionCallback =
            new PlayerCallBack.PositionListener() {
                @Override
                public void notifyPositionChanged(boolean force, boolean notify, int position, int duration, boolean isLiveMode) {
                    if (positionListener != null) {
                        positionListener.notifyPositionChanged(force, notify, position, duration, isLiveMode);
                    }
                }
            };

    /**
     * Pauses the stats while in full screen. When fill scaling was chosen, entering full screen
     * forces aspect-fit and returning to the mini view restores fill. setScaleToFill(true) also
     * keeps the flag set for the next switch.
     */
    public PlayerCallBack.DisplayStateChangedListener displayStateCallback =
            new PlayerCallBack.DisplayStateChangedListener() {
                @Override
                public void notifyDisplayStateChanged(PlayerExtendStateData.DisplayStatus oldDisplayStatus,
                                                      PlayerExtendStateData.DisplayStatus newDisplayStatus) {
                    boolean isFullScreen = newDisplayStatus == PlayerExtendStateData.DisplayStatus.FullScreen;
                    // 更新暂停打点状态
                    ChannelVideoStatHelper.setPaused(isFullScreen);

                    // The provider may already be released when a late display event arrives.
                    // Time-shift sources are never rescaled, so they are skipped.
                    if (videoProvider == null) return;
                    VideoSource source = videoProvider.getVideoSource();
                    if (source == null || source.isTimeShiftEnabled()) {
                        return;
                    }

                    if (scaleToFill) {
                        if (isFullScreen) {
                            ChannelVideoManager.this.logEvent("Reset scaleMode to SCALE_ASPECT_FIT in full screen.");
                            videoProvider.getVideoView().setMode(ScaleMode.SCALE_ASPECT_FIT);
                        } else {
                            ChannelVideoManager.this.logEvent("Change scaleMode to SCALE_TO_FILL when restore to mini screen.");
                            setScaleToFill(true);
                        }
                    }
                }
            };

    /**
     * 状态回调，视频状态的变更
     */
    public PlayerCallBack.PlayStateChangedListener playStateCallback =
            new PlayerCallBack.PlayStateChangedListener() {
                @Override
                public void notifyPlayStateChanged(PlayStatus oldPlayStatus, PlayStatus newPlayStatus) {
                    if (playStateListener != null) {
                        playStateListener.notifyPlayStateChanged(oldPlayStatus, newPlayStatus);
                    }

                    switch (newPlayStatus) {
                        case Initialized:
                            ChannelVideoStatHelper.onVideoInitial();
                            break;
                        case Playing:
                            if (!ChannelVideoStatHelper.isActive()){
                                ChannelVideoStatHelper.beginVideo(videoItem, videoProvider.getVideoSource(), false);
                            }
                            ChannelVideoStatHelper.onVideoStart();
                            break;
                        case Paused:
                            ChannelVideoStatHelper.onVideoPause();
                            break;
                        case Stopped:
                            ChannelVideoStatHelper.onVideoStop();
                            break;
                        case Completed:
                            ChannelVideoStatHelper.onVideoComplete();
                            break;
                    }
                }
            };

    /**
     * Runs only for aspect-fit sources that are not time-shift. Each guard that fails resets to
     * aspect-fit, and fill is kept only when tryFitToFill accepts the ratio.
     */
    public PlayerCallBack.OnVideoSizeChangedListener videoSizeCallback =
            new PlayerCallBack.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(int w, int h) {
                    // Like the display callback, this guards against size events that arrive after
                    // release().
                    if (videoProvider == null) return;
                    VideoSource source = videoProvider.getVideoSource();
                    if (source == null || source.isTimeShiftEnabled()) {
                        return;
                    }

                    if (source.getScaleMode() != ScaleMode.SCALE_ASPECT_FIT) return;

                    // fix aspect enabled
                    if (!aspectFixEnabled) {
                        ChannelVideoManager.this.logEvent("Agua disable, Reset scaleMode to SCALE_ASPECT_FIT");
                        setScaleToFill(false);
                        return;
                    }

                    // avoid expectRatio invalid
                    if (expectRatio <= 0) {
                        ChannelVideoManager.this.logEvent("Reset scaleMode to SCALE_ASPECT_FIT cause expectRatio invalid");
                        setScaleToFill(false);
                        return;
                    }

                    // avoid w h invalid
                    if (w == 0 || h == 0) {
                        ChannelVideoManager.this.logEvent("Reset scaleMode to SCALE_ASPECT_FIT cause video size invalid");
                        setScaleToFill(false);
                        return;
                    }

                    // Example: with expectRatio equal to 1280f/720 and a 1280x720 video, the
                    // ratios are exactly equal. tryFitToFill returns false and the mode stays
                    // aspect-fit, which already matches the frame.
                    if (!tryFitToFill(w, h)) {
                        ChannelVideoManager.this.logEvent("Reset scaleMode to SCALE_ASPECT_FIT");
                        setScaleToFill(false);
                    }
                }
            };

    /**
     * These method references are stored in fields so that the same instances can be removed in
     * unregisterListeners. Errors go to onVideoError, and loading events go to checkActive.
     */
    public PlayerCallBack.ErrorListener errorCallback =
            ChannelVideoStatHelper::onVideoError;

    public PlayerCallBack.LoadingListener loadingCallback =
            ChannelVideoStatHelper::checkActive;

    /**
     * The constructor is private so that InstanceHolder.INSTANCE is the only instance.
     */
    private ChannelVideoManager() {
    }

    // 创建播放上下文
    public final @NonNull
    IDependentContext createDependentContext(final @Nullable Activity activity) {
        dependentContext =
                new IDependentContext() {
                    private IFullAnchor fullAnchor;

                    @Override
                    public Context getContext() {
                        // Returns the captured Activity, which may be null. isSameActivity and
                        // isActivityChanged compare against this value.
                        return activity;
                    }

                    @Override
                    public IVideoMonitor getVideoMonitor() {
                        // Monitor, multi-instance adapter, app event, log upload and external
                        // setting all return null from this context.
                        return null;
                    }

                    @Override
                    public VideoLifecycle getLifecycle() {
                        return viewHolder.getLifecycle();
                    }

                    @Override
                    public IWebAdapter getWebAdapter() {
                        // A new WebViewAdapter is created on each call. It is not cached the way
                        // the full anchor is.
                        return new WebViewAdapter(activity);
                    }

                    @Override
                    public IAuthUrl getAuthUrl() {
                        return AuthUrlManager.getInstance().getAuthorizer();
                    }

                    @Override
                    public IMultipleInstanceAdapter getMultipleInstanceAdapter() {
                        return null;
                    }

                    @Override
                    public IAppEvent getAppEvent() {
                        return null;
                    }

                    @Override
                    public ILogUpload getLogUpload() {
                        return null;
                    }

                    @Override
                    public void release() {
                        // Marks the layers as stale, so the next play() adds them again instead of
                        // reusing the ones bound to this context.
                        needRebind = true;
                    }

                    @Override
                    public void setNewActivity(Activity newActivity) {
                    }

                    @Override
                    public IFullAnchor getFullAnchor(Context context, MediaProvider provider) {
                        // Created lazily and cached for the lifetime of this context object. A
                        // later createDependentContext call therefore builds a new anchor.
                        if (fullAnchor == null) {
                            fullAnchor = new CFullAnchorImpl(activity, provider);
                        }
                        return fullAnchor;
                    }

                    @Override
                    public boolean allowFloating() {
                        // Floating playback is not allowed in this context.
                        return false;
                    }

                    @Override
                    public IDataCache getDataCache() {
                        // A new VideoPositionCache is returned on each call.
                        return new VideoPositionCache();
                    }

                    @Override
                    public IExternalSetting getExternalSetting() {
                        return null;
                    }

                    @Override
                    public String getFagUrl() {
                        // Reads the manifest meta-data key of the application context, not of the
                        // Activity, and returns "" when the key is absent.
                        String guideUrl =
                                AppUtils.getMetaData(
                                        AppContextHolder.getContext(),
                                        "com.calteno.open" + ".multiScreen.guideUrl");
                        return guideUrl == null ? "" : guideUrl;
                    }
                };
        return dependentContext;
    }

    public @NonNull
    FeedsVideoController getViewHolder() {
        return viewHolder;
    }

    /** 构建播放源 */
    public final @NonNull
    VideoSourceBuilder buildVideoSource(@NonNull FeedItem item,@NonNull UmsArticleInfo info) {
        ArticleItem content = item.getContent();

        String play = info.url;
        long timestamp = StringUtils.toLong(info.video_size);
        List<Definition> mediaItems = new ArrayList<>();
        List<VideoDefinition> qualities = info.qualities;
        if (!CollectionUtils.isCollectionEmpty(qualities)) {
            // Each VideoDefinition becomes exactly one Definition, copied field by field through
            // the setters below.
            for (int i = 0; i < qualities.size(); i++) {
                VideoDefinition definition = qualities.get(i);
                Definition mediaItem =
                        new Definition(definition.getTitle(), definition.getUrl(), definition.getResolution());
                mediaItem.setSourceUrl(definition.getBitRate());
                mediaItem.setEnabled(definition.isDefault());
                mediaItem.setDuration(definition.getHdrType());
                mediaItem.setBitrate(definition.getDownGradeDefinitionType());
                mediaItem.setCookie(definition.getDownGradeTipsFront());
                mediaItem.setReferer(definition.getDownGradeTipsBack());
                mediaItem.setWidth(definition.getDownGradeLaggedCount());
                mediaItem.setHeight(definition.getDownGradeLaggedNorm());
                mediaItem.setSize(definition.getDefMultipleScreen());
                mediaItems.add(mediaItem);
            }
        }

        // shared
        ChannelConfig3 shared = new ChannelConfig3();
        shared.setKey(content.getShareTitle());
        shared.setTitle(content.getShareDesc());
        shared.setDesc(content.getShareThumbUrl());
        shared.setIcon(content.getShareUrl());

        // The stat headers carry ums_id and the play URL. is_vr selects "vr_video" or "video" as
        // the multimedia type.
        MediaStatInfo statInfo = buildMediaStatParams(item, info.ums_id, play, info.is_vr);

        FavoriteData favData = new FavoriteData();
        favData.itemId = content.id;
        favData.itemType = content.item_type;

        // The default thumbnail URL becomes the source's identifier string. play() does the same
        // for live sources.
        String coverId = content.getDefaultThumbnailUrl();

        VideoSourceBuilder builder =
                new VideoSourceBuilder()
                        .withSubtitle(play)
                        .withTitle(VideoConfig.isEnableUmsidCacheProgress() ? info.ums_id : "")
                        .withCover(content.url)
                        .withPlayKey(content.title)
                        .withLiveFlagTwo(content.favEnable)
                        .withLiveFlagThree(content.shareEnable)
                        .withConfig(favData)
                        .withTimestamp(timestamp)
                        .withLooping(
                                content.shareEnable
                                        || content.favEnable
                                        || PlaySettingSharePlugin.isPlaySettingSupported())
                        .withFlagZ(false)
                        .withExtras(buildVideoParams(info, content))
                        .withBizType(BizType.BIZ_TYPE_VIDEO)
                        .withTimeShift(info.is_vr)
                        .withFullScreen(false)
                        .withHeaders(MediaStatInfo.toMap(statInfo))
                        .withIdentifierString(coverId)
                        .withSceneCode(info.web_vtt != null ? info.web_vtt.getUrl() : "")
                        .withNoCache(AnalyticsConfig.isAnalyticsEnabled())
                        .withDefinitionFinder(DefinitionUtil.createDefaultDefinitionFinder())
                        .withDefinitions(mediaItems)
                        .withDisplayName(ConfigUtil.getDisplayName())
                        .withInfo(shared);

        return builder;
    }

    /**
     * Returns three entries: the duration as a string, the item type, and a style value.
     * styleTypeKey holds aggregatedStyle when it equals 56, and style_type otherwise.
     */
    public final @NonNull
    HashMap<String, Object> buildVideoParams(@NonNull UmsArticleInfo info, @NonNull ArticleItem item) {
        HashMap<String, Object> videoParams = new HashMap<>(4);
        videoParams.put("durationKey", String.valueOf(info.length));
        videoParams.put("channelItemType", item.item_type);
        // 动态样式
        if (item.aggregatedStyle == 56) {
            videoParams.put("styleTypeKey", item.aggregatedStyle);
        } else {
            videoParams.put("styleTypeKey", item.style_type);
        }
        return videoParams;
    }

    public final @NonNull
    HashMap<String, Object> buildLiveParams(FeedItem feedItem) {
        // For a null feedItem the map comes back empty. roomIdKey is added only when the article
        // has a live room, and the cover falls back to "" without a default thumbnail.
        HashMap<String, Object> liveParams = new HashMap<>(9);
        if (feedItem != null) {
            liveParams.put("articleIdKey", feedItem.getId());
            liveParams.put(
                    "CARD_LIVE_COVER_KEY",
                    feedItem.getDefaultThumbnail() != null
                            ? feedItem.getDefaultThumbnail().getUrl()
                            : "");
            liveParams.put("channelIdKey", String.valueOf(feedItem.getTimestamp()));
            // getContent() is cast to ArticleItem here, so a non-null content of that type is
            // required.
            if (((ArticleItem) feedItem.getContent()).liveRoom != null) {
                liveParams.put(
                        "roomIdKey",
                        String.valueOf(((ArticleItem) feedItem.getContent()).liveRoom.roomId));
            }
            liveParams.put("channelItemType", feedItem.getInvalidId());

            // This follows the same rule as buildVideoParams: the value 56 wins, otherwise
            // getInvalidIndex() is used.
            if (feedItem.getAggregatedStyle() == 56) {
                liveParams.put("styleTypeKey", feedItem.getAggregatedStyle());
            } else {
                liveParams.put("styleTypeKey", feedItem.getInvalidIndex());
            }
        }
        return liveParams;
    }

    /**
     * Builds the common stat payload that the video and live variants extend. The constructor
     * arguments are fixed for every card, and the extras map is filled from the article and from
     * feed-item fields. local_adcode is added only for items whose display type is the local
     * channel.
     */
    public final @NonNull
    MediaStatInfo buildStatParams(@NonNull FeedItem feedItem) {
        // feedItem
        ArticleItem feedArticle = feedItem.getContent();
        // stats
        MediaStatInfo statInfo = new MediaStatInfo(false, "1002", false, "0");

        Map<String, String> statParams = new HashMap<>(16);
        statParams.put("special_id", feedArticle.aggregatedId);
        statParams.put("content_title", feedArticle.title);
        statParams.put("content_id", feedArticle.id);
        statParams.put("content_type", String.valueOf(feedArticle.item_type));
        statParams.put("content_source", String.valueOf(feedArticle.content_source));
        // The "cid" value is taken from getTimestamp(). buildLiveParams uses the same getter for
        // channelIdKey.
        statParams.put("cid", String.valueOf(feedItem.getTimestamp()));
        statParams.put("c_name", feedItem.getChannel());
        statParams.put("reco_id", feedItem.getRecoid());

        statParams.put("tabid", String.valueOf(feedItem.getPriority()));
        statParams.put("page_url", feedArticle.getShareUrl());
        statParams.put("set_id", feedItem.getAggregatedId());
        statParams.put("set_type", String.valueOf(feedItem.getAggregateType()));
        statParams.put("style_type", String.valueOf(feedItem.getInvalidIndex()));

        // Add adcode information for local channel
        if (feedItem.getDisplayType() == ChannelItemType.LOCAL_CHANNEL.type) {
            statParams.put("local_adcode", LocalChannelModel.getInstance().getConfirmedAdcode());
        }

        statInfo.extras = statParams;
        return statInfo;
    }

    /**
     * Adds the video fields to the common stats. The null check on extras recreates the map if it
     * is missing, so the puts below always have a target. umsId and vs may be null and are stored
     * as given.
     */
    public final @NonNull
    MediaStatInfo buildMediaStatParams(
            @NonNull FeedItem feedItem, @Nullable String umsId, @Nullable String vs, boolean is_vr) {
        // stats
        MediaStatInfo statInfo = buildStatParams(feedItem);
        Map<String, String> statParams = statInfo.extras;
        if (statParams == null) {
            statParams = new HashMap<>(4);
            statInfo.extras = statParams;
        }

        if (is_vr) {
            statParams.put("multimedia_type", "vr_video");
        } else {
            statParams.put("multimedia_type", "video");
        }

        statParams.put("ums_id", umsId);
        statParams.put("ums_url", vs);

        return statInfo;
    }

    /**
     * The live counterpart of buildMediaStatParams. The multimedia type is "vr_live" or "live",
     * and ums_url and live_status are added only when the article has a live room.
     */
    public final @NonNull
    MediaStatInfo buildLiveStatParams(@NonNull FeedItem feedItem, boolean is_vr) {
        MediaStatInfo statInfo = buildStatParams(feedItem);

        Map<String, String> statParams = statInfo.extras;
        if (statParams == null) {
            statParams = new HashMap<>(4);
            statInfo.extras = statParams;
        }
        if (is_vr) {
            statParams.put("multimedia_type", "vr_live");
        } else {
            statParams.put("multimedia_type", "live");
        }

        ArticleItem article = feedItem.getContent();
        if (article.liveRoom != null) {
            statParams.put("ums_url", article.liveRoom.getDefaultShareUrl());
            statParams.put("live_status", String.valueOf(article.liveRoom.getLiveStatus()));
        }

        return statInfo;
    }

    /**
     * The assertion relies on play() having kept the tolerance within (0, 0.1].
     * MathUtils.nearlyEquals compares the video ratio with expectRatio.
     */
    public final boolean isWithinTolerance(float value) {
        AssertUtil.assertTrue(aspectFixTolerance > 0);
        return MathUtils.nearlyEquals(value, expectRatio, aspectFixTolerance);
    }

    /**
     * Compares by identity with the dependent context's Activity. A missing context or a null
     * argument returns false.
     */
    public final boolean isSameActivity(@Nullable Activity activity) {
        if (dependentContext == null || activity == null) return false;
        return dependentContext.getContext() == activity;
    }

    /**
     * 全局缓存的当前播放器是否处于错误状态
     *
     * @return true-处于错误状态
     */
    public boolean hasError() {
        // The state is read from the provider's video environment through PlayerStateUtil2.
        // Without a provider the result is false, and the other status queries below return false
        // in the same case.
        return videoProvider != null
                && PlayerStateUtil2.hasState(videoProvider.getVideoEnv(), PlayStatus.Error);
    }

    /**
     * 全局缓存的当前播放器是否处于全屏状态
     *
     * @return true-处于全屏状态
     */
    public boolean isFullScreen() {
        if (videoProvider != null) {
            return videoProvider.isFullScreen();
        }
        return false;
    }

    /**
     * 当前播放器是否处于播放中状态
     *
     * @return true-处于播放中状态
     */
    public boolean isPlaying() {
        // Playing, preparing and muted are read from the video view itself, so a missing view also
        // returns false.
        if (videoProvider != null && videoProvider.getVideoView() != null) {
            return videoProvider.getVideoView().isPlaying();
        }
        return false;
    }

    /**
     * 当前播放器是否处于加载中状态
     *
     * @return true-处于加载中状态
     */
    public boolean isLoading() {
        return videoProvider != null
                && PlayerStateUtil2.hasState(videoProvider.getVideoEnv(), PlayExtendStatus.Loading);
    }

    /**
     * 当前播放器是否处于初始化状态
     *
     * @return true-处于初始化状态
     */
    public boolean isPreparing() {
        if (videoProvider != null && videoProvider.getVideoView() != null) {
            return videoProvider.getVideoView().isPreparing();
        }
        return false;
    }

    /**
     * 当前播放器是否是静音播放
     *
     * @return true-静音播放
     */
    public boolean isMuted() {
        if (videoProvider != null && videoProvider.getVideoView() != null) {
            return videoProvider.getVideoView().isMute();
        }
        return false;
    }

    /**
     * 当前播放器是否处于播放完毕状态
     *
     * @return true-处于播放完毕状态
     */
    public boolean isCompleted() {
        return videoProvider != null
                && PlayerStateUtil2.hasState(videoProvider.getVideoEnv(), PlayStatus.Completed);
    }

    public final boolean isActivityChanged(@Nullable Activity activity) {
        // With no dependent context yet, as after release(), any Activity counts as unchanged.
        // Otherwise an Activity other than the one the context holds counts as changed, null
        // included.
        return dependentContext == null ? false : dependentContext.getContext() != activity;
    }

    /**
     * Only an Activity that is a LifecycleOwner can be watched. A new observer is added only when
     * the Activity differs from the one the current observer holds, so repeated play() calls in
     * the same Activity do not stack observers.
     */
    public final void bindDestroyObserver(@Nullable Activity activity) {
        if (activity instanceof LifecycleOwner) {
            if (destroyObserver == null
                    || destroyObserver.activity != activity) {
                // 为新的 Activity 注册 PlayerContextDestroyObserver
                destroyObserver = new PlayerContextDestroyObserver(activity);
                ((LifecycleOwner) activity).getLifecycle().addObserver(destroyObserver);
            }
        }
    }

    // 同步页面onPause
    public void onHostPause() {
        // Page pause and resume are passed on only when the provider has a
        // VideoBackGroundFunctionController.
        if (videoProvider == null) return;
        VideoBackGroundFunctionController controller =
                videoProvider.findFunctionController(VideoBackGroundFunctionController.class);
        if (controller != null) {
            controller.onHostPause();
        }
    }

    // 同步页面onResume
    public void onHostResume() {
        if (videoProvider == null) return;
        VideoBackGroundFunctionController controller =
                videoProvider.findFunctionController(VideoBackGroundFunctionController.class);
        if (controller != null) {
            controller.onHostResume();
        }
    }

    // 暂停播放
    public void pause() {
        // pause, start and stop do nothing while there is no provider.
        if (videoProvider != null) {
            videoProvider.pause();
        }
    }

    // 继续播放
    public void start() {
        if (videoProvider != null) {
            videoProvider.start();
        }
    }

    // 停止播放
    public void stop() {
        if (videoProvider != null) {
            videoProvider.stop();
        }
    }

    /**
     * Events are dropped when no card is bound. Otherwise they are tagged with the current card's
     * title and id.
     */
    public final void logEvent(@NonNull String event) {
        if (videoItem == null) return;
        TrackerLogger.debug("feeds", "video")
                .message(event)
                .param("title", videoItem.getTitle())
                .param("id", videoItem.getId())
                .report();
    }

    /**
     * Adds the seven fixed callback fields to the provider's PlayerCallBack. unregisterListeners
     * removes the same instances, and release() calls it before destroy().
     */
    public final void registerListeners() {
        if (videoProvider == null || videoProvider.getPlayerCallBack() == null) return;
        videoProvider.getPlayerCallBack().addListener(PlayStateChangedListener.class, playStateCallback);
        videoProvider.getPlayerCallBack().addListener(ErrorListener.class, errorCallback);
        videoProvider.getPlayerCallBack().addListener(LoadingListener.class, loadingCallback);
        videoProvider.getPlayerCallBack().addListener(DisplayStateChangedListener.class, displayStateCallback);
        videoProvider.getPlayerCallBack().addListener(AllowPlayInMobileNetworkListener.class, mobileNetworkCallback);
        videoProvider.getPlayerCallBack().addListener(PositionListener.class, positionCallback);
        videoProvider.getPlayerCallBack().addListener(OnVideoSizeChangedListener.class, videoSizeCallback);
    }

    public final void unregisterListeners() {
        if (videoProvider == null || videoProvider.getPlayerCallBack() == null) return;
        videoProvider.getPlayerCallBack().removeListener(PlayStateChangedListener.class, playStateCallback);
        videoProvider.getPlayerCallBack().removeListener(ErrorListener.class, errorCallback);
        videoProvider.getPlayerCallBack().removeListener(LoadingListener.class, loadingCallback);
        videoProvider.getPlayerCallBack().removeListener(DisplayStateChangedListener.class, displayStateCallback);
        videoProvider.getPlayerCallBack().removeListener(AllowPlayInMobileNetworkListener.class, mobileNetworkCallback);
        videoProvider.getPlayerCallBack().removeListener(PositionListener.class, positionCallback);
        videoProvider.getPlayerCallBack().removeListener(OnVideoSizeChangedListener.class, videoSizeCallback);
    }

    /**
     * Clears the screen, pushes the live-room status through toLivePlayerStatus when the article
     * has a live room, and then always calls start(). This means play() ends with start() for both
     * live and on-demand cards.
     */
    public void syncLiveStatus(FeedItem feedItem){
        if (videoProvider!=null){
            videoProvider.clearScreen();

            if (feedItem != null && feedItem.getContent() != null &&
                    ((ArticleItem)feedItem.getContent()).liveRoom != null) {
                // 设置直播状态

                PlayerExtendStateData.LivePlayerStatus livePlayerStatus =
                        toLivePlayerStatus(((ArticleItem) feedItem.getContent()).liveRoom.liveStatus);
                PlayerStateUtil2.setLivePlayerStatus(videoProvider.getVideoEnv(), livePlayerStatus);

                TrackerLogger
                        .debug("feeds", "video")
                        .message("sync live player status: " + livePlayerStatus)
                        .param("channelId", String.valueOf(feedItem.getTimestamp()))
                        .param("title", feedItem.getTitle())
                        .param("id", feedItem.getId())
                        .report();
            }

            videoProvider.start();
        }
    }

    /**
     * Plays a feed card on the shared player. It returns early without content, without a live
     * room in no-control mode, without a builder, without any first video, or without a provider.
     * Steps run in order: release on change, build the source, stop, start stats, ensure a
     * provider, bind, add layers, register callbacks, configure the aspect fix, sync live status
     * and start.
     */
    public void play(
            Activity activity,
            ICardVideoAnchor anchor,
            @NonNull FeedItem feedItem,
            @NonNull ChannelVideoPlayerConfig playerConfig,
            float expectRatio,
            @Nullable PlayerCallBack.AllowPlayInMobileNetworkListener mobileNetworkListener,
            @Nullable PlayerCallBack.PlayStateChangedListener stateChangedListener,
            @Nullable PlayerCallBack.PositionListener positionListener,
            @Nullable IObserver observer) {

        if (null == feedItem || feedItem.getContent() == null) {
            return;
        }

        // 计算内容类型
        int type = FeedCardUtils.getCardContentType(feedItem.getContent());
        boolean isLive = FeedCardUtils.isVrVideo(feedItem.getContent());
        // activity context
        boolean activityInvalid = isActivityChanged(activity);

        // 类型是否发生修改
        if ((lastType != type) || (lastLiveFlag != isLive) || activityInvalid) {
            needRebind = true;
            // 清除旧的资源
            release();
        }

        // Saved after the comparison, so the next call compares against this card.
        lastType = type;
        lastLiveFlag = isLive;

        // 缓存旧Item
        FeedItem lastItem = videoItem;
        // 缓存新Item
        videoItem = feedItem;

        // 缓存CallBack
        this.mobileNetworkListener = mobileNetworkListener;
        this.playStateListener = stateChangedListener;
        this.positionListener = positionListener;
        this.observer = observer;

        ArticleItem content = feedItem.getContent();
        VideoSourceBuilder builder = null;
        // No-control mode plays the article's live room. The builder comes from IFeedsLiveService,
        // and play() stops if that service or its builder is missing.
        if(playerConfig.isWithoutPlayControl()){
            // 直播
            if (((ArticleItem) feedItem.getContent()).liveRoom == null) {
                return;
            }

            IFeedsLiveService mLiveAdapter =
                    ServiceManager.INSTANCE.getService(IFeedsLiveService.class);

            if (mLiveAdapter!=null){
                builder = (VideoSourceBuilder) mLiveAdapter
                        .buildVideoSourceBuilderByLiveDetail(((ArticleItem) feedItem.getContent())
                                .liveRoom);
            }

            if (builder == null) {
                Logger.error(LOG_TAG, "videoSourceBuilder is null");
                return;
            }
            builder.withBizType(BizType.BIZ_TYPE_LIVE);
            // The builder is built once here only to read isTimeShiftEnabled, which chooses the
            // "vr_live" or "live" stat type.
            builder.withHeaders(MediaStatInfo.toMap(buildLiveStatParams(feedItem, builder.build().isTimeShiftEnabled())));
            builder.withExtras(buildLiveParams(feedItem));
            // The title is used as the play key only when the live room has no live URL.
            if (StringUtils.isEmpty((((ArticleItem) feedItem.getContent()).liveRoom.getLiveUrl()))) {
                builder.withPlayKey(feedItem.getTitle());
            }
            builder.withIdentifierString(content.getDefaultThumbnailUrl());
            builder.withFlagU(false);
        }else{
            // 非直播

            // 取第一个视频
            UmsArticleInfo curInfo = null;
            List<UmsArticleInfo> videos = content.videos;
            if (!CollectionUtils.isCollectionEmpty(videos)) {
                curInfo = videos.get(0);
            }

            // videos must be not null
            if (null == curInfo) return;

            builder = buildVideoSource(feedItem, curInfo);

            // For these two style indexes the scene code is set again from the first video's
            // web_vtt, and FlagL is true exactly when web_vtt exists.
            if (feedItem.getInvalidIndex() == 145 || feedItem.getInvalidIndex() == 51) {
                builder.withSceneCode(curInfo.web_vtt == null ? "" : curInfo.web_vtt.getUrl());
                builder.withFlagL(curInfo.web_vtt != null);
            }
        }

        // 在bindVideoView()之前，立即清除正在播放视频
        stop();

        // playerConfig.autoPlay goes to withDefaultEnabled. withMuted is always false, and
        // playerConfig.mute only adds withKeepPosition here, besides being passed to the layer
        // factory for type 2.
        builder.withDefaultEnabled(playerConfig.autoPlay);
        builder.withMuted(false);
        if (playerConfig.mute){
            builder.withKeepPosition();
        }

        VideoSource source = builder.build();

        // configureSource reads videoItem, so it must run after videoItem is set to the new card
        // above.
        configureSource(playerConfig, source);
        // 更新VideoSource竖屏
        source.isPortrait = true;

        // 开始视频统计
        ChannelVideoStatHelper.beginVideo(videoItem, source, false);

        // The time-shift flag of the source chooses the VR key, and no-control mode chooses the
        // live key. Reuse is allowed only when the Activity did not change.
        ensureProvider(activity, playerConfig.isWithoutPlayControl(), source.isTimeShiftEnabled(), !activityInvalid);

        if (videoProvider == null) {
            return;
        }

        // bind activity destroy
        bindDestroyObserver(activity);

        // 绑定视频组件
        videoProvider.bindVideoView(createDependentContext(activity), source, anchor);

        // A new contentType alone rebuilds the layers without releasing the provider.
        if (!needRebind && configType != playerConfig.contentType) {
            needRebind = true;
        }

        // Records the content type that selects the layer set below and that the next play()
        // compares against.
        configType = playerConfig.contentType;

        // 创建视频组件
        if (needRebind) {
            if (configType == 0) {
                VideoLayerFactory.createDefaultLayerMap(
                        activity, videoProvider, true, playerConfig.hideCover);
            } else if (configType == 2) {
                VideoLayerFactory.addCenterLayerWithOverlays(
                        activity,
                        videoProvider,
                        true,
                        playerConfig.showBottomBar,
                        playerConfig.hideCover,
                        playerConfig.fullScreenEnabled,
                        playerConfig.mute);
            } else if (configType == 3) {
                VideoLayerFactory.addCenterLayerWithInfo(activity, videoProvider, true, true);
            } else if (configType == 1) {
                VideoLayerFactory.addCenterLayer(activity, videoProvider, true);
            } else if (configType == 4) {
                VideoLayerFactory.addCenterLayerWithInfo(activity, videoProvider, true, false);
            } else if (configType == 5) {
                VideoLayerFactory.addCenterAndForegroundLayers(
                        activity, videoProvider, true, this.observer);
            } else if (configType == 6) {
                VideoLayerFactory.addForegroundVrLayers(activity, videoProvider, true);
            } else if (configType == 7) {
                VideoLayerFactory.addVrLayers(activity, videoProvider, true);
            }

            needRebind = false;
        }

        // Registered after binding, so the callbacks attach to the provider that now holds the
        // source.
        registerListeners();

        // 播放器速度设置
        videoProvider.getVideoView().setSpeed(1.0f);

        // Checking the render start by pixel is turned off for time-shift sources.
        videoProvider.setVideoUrl(source.getUrl(), source.getExtraParams());
        ((VideoPlayerController) videoProvider.getVideoEnv().getPlayerData()).setEnabled(false);
        videoProvider.getVideoView().setCheckRenderStartWithPixel(!source.isTimeShiftEnabled());

        // aspect fix
        this.expectRatio = expectRatio;
        this.aspectFixEnabled =
                AguaManagerImpl.getInstance()
                        .getDictValue("video_config", "enable_video_aspect_fix", Boolean.TRUE).booleanValue();
        this.aspectFixTolerance =
                AguaManagerImpl.getInstance()
                        .getDictValue("video_config", "video_aspect_fix_tol", 0.01f).floatValue();
        if (aspectFixTolerance <= 0 || aspectFixTolerance > 0.1f) {
            this.aspectFixTolerance = 0.01f;
        }
        this.scaleToFill = false;

        // 如果是同一个视频
        if (isSameItem(lastItem) && videoProvider != null) {
            videoProvider.getPlayerCallBackNonNull().dispatchPlayerCover(true);
        }

        // The view holder is told the card started before syncLiveStatus sets the live status and
        // calls start().
        getViewHolder().onCardStartPlay(anchor);
        syncLiveStatus(feedItem);
    }

    // 释放视频资源
    public void release() {
        if (videoProvider != null) {
            videoProvider.stop();
            unregisterListeners();
            videoProvider.destroy();
            videoProvider = null;
        }
        videoItem = null;
        mobileNetworkListener = null;
        playStateListener = null;
        positionListener = null;
        dependentContext = null;
        observer = null;
    }

    /**
     * For content types 6 and 7, share, favorite, poster and download are turned off. Poster
     * sharing is then enabled only if the current item has share info, PosterHelper approves the
     * allowance and the poster is ready. Type 6 also calls setDefaultEnabled(true) on the built
     * source, after the builder received playerConfig.autoPlay.
     */
    public final void configureSource(@NonNull ChannelVideoPlayerConfig config, @NonNull VideoSource source) {
        if (config.contentType == 6
                || config.contentType == 7) {
            // close extra button
            source.getOptions().setShareEnabled(false);
            source.getOptions().setFavEnabled(false);
            source.getOptions().setPosterEnabled(false);
            source.getOptions().setDownloadEnabled(false);

            // 分享海报
            if (videoItem == null || ((ArticleItem)videoItem.getContent()).articleShareInfo == null) {
                source.getOptions().setPosterShareEnabled(false);
            } else {
                source.getOptions()
                        .setPosterShareEnabled(
                                PosterHelper.isPosterEnabled(((ArticleItem)videoItem.getContent()).shareEnable
                                        && ((ArticleItem) videoItem.getContent()).articleShareInfo
                                        .allowPosterShare)
                                        && ((ArticleItem) videoItem.getContent()).articleShareInfo
                                        .isPosterReady());
            }
        }

        if (config.contentType == 6) {
            source.setDefaultEnabled(true);
        }
    }

    /**
     * Two cards match when isSameListItem accepts the id and style and the card categories are
     * equal. A null argument or no current item gives false.
     */
    public boolean isSameItem(@Nullable FeedItemWrapper feedItem) {
        return feedItem != null
                && videoItem != null
                && isSameListItem(feedItem.getId(), feedItem.getStyle())
                && feedItem.getCardCategory() == videoItem.getCardCategory();
    }

    /**
     * The current item's style serves as the list hash. Example: id "a" with hash 7 matches only a
     * current item with id "a" and style 7. A stored style of 0 fails the assertion and returns
     * false.
     */
    public boolean isSameListItem(@Nullable String id, int hashCode) {
        if (StringUtils.isEmpty(id) || videoItem == null) {
            return false;
        }

        if (videoItem.getStyle() == 0) {
            AssertUtil.failWith("list view hash code must not be 0");
            return false;
        }

        return StringUtils.isSameString(id, videoItem.getId()) && hashCode == videoItem.getStyle();
    }

    /**
     * Acts only while no provider is held. The key precedence is VR first, then live, then the
     * plain card key. Without reuse, the cached provider for the key is removed before a new one
     * is requested for this Activity. If the service is missing, videoProvider stays null.
     */
    public final void ensureProvider(Activity activity, boolean isLive, boolean isVr, boolean reuse) {
        if (videoProvider == null) {
            IVideoProviderManager service = ServiceManager.INSTANCE.getService(IVideoProviderManager.class);
            if (service != null) {
                String key;
                if (isVr) {
                    key = "feeds_video_card_vr";
                } else if (isLive) {
                    key = "feeds_live_card";
                } else {
                    key = "feeds_video_card";
                }

                if (!reuse) {
                    service.removeVideoProvider(key);
                }

                videoProvider = service.getVideoProvider(activity, key);
            }
        }
    }

    // 退出全屏
    public void exitFullScreen() {
        // switchScreen(false, true) is called only while full screen is active.
        if (videoProvider != null && videoProvider.isFullScreen()) {
            videoProvider.switchScreen(false, true);
        }
    }

    // 查找组件
    public @Nullable
    <T extends BaseVideoFunction> T findViewController(@NonNull Class<T> clazz) {
        // Returns null while no provider is held.
        if (videoProvider != null) {
            return videoProvider.findViewController(clazz);
        }

        return null;
    }

    /**
     * Moves the existing player view to another anchor without building a new source. A null
     * anchor or a missing provider does nothing.
     */
    public void reBindAnchor(ICardVideoAnchor anchor){
        if (videoProvider != null && anchor != null) {
            videoProvider.reBindVideoView(anchor);
        }
    }
    /** 是否需要实时更新拉伸模式 */
    public final void setScaleToFill(boolean scaleToFill) {
        if (videoProvider != null) {
            if (scaleToFill) {
                videoProvider.getVideoView().setMode(ScaleMode.SCALE_TO_FILL);
            } else {
                videoProvider.getVideoView().setMode(ScaleMode.SCALE_ASPECT_FIT);
            }
        }

        // 更新状态
        this.scaleToFill = scaleToFill;
    }

    /** 尝试转换成 FitToScreen 的模式 */
    public final boolean tryFitToFill(int w, int h) {
        if (isFullScreen()) return false;

        float videoRatio = (float) w / h;
        if (videoRatio == expectRatio) return false;
        if (isWithinTolerance(videoRatio)) {
            logEvent("Change scaleMode to SCALE_TO_FILL, expect:" + expectRatio + ", video:" + videoRatio);
            setScaleToFill(true);
            return true;
        }
        return false;
    }

}
