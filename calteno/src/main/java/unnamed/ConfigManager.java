package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.Config;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the active Config in one static field that every caller shares.
 */
public final class ConfigManager {
    @NotNull
    public static final Config DEFAULT_CONFIG = new Config();
    public static final ConfigManager INSTANCE = new ConfigManager();
    private static transient IpChange $ipChange = null;
    /**
     * Starts as DEFAULT_CONFIG. setConfig replaces the reference and never changes the default
     * object.
     */
    @NotNull
    public static Config config = DEFAULT_CONFIG;

    private ConfigManager() {
    }

    /**
     * Reads the current config, so the result follows the latest setConfig call.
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
        // Always returns the original default, even after setConfig has been called.
        return AndroidInstantRuntime.support($ipChange, "1023") ? (Config) $ipChange.ipc$dispatch("1023", new Object[]{this}) : DEFAULT_CONFIG;
    }

    public final void setConfig(@NotNull Config newConfig) {
        if (AndroidInstantRuntime.support($ipChange, "1077")) {
            $ipChange.ipc$dispatch("1077", new Object[]{this, newConfig});
            return;
        }
        config = newConfig;
    }
}
