/*
 * Runs a named JS request from a web page plugin through the popup service and reports the outcome
 * on the plugin context. executeJs parses the context's page url string as JSON and packs the
 * name, the parsed data and webview details into ShareParams for IPopupService.executeJs. A result
 * object becomes a success, while unparseable input or a null result goes through sendResult,
 * which fails the context and logs remotely. The boolean return tells which of those paths ran.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.base.service.popup.IPopupService;
import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.pojo.Result;

import org.json.JSONObject;

public class PluginJsExecutor {
    private static transient IpChange $ipChange;

    public static boolean executeJs(@NonNull String name, @NonNull PluginContext pluginContext) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23358")) {
            return (Boolean) change.ipc$dispatch("23358", new Object[]{name, pluginContext});
        }

        String jsData = pluginContext.getPageUrl();
        // The page url string is read as the JSON payload; when parsing yields null, the raw
        // string is echoed back in the illegal-argument failure.
        JSONObject dataJson = JsonUtils2.parseJsonObject(jsData);

        if (dataJson == null) {
            sendResult(pluginContext, Result.illegalArgumentFailure(jsData).toJSONObject());
            return false;
        }

        // The service is used without a null check, so it must be registered before plugins run.
        IPopupService popupService = ServiceManager2.getService(IPopupService.class);

        ShareParams params = new ShareParams();
        params.setTitle(name);
        params.setExtras(dataJson);
        params.setSubtitle(pluginContext.getName());
        // The image url slot carries the webview's hash code as a decimal string, not an image
        // address; this line and setUrl both read the webview, so the context must have one.
        params.setImageUrl(String.valueOf(pluginContext.getWebView().hashCode()));
        params.setContext(pluginContext.getContext());
        params.setUrl(pluginContext.getWebView().getUrl());

        JSONObject result = popupService.executeJs(params);

        if (result == null) {
            sendResult(pluginContext, Result.failure(String.format("JS:%s 执行结果返回null", pluginContext.getName())).toJSONObject());
            return false;
        }

        pluginContext.success(Result.success(result).toJSONObject());
        return true;
    }


    public static void sendResult(@NonNull PluginContext pluginContext, @NonNull JSONObject jsonObject) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23383")) {
            change.ipc$dispatch("23383", new Object[]{pluginContext, jsonObject});
            return;
        }
        pluginContext.fail(jsonObject);
        RemoteLogger.error("poplayer.js", pluginContext.getName(), jsonObject.toString());
    }
}
