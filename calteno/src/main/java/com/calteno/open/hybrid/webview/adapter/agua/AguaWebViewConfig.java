/*
 * Holds WebView settings as Gson-mapped fields with built-in defaults, and answers per-URL
 * questions about them: whether to switch web core, embed views or allow screen orientation, and
 * which core type a URL forces. shouldSwitchWebCore chains the others in order: a debug query
 * override, the switch flag, a minimum API level, getForceCoreType, and finally shouldUseUCCore.
 * convertToMap and getEntryValue turn the two JsonElement fields into flat maps that keep only
 * string, boolean and some number values. Each non-constructor method of the outer class first
 * reads the shared static $ipChange and, when the runtime supports that method's key, returns the
 * dispatcher's result instead of running its own body.
 */
package com.calteno.open.hybrid.webview.adapter.agua;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LazilyParsedNumber;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.net.URLUtil;
import com.calteno.open.framework.util.UrlPattern;
import com.uc.webview.export.extension.SettingKeys;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppContextHolder3;
import unnamed.CollectionUtils3;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import unnamed.StringUtils5;

/**
 * <p>desc: Agua WebView配置封装
 */
public class AguaWebViewConfig {

    /**
     * Static and transient, so Gson neither reads nor writes it. Every method below copies it into
     * a local once, so the support check and the dispatch call use the same reference.
     */
    private static transient IpChange $ipChange;

    /**
     * 媒体播放引擎类型
     */
    @SerializedName("media_player_type")
    public int mMediaPlayerType = 1;

    /**
     * release 版本发布 32 位 apollo 包下载地址
     */
    @SerializedName("apollo_download_url_uc5")
    public String mApolloRelease32DownloadUrl = "https://webview.newsapp.example/apollo/2.20.1.100/2.20.1.100_152_signed20241122.zip";

    /**
     * debug 版本发布 32 位 apollo 包下载地址
     */
    @SerializedName("apollo_debug_32_download_url_uc5")
    public String mApolloDebug32DownloadUrl = "https://webview.newsapp.example/apollo/2.20.1.100/2.20.1.100_152_signed20241122.zip";

    /**
     * release 版本发布 64 位 apollo 包下载地址
     */
    @SerializedName("apollo_release_64_download_url_uc5")
    public String mApolloRelease64DownloadUrl = "https://webview.newsapp.example/apollo/2.20.1.100/2.20.1.100_187_signed20241122.zip";

    /**
     * debug 版本发布 64 位 apollo 包下载地址
     */
    @SerializedName("apollo_debug_64_download_url_uc5")
    public String mApolloDebug64DownloadUrl = "https://webview.newsapp.example/apollo/2.20.1.100/2.20.1.100_187_signed20241122.zip";

    /**
     * release 版本发布 64 位 webcore 包下载地址
     */
    @SerializedName("webcore_release_64_download_url_uc5")
    public String mWebCoreRelease64DownloadUrl = "";

    /**
     * release 版本发布 32 位 webcore 包下载地址
     */
    @SerializedName("webcore_release_32_download_url_uc5")
    public String mWebCoreRelease32DownloadUrl = "";

    /**
     * debug 版本发布 64 位 webcore 包下载地址
     */
    @SerializedName("webcore_debug_64_download_url_uc5")
    public String mWebCoreDebug64DownloadUrl = "";

    /**
     * debug 版本发布 32 位 webcore 包下载地址
     */
    @SerializedName("webcore_debug_32_download_url_uc5")
    public String mWebCoreDebug32DownloadUrl = "";

    /**
     * UCCore config
     */
    @Nullable
    @SerializedName("uc_config")
    public UcConfig mUcConfig = new UcConfig();

    /**
     * Nested settings object; the outer field defaults to a fresh instance, but it is marked
     * Nullable because a JSON null under uc_config can replace it.
     */
    public static class UcConfig {

        /**
         * 支持播放器拖动加载优化 <br />
         * 取值范围：url 列表
         */
        @SerializedName("video_enable_precise_seek")
        public String videoEnablePreciseSeek = "content-static.newsapp.example";
    }

    /**
     * 是否允许切核
     */
    @SerializedName("enable_switch_core")
    public boolean mEnableSwitchWebCore = true;

    /**
     * 是否开启自动下载升级内核功能，0-关闭，1-开启。默认关闭
     */
    @SerializedName("enable_update_uc_core_uc5")
    public int mEnableUpdateUCCore;

    /**
     * 支持切核的最小 Android 系统版本，小于此版本无条件使用系统 webcore，默认 Android 8.0
     */
    @SerializedName("enable_switch_core_min_api")
    public int mSupportSwitchWebCoreMinApiLevel = 26;

    /**
     * 强制指定 core 类型，里优先级比 {@code mUseUCCoreHostWhiteList} 配置更高
     */
    @SerializedName("force_core_type_cfg")
    public List<ForeCoreTypeConfig> mForeCoreTypeConfigList = Arrays.asList(
            new ForeCoreTypeConfig("news-daily-cap-cap-content.staging.example/snow-book/forward.htm", 2),
            new ForeCoreTypeConfig("content-static.newsapp.example/snow-book/forward.htm", 2),
            new ForeCoreTypeConfig("news-sim-cms-content-static.staging.example/snow-book/forward.htm", 2),
            new ForeCoreTypeConfig("h5.newsapp.example", 2));

    /**
     * One rule for getForceCoreType: a URL fragment matched by substring, paired with the core
     * type to force. Entries are checked in list order and the first match wins.
     */
    public static class ForeCoreTypeConfig {

        /**
         * Matched with String.contains rather than as a host, so it can hit anywhere in the URL,
         * including its path or query. An empty or null value is skipped, never matched.
         */
        @SerializedName("url")
        public String mUrl;

        /**
         * Only the value 2 makes shouldSwitchWebCore return true; any other value except -1 makes
         * it return false. The value -1 is indistinguishable from no match.
         */
        @CoreType
        @SerializedName("force_core_type")
        public int mForeCoreType;

        /**
         * Declared because the two-argument constructor removes Java's implicit no-arg one, which
         * Gson needs to build list entries. Keep stops shrinking tools from stripping it.
         */
        @Keep
        public ForeCoreTypeConfig() {
        }

        /**
         * Used to build the default mForeCoreTypeConfigList; url is NonNull because
         * getForceCoreType would otherwise just skip the entry.
         */
        public ForeCoreTypeConfig(@NonNull String url, int foreCoreType) {
            super();

            mUrl = url;
            mForeCoreType = foreCoreType;
        }
    }

    /**
     * 需要使用 UCCore 的 host 白名单
     */
    @SerializedName("use_uc_core_host_wl")
    public List<String> mUseUCCoreHostWhiteList = Arrays.asList(".newsapp.example");

    /**
     * 注入 itrace js，仅 system core 可用
     */
    @SerializedName("inject_itrace_js_for_system_core")
    public boolean mInjectITraceJsForSystemCore = true;

    /**
     * 动态权限设置
     */
    @SerializedName("permission")
    public PermissionConfig mPermission = new PermissionConfig();

    public static class PermissionConfig {

        /**
         * 前端返回过来的权限请求键名与键值的映射关系
         */
        @SerializedName("mapping")
        public Map<String, String> mapping;

        /**
         * 具备第三方权限请求处理能力的白名单，如：v.qq.com
         */
        @SerializedName("third_white_hosts")
        public List<String> thirdWhiteHosts;
    }

    /**
     * 基础 host 白名单
     */
    @SerializedName("basic_host")
    public List<String> mBasicHost = Arrays.asList("content-static.newsapp.example",
            "m-live.newsapp.example", "m.newsapp.example");

    /**
     * 强制避免使用 apollo 的 opensles 特性
     */
    @SerializedName("apollo_use_opensles")
    public boolean mApolloUseOpenSLES = false;

    /**
     * 是否开启关闭 overscroll
     */
    @SerializedName("disable_over_scroll")
    public boolean disableOverScroll = true;

    /**
     * 是否满足启用混合渲染
     */
    @SerializedName("enable_mix_view")
    public boolean mEnableEmbedView = true;

    /**
     * 混合渲染白名单，{@link AguaWebViewConfig#mBasicHost} 中的 host 无须配置
     */
    @SerializedName("enable_mix_view_hosts")
    public List<String> mEnableEmbedViewHosts = null;

    /**
     * 混合渲染白名单合作方 id，逗号分割
     */
    @SerializedName("embed_surface_embed_view_enable_list")
    @Nullable
    public String mEmbedSurfaceEmbedViewEnableList = "0";

    /**
     * 是否允许客户端修改视频域的预览封面图
     */
    @SerializedName("enable_modify_video_poster")
    public boolean mEnableModifyVideoPoster = true;

    /**
     * 横竖屏开启白名单
     */
    @SerializedName("enable_screen_orientation_hosts")
    public List<String> mEnableScreenOrientationHosts = null;

    /**
     * 是否开启 remote debugging
     */
    @SerializedName("enable_remote_debugging")
    public boolean mEnableRemoteDebugging = AppContextHolder3.isDebug();

    /**
     * 是否开启 RI
     */
    @SerializedName("enable_ri")
    public boolean mEnableRI = AppContextHolder3.isDebug();

    /**
     * RI URL
     */
    @SerializedName("ri_core_url")
    public String mRiWebCoreUrl = "";

    /**
     * 全局初始化配置
     */
    @SerializedName("init_configs")
    public JsonElement mInitConfigs = createInitConfigs();

    /**
     * 全局配置
     */
    @SerializedName("global_configs")
    public JsonElement mGlobalConfigs = createGlobalConfigs();

    /**
     * 最大渲染进程 gone 次数限制
     */
    @SerializedName("max_render_process_gone_count")
    public int mMaxRenderProcessGoneCount = 3;

    /**
     * When Gson builds this object through this no-arg constructor, field initializers and
     * applyLegacyCoreUrls run first, and any JSON keys present then overwrite those values.
     */
    public AguaWebViewConfig() {
        super();

        // Must follow field initialization: the webcore URL fields start as empty strings and
        // would otherwise reset what this call sets. The called method is final, so a subclass
        // cannot change what runs here.
        applyLegacyCoreUrls();
    }

    /**
     * 创建 global config 对象
     */
    @NonNull
    public static JsonObject createGlobalConfigs() {
        IpChange ipChangeLocal = $ipChange;
        if (AndroidInstantRuntime.support(ipChangeLocal, "8764")) {
            return (JsonObject) ipChangeLocal.ipc$dispatch("8764", new Object[0]);
        }
        // A new object per call, so each config instance gets its own mutable global_configs
        // default rather than a shared one.
        JsonObject globalConfigs = new JsonObject();
        try {
            // If adding fails, the error is reported and the object is still returned, possibly
            // empty, so callers always get a non-null value.
            globalConfigs.addProperty(SettingKeys.ApolloSettings, "rw.global.use_opensles=0");
        } catch (Exception e) {
            AssertUtil.reportFatal(e);
        }
        return globalConfigs;
    }

    @NonNull
    public static JsonObject createInitConfigs() {
        IpChange ipChangeLocal = $ipChange;
        if (AndroidInstantRuntime.support(ipChangeLocal, "8777")) {
            return (JsonObject) ipChangeLocal.ipc$dispatch("8777", new Object[0]);
        }
        // An empty object makes getInitConfigMap return null, not an empty map, unless JSON
        // supplies init_configs.
        return new JsonObject();
    }

    @Nullable
    public static Map<String, Object> convertToMap(@Nullable JsonElement wrapper) {
        IpChange ipChangeLocal = $ipChange;
        if (AndroidInstantRuntime.support(ipChangeLocal, "9079")) {
            return (Map<String, Object>) ipChangeLocal.ipc$dispatch("9079", new Object[]{wrapper});
        }
        // getAsJsonObject throws for arrays, primitives and JsonNull; that case is reported and
        // treated as no object, so a non-object value yields null.
        JsonObject object = null;
        if (wrapper != null) {
            try {
                object = wrapper.getAsJsonObject();
            } catch (Throwable e) {
                AssertUtil.reportFatal(e);
                object = null;
            }
        }
        // Null and empty both return null, never an empty map; callers must handle null.
        if (object == null || object.size() == 0) {
            return null;
        }
        final Set<Map.Entry<String, JsonElement>> entrySet = object.entrySet();
        if (entrySet == null) {
            return null;
        }

        Map<String, Object> dst = new HashMap<>();
        // Entries whose value getEntryValue rejects are dropped silently. Example:
        // {"a":"x","b":[1],"c":true} yields a map holding a="x" and c=true.
        for (Map.Entry<String, JsonElement> item : entrySet) {
            if(item == null) {
                continue;
            }
            // Values come back as String, Boolean, Integer or Float only; nested objects and
            // arrays are not flattened.
            Object obj = getEntryValue(item);
            if (item.getKey() != null && obj != null) {
                dst.put(item.getKey(), obj);
            }
        }
        return dst;
    }

    @Nullable
    public static Object getEntryValue(@NonNull Map.Entry<String, JsonElement> item) {
        IpChange ipChangeLocal = $ipChange;
        if (AndroidInstantRuntime.support(ipChangeLocal, "9150")) {
            return ipChangeLocal.ipc$dispatch("9150", new Object[]{item});
        }
        try {
            if (item.getKey() == null || item.getValue() == null) {
                return null;
            }

            // JsonNull, arrays and objects are not primitives, so they end here as null.
            if (!item.getValue().isJsonPrimitive()) {
                return null;
            }

            JsonPrimitive subItem = item.getValue().getAsJsonPrimitive();
            if (subItem == null || subItem.getAsString() == null) {
                return null;
            }

            // Branch order matters: type is decided by the primitive's kind, so the JSON string
            // "1" stays a String and is not turned into a number.
            if (subItem.isString()) {//字符串
                return subItem.getAsString();
            } else if (subItem.isBoolean()) {//布尔
                return subItem.getAsBoolean();
            } else if (subItem.isNumber()) {//数字
                // Numbers parsed by Gson from text arrive as LazilyParsedNumber; Integer and Float
                // only appear when code built the primitive from such a boxed value, as with
                // addProperty. A Long or Double falls through every branch and returns null.
                if (subItem.getAsNumber() instanceof Integer) {
                    return subItem.getAsInt();
                } else if (subItem.getAsNumber() instanceof Float) {
                    return subItem.getAsFloat();
                } else if (subItem.getAsNumber() instanceof LazilyParsedNumber) {
                    // The choice rests only on a dot in the text: "42" becomes Integer 42 and
                    // "2.5" becomes Float 2.5f, so precision beyond float is lost.
                    if (subItem.getAsString().contains(".")) {
                        return subItem.getAsFloat();
                    } else {
                        return subItem.getAsInt();
                    }
                }
            }
        } catch (Exception e) {
            // Conversion errors are reported and turned into null, so one bad entry only drops
            // that entry from convertToMap's result.
            AssertUtil.reportFatal(e);
        }
        return null;
    }

    /**
     * 当前 url 是否满足 embed view
     *
     * @param url 地址
     * @return 是否满足
     */
    public boolean shouldEmbedView(@Nullable String url) {
        IpChange ipChangeLocal = $ipChange;
        if (AndroidInstantRuntime.support(ipChangeLocal, "8843")) {
            return (Boolean) ipChangeLocal.ipc$dispatch("8843", new Object[]{this, url});
        }
        // The master flag wins: when false, neither host list is consulted.
        if (!mEnableEmbedView) {
            return false;
        }

        // mBasicHost hosts always qualify when embedding is enabled; mEnableEmbedViewHosts
        // defaults to null and adds hosts only when configured.
        return UrlPattern.matchesUrlHost(url, mBasicHost)
                || UrlPattern.matchesUrlHost(url, mEnableEmbedViewHosts);
    }

    /**
     * 获取是否开始 remote debugging
     *
     * @return 是否开启
     */
    public boolean isRemoteDebuggingEnabled() {
        IpChange ipChangeLocal = $ipChange;
        if (AndroidInstantRuntime.support(ipChangeLocal, "8865")) {
            return (Boolean) ipChangeLocal.ipc$dispatch("8865", new Object[]{this});
        }
        return mEnableRemoteDebugging;
    }

    /**
     * 是否匹配支持横竖屏特性
     *
     * @param url 地址
     * @return 是否满足
     */
    public boolean shouldUseScreenOrientation(@Nullable String url) {
        IpChange ipChangeLocal = $ipChange;
        if (AndroidInstantRuntime.support(ipChangeLocal, "8871")) {
            return (Boolean) ipChangeLocal.ipc$dispatch("8871", new Object[]{this, url});
        }
        // Unlike shouldEmbedView, there is no master flag, and basic hosts go through isBasicHost,
        // which uses matchesPattern rather than matchesUrlHost.
        return isBasicHost(url) || UrlPattern.matchesUrlHost(url, mEnableScreenOrientationHosts);
    }

    /**
     * 是否允许进行多核切换
     *
     * @return true 允许
     */
    public final boolean isSwitchWebCoreEnabled() {
        IpChange ipChangeLocal = $ipChange;
        if (AndroidInstantRuntime.support(ipChangeLocal, "8917")) {
            return (Boolean) ipChangeLocal.ipc$dispatch("8917", new Object[]{this});
        }
        // Read by shouldSwitchWebCore after the debug override, so a debug URL override still
        // forces a switch when this is false.
        return mEnableSwitchWebCore;
    }

    /**
     * 是否允许升级内核
     *
     * @return true 允许
     */
    public boolean isUpdateUCCoreEnabled() {
        IpChange ipChangeLocal = $ipChange;
        if (AndroidInstantRuntime.support(ipChangeLocal, "8981")) {
            return (Boolean) ipChangeLocal.ipc$dispatch("8981", new Object[]{this});
        }
        // Only exactly 1 enables updates; 0, 2 or any other value counts as off.
        return mEnableUpdateUCCore == 1;
    }

    /**
     * Android 6.0 以下开启内核升级并设置默认内核下载地址
     */
    public final void applyLegacyCoreUrls() {
        IpChange ipChangeLocal = $ipChange;
        if (AndroidInstantRuntime.support(ipChangeLocal, "9074")) {
            ipChangeLocal.ipc$dispatch("9074", new Object[]{this});
            return;
        }
        // Applies only below API 23. On those devices, if JSON omits enable_update_uc_core_uc5,
        // the constructor leaves updates turned on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mEnableUpdateUCCore = 1;
            mWebCoreDebug64DownloadUrl = "https://webview.newsapp.example/uccore/5.18.4.0/debug/64/libkernelu4_zip_uc.so";
            mWebCoreRelease64DownloadUrl = "https://webview.newsapp.example/uccore/5.18.4.0/release/64/libkernelu4_zip_uc.so";
            mWebCoreDebug32DownloadUrl = "https://webview.newsapp.example/uccore/5.18.4.0/debug/32/libkernelu4_zip_uc.so";
            mWebCoreRelease32DownloadUrl = "https://webview.newsapp.example/uccore/5.18.4.0/release/32/libkernelu4_zip_uc.so";
        }
    }

    /**
     * 获取 url 强制指定的 core 类型，未指定返回 -1
     */
    public final int getForceCoreType(@Nullable String url) {
        IpChange ipChangeLocal = $ipChange;
        if (AndroidInstantRuntime.support(ipChangeLocal, "9303")) {
            return ((Integer) ipChangeLocal.ipc$dispatch("9303", new Object[]{this, url})).intValue();
        }
        // An empty URL or an empty or null rule list both mean no forced type, returned as -1.
        if (StringUtils5.isEmpty(url) || CollectionUtils3.isCollectionEmpty(mForeCoreTypeConfigList)) {
            return -1;
        }

        // First match wins in list order. With the defaults, the fourth rule is a bare host, so
        // any URL whose text contains that host, even in a query string, gets type 2.
        for (ForeCoreTypeConfig item : mForeCoreTypeConfigList) {
            if (item == null) {
                continue;
            }
            if (!TextUtils.isEmpty(item.mUrl) && url.contains(item.mUrl)) {
                return item.mForeCoreType;
            }
        }
        return -1;
    }

    /**
     * 获取全局配置
     *
     * @return 配置对象
     */
    @Nullable
    public Map<String, Object> getGlobalConfigMap() {
        IpChange ipChangeLocal = $ipChange;
        if (AndroidInstantRuntime.support(ipChangeLocal, "9361")) {
            return (Map<String, Object>) ipChangeLocal.ipc$dispatch("9361", new Object[]{this});
        }
        // Converts fresh on every call, so changes to mGlobalConfigs show up in later calls; with
        // the defaults the map holds one String entry.
        return convertToMap(mGlobalConfigs);
    }

    /**
     * 获取 init 配置
     *
     * @return 配置对象
     */
    @Nullable
    public Map<String, Object> getInitConfigMap() {
        IpChange ipChangeLocal = $ipChange;
        if (AndroidInstantRuntime.support(ipChangeLocal, "9364")) {
            return (Map<String, Object>) ipChangeLocal.ipc$dispatch("9364", new Object[]{this});
        }
        // Returns null with the default empty init_configs object.
        return convertToMap(mInitConfigs);
    }

    /**
     * 获取 rendor process gone 限制次数
     *
     * @return 限制次数
     */
    public int getMaxRenderProcessGoneCount() {
        IpChange ipChangeLocal = $ipChange;
        if (AndroidInstantRuntime.support(ipChangeLocal, "9399")) {
            return ((Integer) ipChangeLocal.ipc$dispatch("9399", new Object[]{this})).intValue();
        }
        return mMaxRenderProcessGoneCount;
    }

    /**
     * 获取 RI 类型
     *
     * @return RI url
     */
    public String getRiWebCoreUrl() {
        IpChange ipChangeLocal = $ipChange;
        if (AndroidInstantRuntime.support(ipChangeLocal, "9470")) {
            return (String) ipChangeLocal.ipc$dispatch("9470", new Object[]{this});
        }
        // The flag gates the URL: with mEnableRI false the result is "" even when ri_core_url is
        // set, and when enabled an unset URL is also "".
        return mEnableRI ? mRiWebCoreUrl : "";
    }

    /**
     * 判断是否是 basic host 中的元素
     */
    public boolean isBasicHost(@Nullable String url) {
        IpChange ipChangeLocal = $ipChange;
        if (AndroidInstantRuntime.support(ipChangeLocal, "9501")) {
            return (Boolean) ipChangeLocal.ipc$dispatch("9501", new Object[]{this, url});
        }
        // Matching is delegated entirely to matchesPattern with mode 1 over mBasicHost.
        return UrlPattern.matchesPattern(1, url, mBasicHost);
    }

    public boolean isModifyVideoPosterEnabled() {
        IpChange ipChangeLocal = $ipChange;
        if (AndroidInstantRuntime.support(ipChangeLocal, "9509")) {
            return (Boolean) ipChangeLocal.ipc$dispatch("9509", new Object[]{this});
        }
        return mEnableModifyVideoPoster;
    }

    /**
     * 当前 url 的 host 是否不在 UC 内核 host 白名单中
     *
     * @param url 地址
     * @return 不在白名单中返回 true
     */
    public final boolean shouldUseUCCore(@Nullable String url) {
        IpChange ipChangeLocal = $ipChange;
        if (AndroidInstantRuntime.support(ipChangeLocal, "9515")) {
            return (Boolean) ipChangeLocal.ipc$dispatch("9515", new Object[]{this, url});
        }
        // A missing URL or empty whitelist gives false here, which shouldSwitchWebCore passes on
        // as no switch.
        if (StringUtils5.isEmpty(url) || CollectionUtils3.isCollectionEmpty(mUseUCCoreHostWhiteList)) {
            return false;
        }

        String host = URLUtil.getHost(url);
        if (StringUtils5.isEmpty(host)) {
            return false;
        }

        // Both sides are lowercased, so matching ignores case. Example: host "A.Example" becomes
        // "a.example", ends with whitelist entry ".example", and the method returns false.
        host = host.toLowerCase();
        for (String item : mUseUCCoreHostWhiteList) {
            if (StringUtils5.isEmpty(item)) {
                continue;
            }
            // A suffix test with no dot boundary: an entry without a leading dot also matches
            // longer hosts that merely end with the same letters.
            if (host.endsWith(item.toLowerCase())) {
                return false;
            }
        }
        // Reached only when no whitelist entry is a suffix of the host, so true means the host is
        // outside the whitelist.
        return true;
    }

    /**
     * 当前 url 是否需要进行双内核切核
     *
     * @param url 地址
     * @return 是否需要
     */
    public boolean shouldSwitchWebCore(@Nullable String url) {
        IpChange ipChangeLocal = $ipChange;
        if (AndroidInstantRuntime.support(ipChangeLocal, "9549")) {
            return (Boolean) ipChangeLocal.ipc$dispatch("9549", new Object[]{this, url});
        }
        // Checked before every other rule, so in debug builds the query value "1" forces true even
        // when switching is disabled or the API level is too low.
        if (AppContextHolder3.isDebug()) {
            // 调试用，通过 url 参数强制切核
            final String sysParam = URLUtil.getQueryParameter(url, "ysxw_sag2sys");
            if ("1".equals(sysParam)) {
                return true;
            }
        }

        // The config flag comes after the debug override but before the API and per-URL rules.
        if (StringUtils5.isEmpty(url) || !isSwitchWebCoreEnabled()) {
            return false;
        }

        // API小于预设值，无条件使用系统内核
        if (Build.VERSION.SDK_INT < mSupportSwitchWebCoreMinApiLevel) {
            // Example: on API 24 with the default minimum of 26, the result is false for every
            // URL, whatever the forced types say.
            return false;
        }

        // Forced types outrank the host whitelist: a URL matching a rule never reaches
        // shouldUseUCCore.
        final int forceType = getForceCoreType(url);
        // 已强制指定 core 类型时，仅类型 2 需要切核
        if (forceType != -1) {
            // Example: forced type 2 gives true, forced type 1 gives false, and -1 falls through
            // to the host check.
            return forceType == 2;
        }
        return shouldUseUCCore(url);
    }

    /**
     * web core 类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CoreType {
    }
}
