/*
 * Adds user-setting, request-parameter and video-preload behaviour on top of the inherited channel
 * logic. Construction registers the controller as a settings listener, caches the recommend
 * setting and may clear the channel's refresh time. destroyChannelContent later unregisters it.
 * When settings change, onRefresh compares the new recommend value with the cached one; on a
 * change it clears the refresh time and refreshes the visible tab. Each article request gets
 * extraParams merged into its request parameters, and each non-local response is scanned for
 * videos to pre-cache.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItemType;
import com.calteno.open.feeds.model.api.network.framework.NetConstDef;
import com.calteno.open.feeds.model.api.service.IFeedsDataService;
import com.calteno.open.feeds.model.api.service.article.ChannelRefreshType;
import com.calteno.open.feeds.model.api.service.article.response.InfoFlowResponse;
import com.calteno.open.feeds.ui.biz.ChannelContentController;
import com.calteno.open.feedsimpl.channel.utils.VideoCardUtils;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IUserSettings;
import com.calteno.open.service.module.services.account.IUserSettingsListener;
import com.calteno.open.service.module.services.network.INetworkConnectStateService;
import com.calteno.open.video.videocache.IPreloadService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends the content controller content logic for feeds.
 */
public class FeedsChannelController extends ChannelContentController implements IUserSettingsListener {
    /**
     * Each method except the constructors first asks the runtime whether its key is supported. If
     * so, it hands its arguments to this object's dispatch and skips its own body.
     */
    private static transient IpChange $ipChange;

    /**
     * setExtraParams stores a new HashMap copy here, or null. requestArticles merges it into the
     * request parameters only when it has entries.
     */
    @Deprecated
    public Map<String, String> extraParams;

    // Recommend preference setting read last time
    public Boolean recommendEnabled;

    /**
     * initialize runs once the superclass is constructed, so registration and the first settings
     * read happen once per instance.
     */
    public FeedsChannelController(Context context, ChannelType channelType, IObserver observer) {
        super(context, channelType, observer);
        initialize();
    }

    public FeedsChannelController(Context context, ChannelType channelType, IObserver observer, IFeedsDataService feedsDataService) {
        super(context, channelType, observer, feedsDataService);
        initialize();
    }

    /**
     * The listener is registered first, then recommendEnabled is filled, and only then may the
     * refresh time be cleared. onRefresh compares against recommendEnabled, so the field must hold
     * a value before any change is evaluated.
     */
    public final void initialize() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9283")) {
            change.ipc$dispatch("9283", new Object[]{this});
            return;
        }

        registerSettingsListener();

        recommendEnabled = readRecommendSetting(true);

        cleanRefreshTime();

    }

    /**
     * Reads the "is_recommend" user setting and falls back to defaultValue when no settings
     * service is registered. For example, with no service, readRecommendSetting(true) returns
     * true.
     */
    @Nullable
    public static Boolean readRecommendSetting(Boolean defaultValue) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9216")) {
            return (Boolean) change.ipc$dispatch("9216", new Object[]{defaultValue});
        }

        IUserSettings settings = ServiceManager.instance.getService(IUserSettings.class);
        return settings != null ? settings.getSettingValue("is_recommend", defaultValue) : defaultValue;
    }

    /**
     * Returns the stored map itself rather than a copy, so edits made through it reach later
     * requestArticles calls.
     */
    @Nullable
    public Map<String, String> getExtraParams() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9169")) {
            return (Map) change.ipc$dispatch("9169", new Object[]{this});
        }

        return extraParams;
    }

    /**
     * Prefers the connection state service. A missing service, or a null answer from it, falls
     * back to NetworkStatus.
     */
    public boolean isNetworkConnected() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9575")) {
            return (Boolean) change.ipc$dispatch("9575", new Object[]{this});
        }

        INetworkConnectStateService networkConnectStateService = ServiceManager.instance.getService(INetworkConnectStateService.class);
        if (networkConnectStateService != null) {
            Boolean connected = networkConnectStateService.isConnected();
            if (connected != null) {
                return connected;
            }
        }
        return NetworkStatus.isNetworkConnected();
    }

    /**
     * 处理预缓存, 判断抓到服务后才会预缓存
     */
    public final void preloadVideos(@NonNull InfoFlowResponse infoFlowResponse) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10095")) {
            change.ipc$dispatch("10095", new Object[]{this, infoFlowResponse});
            return;
        }

        // The preload service comes from ServiceLocator, not ServiceManager. If it is missing, or
        // feeds recommendation preload is off in its settings, nothing is cached.
        IPreloadService preloadService = ServiceLocator.getService(IPreloadService.class);
        if (preloadService == null) {
            RemoteLogger.debug("ChannelContentController", "processPreloadVideos", "preload service is null.");
            return;
        }

        if (!preloadService.getPreloadSettings().isFeedsRecoPreloadEnable()) {
            Logger4.debug("ChannelContentController", "processPreloadVideos: feeds reco preload disable.");
            return;
        }

        // Only FeedItem wrappers are scanned, each with its content cast to ArticleItem2. An empty
        // article list, or one with no FeedItem, leaves preloadItems empty and caches nothing.
        List<PreloadTaskInfo> preloadItems = new ArrayList<>();
        List<FeedItemWrapper> articles = infoFlowResponse.getArticles();
        if (!CollectionUtils3.isCollectionEmpty(articles)) {
            for (FeedItemWrapper item : articles) {
                if (item instanceof FeedItem) {
                    preloadItems.addAll(VideoCardUtils.collectPlayItems((ArticleItem2) ((FeedItem) item).getContent(), true));
                }
            }
        }

        if (!CollectionUtils3.isCollectionEmpty(preloadItems)) {
            // There is one cacheFile call per collected task, duplicates included, each passing
            // the URL, video duration, size and preload duration.
            for (PreloadTaskInfo taskInfo : preloadItems) {
                preloadService.cacheFile(taskInfo.getUrl(), taskInfo.getVideoDuration(), taskInfo.getVideoSize(), taskInfo.getPreloadDuration());
            }
        }
    }

    /**
     * Without a settings service, onRefresh is never triggered by setting changes.
     * destroyChannelContent undoes this registration.
     */
    public final void registerSettingsListener() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10115")) {
            change.ipc$dispatch("10115", new Object[]{this});
            return;
        }
        IUserSettings settings = ServiceManager.instance.getService(IUserSettings.class);
        if (settings != null) {
            settings.registerListener(this);
        }
    }

    /**
     * Clears the refresh time only when ChannelResetHelper asks for a reset of this channel type
     * and a data service exists. It passes false, whereas onRefresh passes true.
     */
    public final void cleanRefreshTime() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10160")) {
            change.ipc$dispatch("10160", new Object[]{this});
            return;
        }

        boolean need = ChannelResetHelper.shouldResetChannel(channelType);

        if (!need) {
            return;
        }
        if (feedsDataService != null) {
            feedsDataService.cleanChannelArticlesRefreshTime(channelType, false);
        }

    }

    /**
     * Copying means later edits to the caller's map do not reach requests. Null clears the field
     * and turns off the merge in requestArticles.
     */
    public void setExtraParams(@Nullable Map<String, String> extraParams) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10175")) {
            change.ipc$dispatch("10175", new Object[]{this, extraParams});
            return;
        }

        if (extraParams != null) {
            this.extraParams = new HashMap<>(extraParams);
        } else {
            this.extraParams = null;
        }
    }

    /**
     * A null response, or one with no channel method, counts as not local. For example, response
     * null leaves method null, and null != LOCAL gives true.
     */
    public final boolean isNotLocalResponse(@Nullable InfoFlowResponse response) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10249")) {
            return (Boolean) change.ipc$dispatch("10249", new Object[]{this, response});
        }

        NetConstDef.ChannelMethodType method = null;
        if (response != null) {
            method = response.channelMethod;
        }
        return method != NetConstDef.ChannelMethodType.LOCAL;
    }

    /**
     * channelItem and currentTime are ignored. The result is true only when tryRefresh is set and
     * the refresh_first_channel_when_startup entry of feed_common_config is true, with
     * Boolean.FALSE passed as the default.
     */
    @Override
    public boolean tryRefreshChannel(@NonNull ChannelItem channelItem, long currentTime, boolean tryRefresh) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9351")) {
            return (Boolean) change.ipc$dispatch("9351", new Object[]{this, channelItem, currentTime, tryRefresh});
        }

        return tryRefresh && AguaManagerImpl.getInstance().getDictValue(
                "feed_common_config",
                "refresh_first_channel_when_startup", Boolean.FALSE);
    }

    /**
     * The superclass handles the data first. Videos are then pre-cached only when the response's
     * channel method is not LOCAL.
     */
    @Override
    public void notifyArticleDataChanged(long sequenceId, InfoFlowResponse response) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9636")) {
            change.ipc$dispatch("9636", new Object[]{this, sequenceId, response});
            return;
        }

        super.notifyArticleDataChanged(sequenceId, response);
        if (isNotLocalResponse(response)) {
            preloadVideos(response);
        }
    }

    /**
     * Unregistering after the superclass teardown stops settings changes from reaching onRefresh.
     */
    @Override
    public void destroyChannelContent() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9709")) {
            change.ipc$dispatch("9709", new Object[]{this});
            return;
        }

        super.destroyChannelContent();
        IUserSettings settings = ServiceManager.instance.getService(IUserSettings.class);
        if (settings != null) {
            settings.unregisterListener(this);
        }
    }

    /**
     * On first-time use the navigation check is skipped. Otherwise, when
     * FeedCardUtils.hasPresidentGuideDefault holds for the fixed channels and their display count
     * is 0, the /chuanxilu/feeds route is opened. The superclass update runs in every case.
     */
    @Override
    public void updateChannelSelection(List<ChannelItem> channelItems, boolean firstTimeUse) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9816")) {
            change.ipc$dispatch("9816", new Object[]{this, channelItems, firstTimeUse});
            return;
        }

        if (!firstTimeUse) {
            List<ChannelItem> fixedChannels = VideoCacheManager.filterFixedChannels(channelItems);
            int displayCount = ChannelItemUtil.getDisplayCount(fixedChannels);
            if (FeedCardUtils.hasPresidentGuideDefault(fixedChannels) && displayCount == 0) {
                CRouter.postcardForPath("/chuanxilu/feeds").navigation();
            }
        }
        super.updateChannelSelection(channelItems, firstTimeUse);
    }

    @Override
    public void requestArticles(@NonNull RecyclableBundle userArgs, @Nullable final RecyclableBundle additionBundle) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9983")) {
            change.ipc$dispatch("9983", new Object[]{this, userArgs, additionBundle});
            return;
        }

        // When extraParams has entries, userArgs is replaced by a bundle obtained from it. Its
        // REQUEST_PARAMS map, or a new one, receives every extra entry, overwriting equal keys,
        // and that bundle is recycled after the superclass returns. For example, {a=1} with extras
        // {a=2, b=3} becomes {a=2, b=3}. Without extras, the caller's bundle passes through
        // unrecycled.
        boolean extraBundleUsed = false;
        if (!CollectionUtils3.isMapEmpty(extraParams)) {
            userArgs = RecyclableBundle.obtainFrom(userArgs);
            Map<String, String> requestParams = (Map<String, String>) userArgs.getValue(EventKeys.REQUEST_PARAMS);
            if (requestParams == null) {
                requestParams = new HashMap<>(4);
            }
            requestParams.putAll(extraParams);
            userArgs.put(EventKeys.REQUEST_PARAMS, requestParams);
            extraBundleUsed = true;
        }

        super.requestArticles(userArgs, additionBundle);
        if (extraBundleUsed) {
            userArgs.recycle();
        }
    }

    @Override
    public void refreshCurrentTabAutomatically() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10106")) {
            change.ipc$dispatch("10106", new Object[]{this});
            return;
        }

        // The network is only checked for a LIANBO channel whose config disables auto refresh
        // without network, since the && chain stops at the first false term. Every other case
        // falls through to the superclass.
        ChannelItem currentCh = getCurrentChannelItem();
        //联播频道检查网络如果断网就不刷新
        if (currentCh != null && currentCh.channelType == ChannelItemType.LIANBO.type &&
                FeedsCommonConfigProvider.getInstance().isLianboDisableAutoRefreshWhenNoNet() &&
                !isNetworkConnected()) {
            RemoteLogger.debug("ChannelContentController", "refreshCurrentTabWhenVisible",
                    "networkConnected = false, lianbo skip refresh.");
            return;
        }

        super.refreshCurrentTabAutomatically();
    }

    /**
     * Called by User settings manager when any settings changed.
     * We check if the user's recommend preference is changed, if so, trigger a new request of current tab.
     */
    @Override
    public void onRefresh() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9889")) {
            change.ipc$dispatch("9889", new Object[]{this});
            return;
        }

        // The value is compared with the one cached at initialize or at the last change, so
        // unrelated setting changes do nothing here.
        Boolean recommendChanged = readRecommendSetting(true);
        if (!recommendEnabled.equals(recommendChanged)) {
            recommendEnabled = recommendChanged;
            Logger4.debug("ChannelContentController", "User settings updated, recommend:" + recommendEnabled);
            if (feedsDataService != null) {
                feedsDataService.cleanChannelArticlesRefreshTime(channelType, true);
            }
            // When the controller is not visible, clearing the refresh time is the only effect.
            if (visible) {
                Logger4.debug("ChannelContentController", "User settings updated, refresh current tab of " + channelType.name);
                contentView.refreshCurrentTab(ChannelRefreshType.AUTO_PASSIVELY, 9);
            }
        }
    }
}
