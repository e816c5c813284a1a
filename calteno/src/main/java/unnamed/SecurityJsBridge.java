/*
 * Serves an "encrypt" action to web pages and passes any other action to the base plugin. The
 * context's page URL string is parsed as JSON, its data member is encrypted, and the result is
 * returned as encryptedData.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.pojo.Result;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SecurityJsBridge extends BaseJsPlugin {

    @Override
    public boolean execute(@NonNull String action, @NonNull PluginContext pluginCtx) {
        // The action is matched ignoring case, so "Encrypt" also reaches encryptData.
        if ("encrypt".equalsIgnoreCase(action)) {
            encryptData(pluginCtx);
            return true;
        }
        return super.execute(action, pluginCtx);
    }

    /**
     * 加密 JS 传入的 data 字段，结果以 encryptedData 返回
     */
    public final void encryptData(@NonNull PluginContext pluginCtx) {
        // A JSON parse failure leaves data null, so it takes the same illegal-argument failure
        // path as a missing or empty data member.
        String data = null;
        try {
            JSONObject json = new JSONObject(pluginCtx.getPageUrl());
            data = json.optString("data");
        } catch (JSONException jsonException) {

        }
        if (StringUtils5.isEmpty(data)) {
            pluginCtx.fail(Result.illegalArgumentFailure(pluginCtx.getPageUrl()).toJSONObject());
            return;
        }

        String encryptedData;

        String encodeData = EncryptUtils.encrypt(data);
        // A null encryption result is still reported through success, as an empty string.
        if (encodeData == null) {
            encryptedData = "";
        } else {
            encryptedData = encodeData;
        }

        Map<String, String> result = new HashMap<>(2);
        result.put("encryptedData", encryptedData);
        pluginCtx.success(Result.success(result).toJSONObject());
    }

    @NonNull
    @Override
    public String jsClassName() {
        return "TOCSecurityJSBridge";
    }
}
