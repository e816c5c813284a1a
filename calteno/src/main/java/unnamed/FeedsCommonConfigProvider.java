/*
 * Holds one process-wide feed configuration object parsed from the JSON value stored under the key
 * "feed_common_config", and answers feature switches, limits and texts from it. The constructor
 * reads the stored value once when the singleton is first built, and load() registers a listener
 * that replaces the shared config field whenever a new value arrives. On each update the listener
 * also passes two refresh intervals to VideoCacheManager. Every getter reads the config field at
 * call time and returns its own hard-coded default while the field is null, so callers get a value
 * before any config has loaded or after parsing yields null.
 */
package unnamed;

import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.export.base.IDataCallback;
import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feedsimpl.channel.model.FeedsChannelType;
import com.calteno.open.feedsimpl.model.AguaFeedsCommonConfig;

import java.util.List;
import java.util.Map;

public class FeedsCommonConfigProvider {

    /**
     * Delegates to the nested holder, so the instance is created when InstanceHolder is first
     * initialized, and the JVM runs that class initialization only once.
     */
    @NonNull
    public static FeedsCommonConfigProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Shared state read by every getter and reassigned by the load() callback; null means no
     * parsed config, which sends each getter to its fallback value.
     */
    public AguaFeedsCommonConfig config;

    private FeedsCommonConfigProvider() {
        try {
            // Uses an empty string as the fallback when nothing is stored; any parse failure is
            // swallowed and leaves config null.
            config = JsonUtils.fromJson(AguaManagerImpl.getInstance()
                    .getValue("feed_common_config", ""), AguaFeedsCommonConfig.class);
        } catch (Throwable t) {
            //ignore
        }
    }

    public boolean isAutoPlayOnFloatingExitEnable() {
        // Unlike most switches here, this one falls back to false when no config is loaded.
        return config != null && config.autoPlayOnFloatingExitEnable;
    }

    public boolean isCard113Enable() {
        if (config == null) {
            // Most card switches fall back to true without config, so these cards stay enabled
            // until a loaded config turns them off.
            return true;
        }
        return config.isCard113Enable;
    }

    public boolean isCard114Enable() {
        if (config == null) {
            return true;
        }
        return config.isCard114Enable;
    }

    public boolean isCard122Enable() {
        if (config == null) {
            return true;
        }
        return config.isCard122Enable;
    }

    public boolean isCard128Enable() {
        if (config == null) {
            return true;
        }
        return config.isCard128Enable;
    }

    public boolean isCard129Enable() {
        if (config == null) {
            return true;
        }
        return config.isCard129Enable;
    }

    public boolean isCard130Enable() {
        if (config == null) {
            return true;
        }
        return config.isCard130Enable;
    }

    public boolean isCard139Enable() {
        if (config == null) {
            return true;
        }
        return config.isCard139Enable;
    }

    public boolean isCard140Enable() {
        if (config == null) {
            return true;
        }
        return config.isCard140Enable;
    }

    public boolean isCard141Enable() {
        if (config == null) {
            return true;
        }
        return config.isCard141Enable;
    }

    public boolean isCard143Enable() {
        if (config == null) {
            return true;
        }
        return config.isCard143Enable;
    }

    public boolean isCard16Enable() {
        if (config == null) {
            return true;
        }
        return config.isCard16Enable;
    }

    public boolean isH5ChannelDrawingCache() {
        if (config == null) {
            return true;
        }
        return config.h5ChannelDrawingCache;
    }

    public boolean isLive44SupportAppoint() {
        if (config == null) {
            return true;
        }
        return config.live44SupportAppoint;
    }

    public boolean isLianboDisableAutoRefreshWhenNoNet() {
        if (config == null) {
            return true;
        }
        return config.lianboDisableAutoRefreshWhenNONet;
    }

    /**
     * Three cases: with no config, only the president channel type returns true; with config but
     * no type list, every channel returns false; otherwise the result depends on whether the list
     * contains channelType.type. For example, with a loaded list [3, 7], type 7 gives true and
     * type 5 gives false.
     */
    public boolean needsCardAppendingCheck(@NonNull ChannelType channelType) {
        if (config == null) {
            return channelType.type == FeedsChannelType.PRESIDENT_CHANNEL_TYPE.type;
        }
        if (config.needCheckCardAppendingContextTypes == null) {
            return false;
        }
        return config.needCheckCardAppendingContextTypes.contains(channelType.type);
    }

    public boolean isPullRefreshCheckChannel() {
        if (config == null) {
            // Falls back to false, so the pull-refresh channel check runs only when a loaded
            // config enables it.
            return false;
        }
        return config.pullRefreshCheckChannels;
    }

    public static class InstanceHolder {
        /**
         * Public as well, so callers can reach the same instance directly without getInstance().
         */
        public static final FeedsCommonConfigProvider INSTANCE = new FeedsCommonConfigProvider();

        private InstanceHolder() {
        }

        public static FeedsCommonConfigProvider getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 注册监听配置更新监听
     */
    public void load() {
        // Uses the same key the constructor reads, so updates replace the value loaded at startup.
        // Calling load() more than once registers one more listener per call.
        AguaManagerImpl.getInstance().registerListener(new IDataCallback<AguaInfo>() {
            @Override
            public void onDataReceived(AguaInfo aguaInfo) {
                try {
                    // Assigns the field directly. A null parse result clears config, so the
                    // getters fall back to their defaults. A thrown exception skips the
                    // assignment, so the earlier config is kept.
                    config = JsonUtils.fromJson(aguaInfo.getData(), AguaFeedsCommonConfig.class);
                    if (config != null) {
                        // Each interval is pushed only when present, so an update that leaves one
                        // out keeps VideoCacheManager's current setting for it.
                        if (config.channelArticleRefreshInterval != null) {
                            VideoCacheManager.setCacheTimeMillis(config.channelArticleRefreshInterval);
                        }
                        if (config.channelListRefreshInterval != null) {
                            VideoCacheManager.setPreloadTimeMillis(config.channelListRefreshInterval);
                        }
                    }
                } catch (Throwable t) {
                    //ignore
                }
            }
        }, "feed_common_config");
    }

    public boolean isStudyCalendarBoostEnable() {
        if (config == null) {
            return true;
        }
        return config.studyCalendarBoostEnable;
    }

    public boolean isAddBackGroundColorToVideoCardCover() {
        if (config == null) {
            return true;
        }
        return config.addBackGroundColorToVideoCardCover;
    }

    public boolean isBlockArticleListUntilChannelsUpgraded() {
        if (config == null) {
            return true;
        }
        return config.blockArticleListUntilChannelsUpgraded;
    }

    public boolean isCard128CellContentWholeAlignEnable() {
        if (config == null) {
            // Falls back to false, unlike the related card 128 enable switch, which falls back to
            // true.
            return false;
        }
        return config.card128CellContentWholeAlignEnable;
    }

    public boolean isEnableBizStyle() {
        if (config == null) {
            return true;
        }
        return config.enableBizStyle;
    }

    public boolean isEnableForceHighlightFirstCard() {
        if (config == null) {
            return true;
        }
        return config.enableForceHighlightFirstCard;
    }

    public boolean isEnableRefreshChannelOnReplaceInstall() {
        if (config == null) {
            return true;
        }
        return config.enableRefreshChannelOnReplaceInstall;
    }

    public double getFirstCardForceHighlightRatio() {
        if (config == null) {
            // Falls back to a ratio of 0.5 without config; a loaded config returns its own value
            // unchanged, with no range check.
            return 0.5;
        }
        return config.firstCardForceHighlightRatio;
    }

    public int getHours24DownloadTimeout() {
        if (config == null) {
            return 2;
        }
        return config.hours24DownloadTimeout;
    }

    public double getAutoPlayMinShownRatio() {
        if (config == null) {
            return 0.5;
        }
        return config.autoPlayMinShownRatio;
    }

    @Nullable
    public Map<String, Long> getChannelInfo() {
        if (config == null) {
            // Returns null without config, and may also return null when a loaded config has no
            // channel map, so callers must handle both.
            return null;
        }
        return config.channelInfo;
    }

    public long getH5ChannelInterval() {
        if (config == null) {
            return 300L;
        }
        return config.h5ChannelInterval;
    }

    @Nullable
    public List<Integer> getHeaderCardSupportStyleTypes() {
        if (config == null) {
            // Without config this returns the shared default list from AguaFeedsCommonConfig. A
            // loaded config returns its own field as it is, which may be null.
            return AguaFeedsCommonConfig.DEFAULT_HEADER_CARD_SUPPORT_STYLE_TYPES;
        }
        return config.headerCardSupportStyleTypes;
    }

    public List<Integer> getHours24NotSupportStyleTypes() {
        if (config == null) {
            return AguaFeedsCommonConfig.DEFAULT_HOURS24_NOT_SUPPORT_STYLE_TYPES;
        }
        return config.hours24NotSupportStyleTypes;
    }

    public boolean isJumpToOtherChannelWhenLeaveCxl() {
        if (config == null) {
            return true;
        }
        return config.jumpToOtherChannelWhenLeaveCxl;
    }

    public String getRequestErrorTips() {
        if (config == null) {
            return ResHelper.getString(FeedsStrings.request_fail_default_toast);
        }
        // Both a null config and an empty configured text give the localized default toast, so
        // callers always get a usable message.
        if (StringUtils6.isEmpty(config.requestErrorTips)) {
            return ResHelper.getString(FeedsStrings.request_fail_default_toast);
        }
        return config.requestErrorTips;
    }

    @Nullable
    public List<String> getThemePriority() {
        if (config == null) {
            return null;
        }
        return config.themePriority;
    }

    public String getTimelineStartDate() {
        if (config == null) {
            // This fallback is used only when config is null; a loaded config returns
            // timelineStartData even if it is empty.
            return "2021-5-22";
        }
        return config.timelineStartData;
    }

    public int getVoteCard139TitleMaxLine() {
        if (config == null) {
            // The title max-line getters fall back to 0 when no config is loaded.
            return 0;
        }
        return config.voteCard139TitleMaxLine;
    }

    public int getVoteCard140BgTitleMaxLine() {
        if (config == null) {
            return 0;
        }
        return config.voteCard140BgTitleMaxLine;
    }


    public int getVoteCard140ItemTitleMaxLine() {
        if (config == null) {
            return 0;
        }
        return config.voteCard140ItemTitleMaxLine;
    }

    public int getVoteCard140TitleMaxLine() {
        if (config == null) {
            return 0;
        }
        return config.voteCard140TitleMaxLine;
    }

    public boolean isAdCard1002Enable() {
        if (config == null) {
            return true;
        }
        return config.isAdCard1002Enable;
    }

    public boolean shouldAutoPlay() {
        if (config == null) {
            return false;
        }
        // Maps the configured mode to a decision: 0 autoplays only on Wi-Fi, 1 always autoplays,
        // and 2 or any other value never does. For example, a value of 5 falls to default and
        // returns false.
        switch (config.autoPlayConfig) {
            case 0:
                // Prefers the cached network info and queries the current network only when the
                // cache is null, so the Wi-Fi check is made with whichever info is available.
                NetworkInfo networkInfo = NetworkStatus.getCachedNetworkInfo();
                return NetworkStatus.isWifiNetwork(networkInfo == null ?
                        NetworkStatus.getCurrentNetworkInfo() : networkInfo);
            case 1:
                return true;
            case 2:
            default:
                return false;
        }
    }

}
