/*
 * Maps http and https links to native ARouter postcards using a JSON route table read from a
 * remote config key and refreshed by a listener. parseConfig sorts each route list and stamps each
 * item's host+path. route then looks up candidates by the link's host and path, parses its query,
 * and asks each RouteItem in order to build a postcard. The first non-null postcard wins; if none
 * is built, the link is reported. The only shared state is routerConfig, which updates replace as
 * a whole.
 */
package com.calteno.open.framework.router;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.annotations.SerializedName;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.net.URLUtil;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.annotation.model.MonitorTarget;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AguaManagerImpl;
import unnamed.CollectionUtils3;
import unnamed.JsonUtils;
import unnamed.Logger4;
import unnamed.MonitorTargetFactory;
import unnamed.StringUtils5;

/**
 * 判断规则（核心逻辑）：
 * 1、路由按照优先级从高到低排列，路由item中与用户输入url满足 host + path 全量匹配的，进入下一步；
 * 2、路由item中所有的参数mapping中会列出用户输入url需要match的参数，全部match的，进入下一步
 * 3、此时用户输入可以匹配 入参(包括target url中的和参数)配置的路由，则从路由item中取出match的参数，进行目的地页面的restore，兼容纯native页面 h5页面
 */
public class Http2RouterManager {

    /**
     * Shape of the JSON: "router_list" maps host to path to a list of RouteItems, and "enable"
     * gates all lookups.
     */
    public static class RouterConfig {
        /**
         * 开关
         */
        @SerializedName("enable")
        public boolean enable;
        /**
         * 遍历匹配的入口数据
         */
        @SerializedName("router_list")
        public Map<String, Map<String, List<RouteItem>>> routerMap;

        /**
         * 将父级路由路径组装到子级路由中
         */
        public void assignPaths() {
            // Sorts each list and stamps routePath as host key plus path key, the same form
            // extractHostPath returns. For example, host "shop" and path "/item" give "shop/item".
            // Any exception, such as a null routerMap, ends the pass silently, and items not yet
            // reached keep a null routePath, so they never match.
            try {
                //遍历json
                for (Map.Entry<String, Map<String, List<RouteItem>>> host : routerMap.entrySet()) {
                    for (Map.Entry<String, List<RouteItem>> routeEntry : host.getValue().entrySet()) {
                        final List<RouteItem> list = routeEntry.getValue();
                        sortByParamCount(list);
                        for (RouteItem item : list) {
                            item.routePath = host.getKey() + routeEntry.getKey();
                        }
                    }
                }
            } catch (Throwable ignore) {
            }
        }

        /**
         * 根据特定的host和path查找路由列表,
         *
         * @param host 路由host
         * @param path 类似 /abc/123
         */
        @Nullable
        public List<RouteItem> findRoutes(@NonNull String host, @NonNull String path) {
            // A missing host makes the first get return null, and the resulting
            // NullPointerException is caught, so both a missing host and a missing path yield
            // null.
            try {
                return routerMap.get(host).get(path);
            } catch (Throwable e) {
                return null;
            }
        }

        /**
         * 在同一目的地页面的解析规则之间比较参数个数，参数个数多的规则优先
         */
        public final void sortByParamCount(@Nullable List<RouteItem> items) {
            if (CollectionUtils3.isCollectionEmpty(items) || items.size() <= 1) {
                return;
            }

            // Items with more param mappings come first, and null items count as zero.
            // Collections.sort is stable, so items with equal counts keep their config order.
            Collections.sort(items, new Comparator<RouteItem>() {
                @Override
                public int compare(RouteItem o1, RouteItem o2) {
                    int m1 = null != o1 && null != o1.webNativeParamKeyMapping ? o1.webNativeParamKeyMapping.size() : 0;
                    int m2 = null != o2 && null != o2.webNativeParamKeyMapping ? o2.webNativeParamKeyMapping.size() : 0;
                    if (m1 == m2) {
                        return 0;
                    } else if (m1 > m2) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
            });
        }
    }

    public static class RouteItem {
        @SerializedName("desc")
        public String desc;

        /**
         * 完整的路由path
         */
        public String routePath;
        /**
         * native类型 h5类型
         */
        @SerializedName("type")
        public int type;
        /**
         * native path
         */
        @SerializedName("path")
        public String nativePath;

        @SerializedName("params_map")
        public List<ParamMapping> webNativeParamKeyMapping;

        /**
         * Every remaining entry becomes a String extra on the postcard for nativePath.
         */
        public Postcard buildNativePostcard(@NonNull Map<String, String> paramsMap) {
            Postcard postcard = ARouter.getInstance().build(nativePath);
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                postcard.withString(entry.getKey(), entry.getValue());
            }
            return postcard;
        }

        /**
         * @param userInputUrl 用户输入的完整的url
         */
        @Nullable
        public final Postcard buildPostcardFromWeb(@NonNull String userInputUrl, @NonNull Map<String, String> userParams) {
            // Works on a copy, because route passes the same params map to every candidate item.
            final Map<String, String> tempParams = new HashMap<>(userParams);
            if (!CollectionUtils3.isCollectionEmpty(webNativeParamKeyMapping)) {
                for (ParamMapping nKeys : webNativeParamKeyMapping) {
                    // Each mapping renames a web query key to a native key. For example, {id=5,
                    // from=a} with web "id" to native "itemId" becomes {itemId=5, from=a}.
                    // Unmapped keys pass through unchanged.
                    String value = tempParams.get(nKeys.webKey);
                    // A required key that is missing or empty rejects this item, so route moves on
                    // to the next candidate.
                    if (StringUtils5.isEmpty(value)) {
                        Logger4.debug(TAG, "non-match " + nKeys.webKey + ", input:" + userInputUrl + ", config:" + RouteItem.this);
                        return null;
                    }

                    tempParams.remove(nKeys.webKey);
                    tempParams.put(nKeys.nativeKey, value);
                }
            }

            //生成路由
            return buildNativePostcard(tempParams);
        }

        /**
         * Only host+path is compared, so the query string never affects whether an item matches.
         */
        public final boolean matchesUrl(@Nullable String userInputUrl) {
            if (StringUtils5.isEmpty(userInputUrl)) {
                return false;
            }

            String userInputHostPath = hostPathOf(userInputUrl);
            return StringUtils5.isNotEmpty(userInputHostPath) && StringUtils5.isEqual(userInputHostPath, routePath);
        }

        @Nullable
        public Postcard buildPostcard(@Nullable String userInputUrl, @NonNull Map<String, String> userParams) {
            if (!matchesUrl(userInputUrl)) {
                return null;
            }

            // h5 page
            if (1 == type) {
                try {
                    return buildPostcardFromWeb(userInputUrl, userParams);
                } catch (Throwable e) {
                    Logger4.error(TAG, "buildPostcardWithUrlQueries...", e);
                }
            // native mapping
            } else if (2 == type) {
                // Builds nativePath with the whole input url as the "url" extra, without checking
                // any params. Any type other than 1 or 2 gives null.
                return ARouter.getInstance().build(nativePath).withString("url", userInputUrl);
            }
            return null;
        }

        @NonNull
        @Override
        public String toString() {
            // Used as the config dump in the non-match debug log.
            return JsonUtils.toJson(this);
        }
    }

    public static class ParamMapping {

        @SerializedName("native")
        public String nativeKey;

        @SerializedName("web")
        public String webKey;

        private ParamMapping() {
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ParamsType {
    }

    public static final String TAG = "Http2RouterManager";

    /**
     * The default config has enable false, so nothing routes until a config is loaded.
     */
    public RouterConfig routerConfig = new RouterConfig();

    /**
     * The manager, and therefore its remote-config read, is created when the holder class is first
     * initialised.
     */
    public static final class InstanceHolder {
        public static final Http2RouterManager INSTANCE = new Http2RouterManager();

        public static Http2RouterManager getInstance() {
            return INSTANCE;
        }
    }

    public static String hostPathOf(String url) {
        return extractHostPath(url);
    }

    /**
     * 从路由url中提取{host + path}字段
     */
    @Nullable
    public static String extractHostPath(@Nullable String url) {
        if (StringUtils5.isEmpty(url)) {
            return null;
        }

        try {
            Uri uri = Uri.parse(url);
            // For host "shop" and path "/item/detail" this returns "shop/item/detail". A url
            // without a host gives "null" followed by the path.
            return uri.getHost() + uri.getPath();
        } catch (Throwable e) {
            AssertUtil.reportFatal(e);
            return null;
        }
    }

    /**
     * 获取参数
     *
     * @param url 路由url
     * @return 查询结果
     */
    @NonNull
    public static Map<String, String> parseQueryParams(@Nullable String url) {
        if (StringUtils5.isEmpty(url)) {
            return Collections.emptyMap();
        }

        Uri uri = null;
        try {
            uri = Uri.parse(url);
        } catch (Exception ignore) {
        }

        if (null == uri) {
            return Collections.emptyMap();
        }

        Map<String, String> map = new HashMap<>();
        // For repeated keys, getQueryParameter returns the first value. Empty values are dropped,
        // so "?id=&from=a" yields {from=a}, and a mapping that requires "id" then fails.
        Set<String> params = uri.getQueryParameterNames();
        for (String k : params) {
            String v = uri.getQueryParameter(k);
            if (!StringUtils5.isEmpty(v)) {
                map.put(k, v);
            }
        }
        return map;
    }

    /**
     * 查询native路由
     */
    @Nullable
    public static List<RouteItem> findNativeRoutes(@NonNull RouterConfig routerConfig, @Nullable String urlRaw) {
        // Only http and https links are candidates.
        if (!URLUtil.isHttp(urlRaw) && !URLUtil.isHttps(urlRaw)) {
            return null;
        }

        //query包含 disableNativeRoute=1 时不走native路由
        if ("1".equals(URLUtil.getParam(urlRaw, "disableNativeRoute"))) {
            return null;
        }

        // A disabled or empty table finds nothing.
        if (!routerConfig.enable || CollectionUtils3.isMapEmpty(routerConfig.routerMap)) {
            return null;
        }

        try {
            Uri urlUri = Uri.parse(urlRaw);
            // Uses the same host and path split as the config's two map levels.
            return routerConfig.findRoutes(urlUri.getHost(), urlUri.getPath());
        } catch (Throwable e) {
            AssertUtil.reportFatal(e);
        }
        return null;
    }

    public static Http2RouterManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private Http2RouterManager() {
        // Loads the current value of "http_router_list", then listens on the same key so later
        // pushes go through updateConfig.
        String json = AguaManagerImpl.getInstance().getValue("http_router_list");
        Logger4.debug(TAG, "auga info ..." + json);
        updateConfig(json);

        AguaManagerImpl.getInstance().registerListener(aguaInfo -> onRemoteConfig(aguaInfo), "http_router_list");
    }

    /**
     * A null push is ignored and the existing table stays in place.
     */
    private void onRemoteConfig(AguaInfo aguaInfo) {
        if (null != aguaInfo) {
            Logger4.debug(TAG, "remote auga..." + aguaInfo.getData());
            updateConfig(aguaInfo.getData());
        }
    }

    @Nullable
    public List<RouteItem> findRoutesFor(@Nullable String urlRaw) {
        return findNativeRoutes(routerConfig, urlRaw);
    }

    public final void reportUnmatched(@Nullable String urlRaw) {
        if (StringUtils5.isNotEmpty(urlRaw)) {
            MonitorTarget monitorTarget = MonitorTargetFactory.create("router", "http_2_router")
                    .addDimension("url", urlRaw)
                    .build();
            Seer.getMonitorTracker().monitor(monitorTarget);
        }
    }

    @Nullable
    public RouterConfig parseConfig(@NonNull String json) {
        // assignPaths must run before the config is used, since routePath and candidate order both
        // come from it.
        RouterConfig config = JsonUtils.fromJson(json, RouterConfig.class);
        if (null != config) {
            config.assignPaths();
        }
        return config;
    }

    /**
     * 更新路由配置
     *
     * @param json 路由配置json
     */
    public void updateConfig(@Nullable String json) {
        // Empty or unparsable JSON keeps the previous config.
        if (StringUtils5.isEmpty(json)) {
            return;
        }

        final RouterConfig config = parseConfig(json);
        if (null != config) {
            this.routerConfig = config;
        }
    }

    /**
     * 路由方法
     *
     * @param urlRaw 链接
     */
    @Nullable
    public Postcard route(@Nullable String urlRaw) {
        // Candidates come back already sorted with the most param mappings first.
        final List<RouteItem> routeItems = findRoutesFor(urlRaw);
        if (CollectionUtils3.isCollectionEmpty(routeItems)) {
            return null;
        }

        final Map<String, String> params = parseQueryParams(urlRaw);
        for (RouteItem item : routeItems) {
            final Postcard postcard = item.buildPostcard(urlRaw, params);
            if (null != postcard) {
                return postcard;
            }
        }

        // Reported only when candidates existed but none built a postcard; a link with no
        // candidates returns null silently.
        reportUnmatched(urlRaw);
        return null;
    }
}
