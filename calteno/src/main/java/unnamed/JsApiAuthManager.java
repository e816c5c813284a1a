/*
 * Singleton that holds the permission list for JS APIs called from web pages. loadAuth applies the
 * locally stored value of "toc_jsapi_auth", then registers for remote updates of the same key.
 * Every update goes through applyAuthJson, which swaps in the parsed list and pushes it to
 * EventDispatcher. getApiLevel then looks up the level for a domain and API pair.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.base.AguaInfo;
import com.calteno.open.hybrid.webview.plugin.JSAPILevel;
import com.calteno.open.hybrid.webview.plugin.PluginAuthList;

/*
 * Web API权限管理器 */
public class JsApiAuthManager {
    public static final String TAG = "ef2";
    @NonNull
    public PluginAuthList authList = new PluginAuthList();

    private JsApiAuthManager() {
    }

    public static JsApiAuthManager getInstance() {
        return Holder.getInstance();
    }

    /**
     * The captured local value is only logged here; the remote data goes through the same parsing
     * path as the local value.
     */
    private void onRemoteAuthUpdate(final String local, AguaInfo aguaInfo) {
        if (aguaInfo == null) return;
        Logger4.info(TAG, "remote auga..." + local);
        final String data = aguaInfo.getData();
        applyAuthJson(data);
    }

    public @Nullable JSAPILevel getApiLevel(@NonNull String domain, @NonNull String api) {
        return authList.getLevel(domain, api);
    }

    public void loadAuth() {
        final String local = AguaManagerImpl.getInstance().getValue("toc_jsapi_auth");
        applyAuthJson(local);
        AguaManagerImpl.getInstance().registerListener(aguaInfo -> onRemoteAuthUpdate(local, aguaInfo), new String[]{"toc_jsapi_auth"});
    }

    /**
     * Empty or unparsable JSON returns early and keeps the previous list, so bad input never
     * clears permissions that are already loaded.
     */
    public final void applyAuthJson(@Nullable String json) {
        if (StringUtils5.isEmpty(json)) return;

        @Nullable PluginAuthList authList = JsonUtils.fromJson(json, PluginAuthList.class);
        if (authList == null) return;

        this.authList = authList;
        EventDispatcher.getInstance().setAuthList(authList);
    }

    /**
     * The JVM initializes the holder class on first access, which creates INSTANCE once, lazily,
     * without explicit locking.
     */
    public static class Holder {
        public static final JsApiAuthManager INSTANCE = new JsApiAuthManager();

        private Holder() {
        }

        public static JsApiAuthManager getInstance() {
            return Holder.INSTANCE;
        }
    }
}
