/*
 * Serves three page-script actions: reading and writing a small process-wide key-value store, and
 * passing page properties on to page tracking. execute matches the action name case-insensitively
 * and hands any other action to the base plugin. Both store actions check the params and key
 * first, and answer failure through the plugin context on bad input. updatePageProperties answers
 * success while its tracking work may still be queued on the main thread.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import androidx.annotation.NonNull;

import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.pojo.Result;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

/**
 * 通用业务JS桥，提供内存存储和页面属性更新
 */
public class CommonBizJsBridge extends BaseJsPlugin {

    /**
     * Static, so every bridge instance and page in the process shares the same entries;
     * putMemoryData caps it at ten keys.
     */
    public final static Map<String, String> memoryStore = new HashMap<>();

    @Override
    public boolean execute(@NonNull String action, @NonNull PluginContext pluginContext) {
        if ("getMemoryData".equalsIgnoreCase(action)) {
            getMemoryData(pluginContext);
            return true;
        }
        if ("putMemoryData".equalsIgnoreCase(action)) {
            putMemoryData(pluginContext);
            return true;
        }
        if ("updatePageProperties".equalsIgnoreCase(action)) {
            updatePageProperties(pluginContext);
            return true;
        }
        return super.execute(action, pluginContext);
    }

    public final void getMemoryData(@NonNull PluginContext pluginContext) {
        JSONObject params = parseParams(pluginContext);
        if (params == null) {
            pluginContext.fail(Result.illegalArgumentFailure(pluginContext.getPageUrl()).toJSONObject());
            return;
        }
        String key = params.optString("key");
        if (StringUtils5.isEmpty(key)) {
            pluginContext.fail(Result.illegalArgumentFailure(pluginContext.getPageUrl()).toJSONObject());
            return;
        }
        // An absent key comes back as an empty value, so callers cannot tell it apart from a
        // stored empty string.
        String value = memoryStore.get(key);
        if (value == null) {
            value = "";
        }
        Map<String, String> map = new HashMap<>(2);
        map.put("value", value);
        pluginContext.success(Result.success(map).toJSONObject());
    }

    public final void putMemoryData(@NonNull PluginContext pluginContext) {
        JSONObject params = parseParams(pluginContext);
        if (params == null) {
            pluginContext.fail(Result.illegalArgumentFailure(pluginContext.getPageUrl()).toJSONObject());
            return;
        }
        String key = params.optString("key");
        if (StringUtils5.isEmpty(key)) {
            pluginContext.fail(Result.illegalArgumentFailure(pluginContext.getPageUrl()).toJSONObject());
            return;
        }
        String value = params.optString("value");
        // A key that already holds a non-empty value is exempt from the ten-key cap, and an empty
        // new value deletes it instead. A key stored with an empty value does not count as held,
        // so it goes through the cap check below.
        if (StringUtils5.isNotEmpty(memoryStore.get(key))) {
            if (StringUtils5.isEmpty(value)) {
                memoryStore.remove(key);
            } else {
                memoryStore.put(key, value);
            }
            pluginContext.success(Result.success().toJSONObject());
            return;
        }
        // Example: with ten keys stored, putting a new key fails, while overwriting an existing
        // non-empty one still succeeds.
        if (memoryStore.size() >= 10) {
            pluginContext.fail(Result.failure("最多只能传递10个数据").toJSONObject());
            return;
        }
        memoryStore.put(key, value);
        pluginContext.success(Result.success().toJSONObject());
    }

    /**
     * 更新页面属性
     */
    public final void updatePageProperties(@NonNull PluginContext pluginContext) {
        String type = WebViewUtils.getContainerType(pluginContext.getWebView());
        // Plain web containers get success with no tracking update.
        if (Objects.equals(type, "web")) {
            pluginContext.success(Result.success().toJSONObject());
            return;
        }
        String pageUrl = pluginContext.getPageUrl() == null ? "" : pluginContext.getPageUrl();
        // The string from getPageUrl, or an empty string when that is null, is parsed as a JSON
        // object of string values to build the popup request.
        Map<String, String> params = (Map<String, String>) JsonUtils.fromJson(pageUrl, new TypeToken<Map<String, String>>() {
        }.getType());
        PopupRequest popupRequest = new PopupRequest(params);
        popupRequest.setInfo(new PageInfo()
                .setPageTitle("h5_page")
                .setActivityRef(pluginContext.getContext())
                .setPageTag(pluginContext.getWebView().getUrl()));
        // Watcher and tracker updates run on the main thread, and the success reply below is sent
        // without waiting for them.
        ThreadManager.runOnMainThread(() -> {
            SeerPageWatcher.getInstance().onJsPageUpdate("common_page", popupRequest);
            SeerUtils.setPageTracker(pluginContext.getContext(), popupRequest);
        });
        pluginContext.success(Result.success().toJSONObject());
    }

    @NonNull
    @Override
    public String jsClassName() {
        return "TOCCommonBizJSBridge";
    }
}
