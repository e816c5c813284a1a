package unnamed;

import android.taobao.windvane.config.WVConfigUpdateCallback;

/**
 * Windvane config source
 */
public abstract class WindvaneConfigSource {

    /**
     * A new source starts at version "0" and is disabled until the setters change it.
     */
    public String configVersion = "0";
    public boolean enabled = false;

    /**
     * fetch config from config source.
     *
     * @param module   module.
     * @param callback config update callback.
     */
    public abstract void fetchConfig(String module, WVConfigUpdateCallback callback);

    public String getConfigVersion() {
        return configVersion;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setConfigVersion(String ver) {
        this.configVersion = ver;
    }

    public void setEnabled(boolean enable) {
        enabled = enable;
    }
}
