/*
 * Keeps a process-wide string map of configuration entries, which is held in memory once
 * setMainConfig supplies it. While that map is null, getMainConfig rebuilds a map on each call
 * from the raw JSON string cached in shared preferences under "config", and does not store the
 * result back. saveMainConfigCache writes that raw string. Lookups such as getConfigData and
 * hasValveAt go through getMainConfig, so they also fall back to the cache.
 */
package cn.tallafen.util;

import android.content.Context;
import android.text.TextUtils;

import cn.tallafen.base.App;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.Map;

@NBSInstrumented
public class MainConfig {

    public static final String MAIN_CONFIG = "http://config.news.example/special/json/720conffig/index.json";

    private static final String KEY_CONFIG = "config";

    private static Map<String, String> mConfig;

    public static Map<String, String> getMainConfig(boolean flag) {
        if (flag) {
            // With flag false the cache is skipped, and null comes back when nothing is in memory.
            return mConfig == null ? getCacheMainConfig() : mConfig;
        } else {
            return mConfig;
        }
    }

    public static Map<String, String> getMainConfig() {
        return mConfig == null ? getCacheMainConfig() : mConfig;
    }

    /**
     * 是否有开关配置
     */
    public static boolean isEnable() {
        return getMainConfig() != null;
    }

    /**
     * 获取 key 对应的数据
     */
    public static String getConfigData(Object key) {
        return getMainConfig() == null ? null : getMainConfig().get(key);
    }

    /**
     * 是否存在 key 对应的数据
     */
    public static boolean hasValveAt(Object key) {

        if (!isEnable()) {
            return false;
        }
        // False when no map is available, or when the key is absent or mapped to null.
        return getConfigData(key) != null ? true : false;
    }

    public static void setMainConfig(Map<String, String> mainConfig) {
        mConfig = mainConfig;
    }

    public static Map<String, String> getCacheMainConfig() {
        Map<String, String> configMap = null;
        try {
            String configJson = SharedPrefUtils.getInstance(App.getContext())
                    .getString(KEY_CONFIG);
            // An empty or missing string yields null; a parse failure is printed and also yields
            // null.
            if (!TextUtils.isEmpty(configJson)) {
                configMap = ParseUtil.parseDataToMap(
                        NBSJSONObjectInstrumentation.init(configJson), "data", "title",
                        "url");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return configMap;
    }

    public static void saveMainConfigCache(Context context, String configJson) {
        SharedPrefUtils.getInstance(context).putString(KEY_CONFIG, configJson);
    }

    public static String getMainConfigCache(Context context) {
        return SharedPrefUtils.getInstance(context).getString(KEY_CONFIG);
    }
}
