/*
 * Reads pop-up layer settings from the Agua poplayer_config namespace, falling back to built-in
 * values. It also pulls names and keys out of pop-up configs and sends logging and event tracking
 * under the "poplayer" tag. All members are static and keep no state of their own, so each Agua
 * value is read again on every call.
 */
package com.calteno.open.biz.poplayer.base;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.r.poplayer.utils.PopLayerUtilsKt;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Arrays;
import java.util.List;

import unnamed.ConfigItem2;
import unnamed.Logger4;
import unnamed.TrackerLogger2;

public class PopLayerUtils {
    private static transient IpChange $ipChange;

    /**
     * Agua namespace, keys and fallback values used by getBootPageWhiteList and
     * getIgnoredPageList; an unset or empty Agua value falls back to the matching default.
     */
    public @interface AguaConfig {
        // POPLayer的Agua配置命名空间
        String NAMESPACE_POPLAYER = "poplayer_config";
        // 分析系强弹白名单Agua键
        String KEY_BOOT_PAGE_WHITE_LIST = "boot_page_white_list";
        // 分析系强弹白名单默认值,String类型,以英文逗号分隔
        String DEFAULT_BOOT_POPUP_PAGE_WHITE_LIST = "RouterActivity,SplashActivity,"
            + "SplashAdActivity,HomeActivity";

        /**
         * Unlike the white list, this value is handed back unsplit by getIgnoredPageList.
         */
        String KEY_IGNORED_PAGE_LIST = "ignored_page_list";
        String DEFAULT_KEY_IGNORED_PAGE_LIST = "version_upgrade_page";
    }

    /**
     * 获取poplayer数据中的业务页面名
     * @param popLayerConfig poplayer数据
     * @return 以返回null为失败
     */
    @Nullable
    public static String getPageName(ConfigItem2 popLayerConfig) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5729")) {
            return (String) change.ipc$dispatch("5729", new Object[]{popLayerConfig});
        }
        // The page name is taken from the config's bizType; a null config yields null instead of
        // throwing.
        return popLayerConfig != null ? popLayerConfig.getBizType() : null;
    }

    /**
     * 获取分析系强弹开屏页面白名单
     */
    public static List<String> getBootPageWhiteList() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5866")) {
            return (List) change.ipc$dispatch("5866", new Object[0]);
        }
        // The empty-string default means an unset key and a key set to an empty value both fall
        // through to the built-in list.
        String bootPageWhiteList = AguaEntry.getInstance()
            .getDictValue(AguaConfig.NAMESPACE_POPLAYER,
                AguaConfig.KEY_BOOT_PAGE_WHITE_LIST, "");
        String whiteListAguaNotEmpty = TextUtils.isEmpty(bootPageWhiteList)
            ? AguaConfig.DEFAULT_BOOT_POPUP_PAGE_WHITE_LIST : bootPageWhiteList;
        // Split on commas without trimming, so the default gives four entries: RouterActivity,
        // SplashActivity, SplashAdActivity and HomeActivity. Arrays.asList returns a fixed-size
        // list, so callers cannot add or remove entries.
        return Arrays.asList(whiteListAguaNotEmpty.split(","));
    }

    public static String getIgnoredPageList() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5940")) {
            return (String) change.ipc$dispatch("5940", new Object[0]);
        }
        String ignoredPageListAgua = AguaEntry.getInstance().getDictValue(
            AguaConfig.NAMESPACE_POPLAYER, AguaConfig.KEY_IGNORED_PAGE_LIST, "");
        // Returned as one string; with nothing set in Agua the result is "version_upgrade_page".
        return TextUtils.isEmpty(ignoredPageListAgua)
            ? AguaConfig.DEFAULT_KEY_IGNORED_PAGE_LIST : ignoredPageListAgua;
    }

    // 日志打印相关

    /**
     * 打印日志
     * @param message 日志
     */
    public static void logDebug(String message) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6107")) {
            change.ipc$dispatch("6107", new Object[]{message});
            return;
        }
        // Logged under the fixed "poplayer" tag with the message as given, while logInfo and
        // logError prefix a caller tag.
        Logger4.debug("poplayer", message);
    }

    public static void logInfo(String tag, String message) {
        // The caller's tag goes into the message, so logInfo("Boot", "shown") logs "Boot: shown"
        // under "poplayer"; neither this method nor logError has a dispatch check.
        Logger4.info("poplayer", tag + ": " + message);
    }

    public static void logError(String tag, String message) {
        Logger4.error("poplayer", tag + ": " + message);
    }

    /** The key a pop-up config is known by: its bizType and id, as PopLayer's own uuid. */
    @Nullable
    public static String getConfigKey(ConfigItem2 popLayerConfig) {
        // A null config returns null without calling getUuid.
        return popLayerConfig != null ? PopLayerUtilsKt.getUuid(popLayerConfig) : null;
    }

    /**
     * 事件埋点
     * @param description 描述
     * @param detail      详细信息
     */
    public static void trackEvent(@NonNull String description, @NonNull String detail) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6202")) {
            change.ipc$dispatch("6202", new Object[]{description, detail});
            return;
        }
        // This is reported through TrackerLogger2.debug, while trackError below goes through
        // TrackerLogger2.error.
        TrackerLogger2.debug("poplayer", description)
            .setMessage(detail)
            .report();
    }

    /**
     * 异常事件埋点
     * @param description 描述
     * @param detail      详细信息
     */
    public static void trackError(@NonNull String description, @NonNull String detail) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6269")) {
            change.ipc$dispatch("6269", new Object[]{description, detail});
            return;
        }
        // Same report shape as trackEvent, but built through TrackerLogger2.error.
        TrackerLogger2.error("poplayer", description)
            .setMessage(detail)
            .report();
    }

    /**
     * 异常事件埋点
     * @param description 描述
     * @param code        错误码
     * @param detail      详细信息
     */
    public static void trackErrorDetail(@NonNull String description, @NonNull String code,
                                        @NonNull String detail) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6280")) {
            change.ipc$dispatch("6280", new Object[]{description, code, detail});
            return;
        }
        // Adds the error code to the report on top of what trackError sends.
        TrackerLogger2.error("poplayer", description)
            .setMessage(detail)
            .setCode(code)
            .report();
    }
}
