/*
 * Lets web pages read and write string settings in the sp_web preference store: the page URL
 * string of the plugin context is parsed as a JSON object, its key names the setting, and
 * putSetting also takes its value. A missing or empty key fails with an illegal-argument result;
 * other actions go to the base plugin.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.pojo.Result;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

public class SettingJSBridge extends BaseJsPlugin {

    @Override
    public boolean execute(@NonNull String action, @NonNull PluginContext pluginContext) {
        if ("putSetting".equalsIgnoreCase(action)) {
            putSetting(pluginContext);
            return true;
        } else if ("getSetting".equalsIgnoreCase(action)) {
            getSetting(pluginContext);
            return true;
        } else {
            return super.execute(action, pluginContext);
        }
    }

    public final void getSetting(@NonNull PluginContext pluginContext) {
        String key = getSettingKey(pluginContext);
        if (StringUtils.isEmpty(key)) {
            pluginContext.fail(Result.illegalArgumentFailure(pluginContext.getPageUrl()).toJSONObject());
            return;
        }

        // An unknown key reads as an empty string, so a missing setting and an empty one look the
        // same to the page.
        String value = SharedPrefsProvider.getPreferencesByName("sp_web").getString(key, "");
        Map<String, Object> response = Collections.singletonMap("value", value);

        Result result = Result.success(response);
        pluginContext.success(result.toJSONObject());
    }

    public final void putSetting(@NonNull PluginContext pluginContext) {
        String key = getSettingKey(pluginContext);
        if (StringUtils.isEmpty(key)) {
            pluginContext.fail(Result.illegalArgumentFailure(pluginContext.getPageUrl()).toJSONObject());
            return;
        }

        // The JSON is parsed a second time here; a missing value comes back from optString as an
        // empty string and is stored as such.
        String value = getParamValue(pluginContext, "value");
        SharedPrefsProvider.getPreferencesByName("sp_web").putString(key, value);
        Map<String, Object> response = Collections.singletonMap("result", 1);
        Result result = Result.success(response);
        pluginContext.success(result.toJSONObject());
    }

    @Nullable
    public final String getSettingKey(@NonNull PluginContext pluginContext) {
        return getParamValue(pluginContext, "key");
    }

    @Nullable
    public final String getParamValue(@NonNull PluginContext pluginContext, @NonNull String key) {
        JSONObject params = JsonUtils.parseJsonObject(pluginContext.getPageUrl());
        if (params == null) {
            return null;
        }

        // optString gives an empty string for a missing key, so callers see null only when the
        // text is not a JSON object.
        return params.optString(key);
    }

    @Override
    @NonNull
    public String jsClassName() {
        return "TOCSettingJSBridge";
    }
}
