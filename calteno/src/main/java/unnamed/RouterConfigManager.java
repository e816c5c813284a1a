/*
 * Holds the routing rules read from the remote config key "router_config" as one lazily created
 * shared instance. The first call to getInstance parses the rules and subscribes to changes on
 * that key. Each change parses the rules again and swaps in the new object. Callers query scheme
 * and mini-program lists through the current config.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.agua.export.base.AguaInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RouterConfigManager {
    public RouterConfig config;

    public static RouterConfigManager getInstance() {
        return SingletonHolder.instance;
    }

    private RouterConfigManager() {
        config = loadConfig();
        // Registered after the first load, so config is never null when a change notification
        // arrives.
        AguaEntry.getInstance().registerListener(this::onConfigChanged, "router_config");
    }

    private void onConfigChanged(AguaInfo aguaInfo) {
        // Replaces the whole object rather than editing it, so readers see either the old rules or
        // the new ones.
        config = loadConfig();
    }

    /**
     * Whether to enable scheme whitelist control.
     */
    public final boolean isProtectedSchemeEnabled() {
        return config.enableProtectedScheme;
    }

    /**
     * Whether this scheme is in the protected scheme list.
     */
    public boolean isProtectedScheme(String scheme) {
        // For example, with the flag off, or with protected_schemes missing or empty, any scheme
        // gives false.
        if (isProtectedSchemeEnabled() && !CollectionUtils3.isCollectionEmpty(config.protectedSchemes)) {
            return config.protectedSchemes.contains(scheme);
        }
        return false;
    }

    public boolean isForbiddenWechatMiniProgram(String miniPath) {
        List<String> forbiddenWx = config.forbiddenWechatMiniProgram;
        // A missing or empty list blocks nothing; otherwise the path must match an entry exactly.
        return !CollectionUtils3.isCollectionEmpty(forbiddenWx) && forbiddenWx.contains(miniPath);
    }

    public final RouterConfig loadConfig() {

        String json = AguaEntry.getInstance().getValue("router_config");
        RouterConfig config = TextUtils.isEmpty(json) ? null : JsonUtils.fromJson(json, RouterConfig.class);
        // Falls back to defaults, with the flag on and both lists null, when the key is empty or
        // parses to null.
        return config == null ? new RouterConfig() : config;
    }

    public static class RouterConfig {
        @SerializedName("enable_protected_scheme")
        public boolean enableProtectedScheme = true;

        @SerializedName("protected_schemes")
        public List<String> protectedSchemes;

        @SerializedName("forbidden_wx_mini_program")
        public List<String> forbiddenWechatMiniProgram;

        private RouterConfig() {
        }
    }

    public static class SingletonHolder {
        /**
         * The JVM creates this only when the holder class is first used, which happens inside
         * getInstance.
         */
        public static final RouterConfigManager instance = new RouterConfigManager();

        private SingletonHolder() {
        }
    }
}
