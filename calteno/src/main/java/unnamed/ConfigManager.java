/*
 * Holds two kinds of settings. A Config object, shared statically, starts as DEFAULT_CONFIG and is
 * replaced whole by setConfig; isEnableSaveInLocal reads it. Separately, load copies the
 * "efs_config" shared preferences into a concurrent map as strings and then calls every registered
 * listener, and getString reads that map with a fallback.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.Config;

import com.efs.sdk.base.listener.IWPKConfigListener;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ConfigManager {
    @NotNull
    public static final Config DEFAULT_CONFIG = new Config();
    public static final ConfigManager INSTANCE = new ConfigManager();
    private static transient IpChange $ipChange = null;
    /**
     * Static and not volatile, so every user of INSTANCE shares it; getConfig returns whatever
     * setConfig last stored.
     */
    @NotNull
    public static Config config = DEFAULT_CONFIG;

    private ConfigManager() {
    }

    /**
     * Reads the current config on each call, so a later setConfig changes the answer.
     */
    public final boolean isEnableSaveInLocal() {
        return AndroidInstantRuntime.support($ipChange, "661") ? (Boolean) $ipChange.ipc$dispatch("661", new Object[]{this}) : config.getEnable_save_in_local();
    }

    @NotNull
    public final Config getConfig() {
        return AndroidInstantRuntime.support($ipChange, "859") ? (Config) $ipChange.ipc$dispatch("859", new Object[]{this}) : config;
    }

    @NotNull
    public final Config getDefaultConfig() {
        return AndroidInstantRuntime.support($ipChange, "1023") ? (Config) $ipChange.ipc$dispatch("1023", new Object[]{this}) : DEFAULT_CONFIG;
    }

    public final void setConfig(@NotNull Config newConfig) {
        if (AndroidInstantRuntime.support($ipChange, "1077")) {
            $ipChange.ipc$dispatch("1077", new Object[]{this, newConfig});
            return;
        }
        config = newConfig;
    }

    /** The reporter's remote config: its upload host and values, kept in the "efs_config" preferences. */
    public final List<IWPKConfigListener> listeners = new CopyOnWriteArrayList<>();
    public final HostConfig hostConfig = new HostConfig();
    public final Map<String, String> values = new ConcurrentHashMap<>();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only a missing key gives defaultValue; an empty stored string is returned as it is.
     */
    public String getString(String key, String defaultValue) {
        String value = values.get(key);
        return value == null ? defaultValue : value;
    }

    /** Reads the stored values, then tells the listeners. */
    public void load() {
        // Without an application nothing is read, yet the listeners are still called. Entries are
        // only added or overwritten, so keys removed from the preferences stay in values.
        if (LogReporter.application != null) {
            for (Map.Entry<String, ?> entry : SharedPrefsUtil.getSharedPreferences(LogReporter.application, "efs_config").getAll().entrySet()) {
                // String.valueOf turns stored booleans and numbers into text, e.g. true into
                // "true" and 5 into "5".
                values.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        for (IWPKConfigListener listener : listeners) {
            listener.onChange();
        }
    }

    public static final class HostConfig {
        public volatile String host;
    }
}
