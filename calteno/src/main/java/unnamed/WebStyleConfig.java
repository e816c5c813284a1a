/*
 * Keeps a process-wide map from a page URL without its query to a style id, and uses it to add a
 * toc_style_id parameter to http and https URLs. loadStyleConfig reads the config value from
 * AguaEntry, parses the JSON into the map, and registers a listener that replaces the whole map
 * whenever a non-empty update arrives. applyStyle and the static applyStyleId look up a URL by its
 * query-stripped form and add the id only when the URL lacks one.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.export.base.IDataCallback;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.net.URLUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * web_style_config 格式：
 * <p>
 * {"web_styles":[{"toc_style_id":"...", "url":["..."]}]}
 */
public class WebStyleConfig {

    private static final String TAG = "unified-web.WebStyleFactory";
    private static final String KEY_VALUE = "webview_style_config";

    private static transient IpChange $ipChange;
    @NonNull
    public Map<String, String> styleIdByUrl = new HashMap<>();

    private WebStyleConfig() {
    }

    /**
     * The holder class is initialized on first access, so INSTANCE is created once, under JVM
     * class-initialization locking.
     */
    public static class InstanceHolder {
        public static final WebStyleConfig INSTANCE = new WebStyleConfig();

        public static WebStyleConfig getInstance() {
            return INSTANCE;
        }

        private InstanceHolder() {
        }
    }

    /**
     * Lets the anonymous listener replace the map on its outer instance.
     */
    public static Map setStyleIdByUrl(WebStyleConfig webStyleConfig, Map map) {
        return webStyleConfig.styleIdByUrl = map;
    }

    public static Map parseStyleConfigFor(WebStyleConfig webStyleConfig, String str) {
        return webStyleConfig.parseStyleConfig(str);
    }

    public static String applyStyleId(@NonNull Map<String, String> map, @NonNull String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30534")) {
            return (String) ipChange.ipc$dispatch("30534", new Object[]{map, str});
        }
        if (!URLUtil.isHttp(str) && !URLUtil.isHttps(str)) {
            return str;
        }
        if (StringUtil.isNotEmpty(URLUtil.getParam(str, "toc_style_id"))) {
            return str;
        }
        // Keys must match the query-free URL exactly, including scheme, host, path and any
        // fragment that Uri keeps.
        String styleId = map.get(stripQuery(str));
        if (StringUtil.isEmpty(styleId)) {
            return str;
        }
        return URLUtil.setParam(str, "toc_style_id", styleId);
    }

    public static String stripQuery(@NonNull String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30545")) {
            return (String) ipChange.ipc$dispatch("30545", new Object[]{str});
        }
        String stripped = null;
        try {
            // If parsing or rebuilding throws, the error goes to AssertUtil.reportFatal and the
            // original string is returned instead of null.
            stripped = Uri.parse(str).buildUpon().clearQuery().build().toString();
        } catch (Throwable th) {
            AssertUtil.reportFatal(th);
        }
        return !StringUtil.isEmpty(stripped) ? stripped : str;
    }

    public static WebStyleConfig getInstance() {
        IpChange ipChange = $ipChange;
        return !AndroidInstantRuntime.support(ipChange, "30587") ? InstanceHolder.getInstance() : (WebStyleConfig) ipChange.ipc$dispatch("30587", new Object[0]);
    }

    @NonNull
    public String applyStyle(@NonNull String str) {
        IpChange ipChange = $ipChange;
        return !AndroidInstantRuntime.support(ipChange, "30501") ? applyStyleId(this.styleIdByUrl, str) : (String) ipChange.ipc$dispatch("30501", new Object[]{this, str});
    }

    public void loadStyleConfig() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "30579")) {
            String value = AguaEntry.getInstance().getValue(KEY_VALUE);
            Logger.log(TAG, "web_style_config value..." + value);
            // Updates under KEY_VALUE arrive through this listener; null or empty data is only
            // logged, so the current map survives.
            AguaEntry.getInstance().registerListener(new IDataCallback<AguaInfo>() {
                private static transient IpChange $ipChange;

                @Override // com.alibaba.android.agua.export.base.IDataCallback
                public void onDataReceived(AguaInfo aguaInfo) {
                    IpChange ipChange2 = $ipChange;
                    if (!AndroidInstantRuntime.support(ipChange2, "30466")) {
                        String data = aguaInfo == null ? null : aguaInfo.getData();
                        Logger.log(WebStyleConfig.TAG, "onDataReceived web_style_config..." + data);
                        if (StringUtil.isEmpty(data)) {
                            return;
                        }
                        WebStyleConfig.setStyleIdByUrl(WebStyleConfig.this, WebStyleConfig.parseStyleConfigFor(WebStyleConfig.this, data));
                        return;
                    }
                    ipChange2.ipc$dispatch("30466", new Object[]{this, aguaInfo});
                }
            }, KEY_VALUE);
            this.styleIdByUrl = parseStyleConfig(value);
            return;
        }
        ipChange.ipc$dispatch("30579", new Object[]{this});
    }

    /**
     * Example: {"web_styles":[{"toc_style_id":"s1","url":["u1","u2"]}]} yields {u1=s1, u2=s1}.
     * Entries lacking an id or a url array are skipped, as are empty URLs, and a URL listed twice
     * keeps the later id. Null or empty input, or a missing web_styles key, gives an empty map; a
     * JSONException partway through keeps the entries read before it.
     */
    public final Map<String, String> parseStyleConfig(@Nullable String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30605")) {
            return (Map) ipChange.ipc$dispatch("30605", new Object[]{this, str});
        }
        HashMap hashMap = new HashMap();
        if (StringUtil.isEmpty(str)) {
            return hashMap;
        }
        try {
            JSONArray jSONArray = new JSONObject(str).getJSONArray("web_styles");
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject optJSONObject = jSONArray.optJSONObject(i);
                if (optJSONObject != null) {
                    String optString = optJSONObject.optString("toc_style_id");
                    JSONArray optJSONArray = optJSONObject.optJSONArray("url");
                    if (!StringUtil.isEmpty(optString) && optJSONArray != null) {
                        int length2 = optJSONArray.length();
                        for (int i2 = 0; i2 < length2; i2++) {
                            String string = optJSONArray.getString(i2);
                            if (StringUtil.isNotEmpty(string)) {
                                hashMap.put(string, optString);
                            }
                        }
                    }
                }
            }
        } catch (JSONException unused) {
        }
        return hashMap;
    }
}
