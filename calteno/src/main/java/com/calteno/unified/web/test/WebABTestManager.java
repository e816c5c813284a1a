/*
 * Holds the gray-release settings that decide whether a page opens in the unified web container.
 * loadGrayConfig reads the remote JSON value and registers for later updates; both feed
 * parseConfig, which swaps in a new WebContainerConfig only when the text parses. Until then the
 * field defaults apply: every boolean flag is on and both URL rules are in mode 2.
 * isContainerEnabled and isRouteMatched both let the dev setting "web_container_type" win first. A
 * value of "0" forces a match and "1" forces a miss; any other value, default "2", falls through
 * to the current config.
 */
package com.calteno.unified.web.test;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.export.base.IDataCallback;
import com.google.gson.annotations.SerializedName;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.devconfig.IDevConfigService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CollectionSearch;
import unnamed.CollectionUtils3;
import unnamed.JsonUtils;
import unnamed.Logger4;
import unnamed.StringUtils5;

public class WebABTestManager {

    public static final String TAG = "unified-web." + WebABTestManager.class.getSimpleName();

    public static String getTag() {
        return TAG;
    }

    /**
     * Replaced as a whole by parseConfig rather than changed field by field, so callers always
     * read one complete object, either the old one or the new one.
     */
    @NonNull
    public WebContainerConfig config = new WebContainerConfig();

    public static WebABTestManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * INSTANCE is built when this holder class is first initialized, which the first getInstance
     * call triggers; the JVM runs that initialization once.
     */
    public static class SingletonHolder {
        public static final WebABTestManager INSTANCE = new WebABTestManager();

        private SingletonHolder() {
        }

        public static WebABTestManager getInstance() {
            return INSTANCE;
        }
    }

    private WebABTestManager() {
    }

    public static class WebContainerConfig {

        //搜索结果页
        @SerializedName("search_use_combined_container")
        public boolean mSearchEnable = true;

        //tiny_video
        @SerializedName("tinyvideo_title_link_use_combined_container")
        public boolean mTinyVideoEnable = true;

        //直播间
        @SerializedName("liveroom_use_combined_container")
        public boolean mLiveEnable = true;

        //草稿箱
        @SerializedName("draft_use_combined_container")
        public boolean mDraftEnable = true;

        //活动页
        //urls:开启的url前缀 black_urls:排除的url前缀 enable 0为关 1为仅urls命中时开 2为开但排除black_urls
        @SerializedName("activity_use_combined_container")
        public RouterTestConfig mActivityConfig = new RouterTestConfig(RouterTestConfig.ENABLE_AB);

        //详情页
        //urls:开启的url前缀 black_urls:排除的url前缀 enable 0为关 1为仅urls命中时开 2为开但排除black_urls
        @SerializedName("feeds_detail_use_combined_container")
        public RouterTestConfig mFeedsDetailConfig = new RouterTestConfig(RouterTestConfig.ENABLE_AB);

        // 是否为itrace注入meta信息
        @SerializedName("inject_meta_for_itrace")
        public boolean mInjectMetaForITrace = true;

        /**
         * Keys are short names, not route paths, and a new map is built on each call. The activity
         * and feeds-detail rules are absent, so isContainerEnabled gives false for them.
         */
        @NonNull
        public Map<String, Boolean> toSwitchMap() {
            final Map<String, Boolean> switchMap = new HashMap<>();
            switchMap.put("search", mSearchEnable);
            switchMap.put("live", mLiveEnable);
            switchMap.put("tiny_video", mTinyVideoEnable);
            switchMap.put("draft", mDraftEnable);
            return switchMap;
        }

        /**
         * A null rule object counts as disabled instead of throwing.
         */
        public boolean isActivityEnabled(@NonNull final String url) {
            return mActivityConfig != null && mActivityConfig.matchesUrl(url);
        }

        public boolean isFeedsDetailEnabled(@NonNull final String url) {
            return mFeedsDetailConfig != null && mFeedsDetailConfig.matchesUrl(url);
        }
    }

    public static class RouterTestConfig {

        public static final int DISABLE = 0;
        public static final int ENABLE = 1;
        //开启，但排除black_urls
        public static final int ENABLE_AB = 2;

        /**
         * The no-argument constructor leaves enable at 0 (DISABLE), so a rule built this way stays
         * off until enable is set.
         */
        @Keep
        public RouterTestConfig() {
        }

        /**
         * Used for field defaults; ENABLE_AB with no blackUrls turns the rule on for every URL.
         */
        public RouterTestConfig(int enable) {
            this.enable = enable;
        }

        //urls:enable为1时开启的url前缀(为空则不开启) black_urls:enable为2时排除的url前缀(为空则全部开启) enable 0为关 1为仅urls命中时开 2为开但排除black_urls
        @SerializedName("urls")
        public List<String> urls;

        @SerializedName("black_urls")
        public List<String> blackUrls;

        @SerializedName("enable")
        public int enable;

        /**
         * Worked example: with enable 1 and urls ["/act/"], "/act/x" gives true and "/other" gives
         * false. With enable 2 and blackUrls ["/act/"], the same two URLs give false and true.
         */
        public boolean matchesUrl(@NonNull final String url) {
            switch (enable) {
                case ENABLE:
                    if (CollectionUtils3.isCollectionEmpty(urls)) {
                        return false;
                    }
                    // Empty prefixes are skipped, so an "" entry cannot match every URL; any
                    // single non-empty prefix of url is enough.
                    return CollectionSearch.findOrDefault(urls, prefix -> StringUtils5.isNotEmpty(prefix) && url.startsWith(prefix), null) != null;
                case DISABLE:
                    return false;

                case ENABLE_AB:
                    if (CollectionUtils3.isCollectionEmpty(blackUrls)) {
                        return true;
                    }
                    // The rule is on unless some non-empty black prefix starts the URL.
                    return CollectionSearch.findOrDefault(blackUrls, prefix -> StringUtils5.isNotEmpty(prefix) && url.startsWith(prefix), null) == null;
            }
            // Any enable value other than 0, 1 or 2, such as 3 or -1, turns the rule off.
            return false;
        }
    }

    public static boolean isBizWebPath(@NonNull final String path) {
        return "/biz/web".equals(path);
    }

    public static boolean isFeedsDetailPath(@NonNull final String path) {
        return "/feeds/detail".equals(path)
                || "/topic/detail".equals(path)
                || "/topic/module_detail".equals(path);

    }

    public static boolean isSearchListPath(@NonNull final String path) {
        return "/search/list_page".equals(path);
    }

    /**
     * A path is a gray route if any one of the three path checks matches; only these routes reach
     * the URL rules.
     */
    public static boolean isGrayRoutePath(@NonNull final String path) {
        return isFeedsDetailPath(path) || isBizWebPath(path) || isSearchListPath(path);
    }

    /**
     * The value read here is parsed only after the listener is registered. Later pushes go through
     * the same parseConfig path, and each one replaces the config again.
     */
    public void loadGrayConfig() {
        final String config = AguaEntry.getInstance().getValue("web_container_gray_release_v2");
        Logger4.log(TAG, "web_container_gray_release value..." + config);
        AguaEntry.getInstance().registerListener(new IDataCallback<AguaInfo>() {
            @Override
            public void onDataReceived(AguaInfo aguaInfo) {
                final String config = aguaInfo == null ? null : aguaInfo.getData();
                Logger4.log(getTag(), "onDataReceived web_container_gray_release..." + config);
                parseConfig(config);
            }
        }, "web_container_gray_release_v2");

        parseConfig(config);
    }


    public boolean isInjectMetaForITrace() {
        return config.mInjectMetaForITrace;
    }

    // 开发配置优先，否则按开关表中的key判断
    public boolean isContainerEnabled(final String routePath) {

        // A missing dev-config service skips the override entirely.
        final IDevConfigService devConfigService = ServiceManager.instance.getService(IDevConfigService.class);
        if (devConfigService != null) {
            final String webType = devConfigService.getValue("web_container_type", "2");
            if ("0".equals(webType)) {
                return true;
            } else if ("1".equals(webType)) {
                return false;
            }
        }

        final Map<String, Boolean> grayUrls = config.toSwitchMap();
        // Boolean.TRUE.equals turns a missing key (null) into false. For example, routePath
        // "search" uses mSearchEnable, while "/search/list_page" is not a key and gives false.
        return Boolean.TRUE.equals(grayUrls.get(routePath));
    }

    public boolean isRouteMatched(@NonNull final String routePath, @Nullable final String url) {
        // This check comes before the dev override, so even "0" cannot force a match without both
        // a url and a route path.
        if (StringUtils5.isEmpty(url) || StringUtils5.isEmpty(routePath)) {
            return false;
        }

        final IDevConfigService devConfigService = ServiceManager.instance.getService(IDevConfigService.class);
        if (devConfigService != null) {
            final String webType = devConfigService.getValue("web_container_type", "2");
            if ("0".equals(webType)) {
                return true;
            } else if ("1".equals(webType)) {
                return false;
            }
        }

        if (isBizWebPath(routePath)) {
            return config.isActivityEnabled(url);
        } else if (isFeedsDetailPath(routePath)) {
            return config.isFeedsDetailEnabled(url);
        } else if (isSearchListPath(routePath)) {
            // The search page uses only its flag and ignores the URL.
            return config.mSearchEnable;
        } else {
            return false;
        }
    }


    /**
     * Empty text and a null parse result both keep the current config. JSON keys that are missing
     * keep the defaults set by the field initializers only if JsonUtils builds the object through
     * its constructor.
     */
    public final void parseConfig(@Nullable final String configJson) {
        if (StringUtils5.isEmpty(configJson)) {
            return;
        }

        final WebContainerConfig config = JsonUtils.fromJson(configJson, WebContainerConfig.class);
        if (config != null) {
            this.config = config;
        }
    }
}
