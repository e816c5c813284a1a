/*
 * Answers the JavaScript call loadImage by reading a path from the plugin context, turning
 * non-HTTP paths into local image URLs, and sending the address back under src. execute routes
 * only that method name here and passes every other name to BaseJsPlugin, and jsClassName returns
 * the bridge's fixed script-side name.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.pojo.Result;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载图片
 */
public class ImageJsBridge extends BaseJsPlugin {
    private static transient IpChange $ipChange;

    /**
     * 加载图片
     */
    public final void loadImage(@NonNull PluginContext jsContext) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11337")) {
            change.ipc$dispatch("11337",
                    new Object[]{this, jsContext});
            return;
        }
        String imgUrl = null;
        try {
            // The page URL string itself is parsed as a JSON object; invalid JSON is swallowed and
            // leaves imgUrl null, and a missing path key gives an empty string.
            JSONObject jsonObject = new JSONObject(jsContext.getPageUrl());
            imgUrl = jsonObject.optString("path");
        } catch (JSONException e) {
            // ignore
        }

        if (StringUtils5.isEmpty(imgUrl)) {
            // Both failure routes end here, and the failure carries the raw page URL back to the
            // caller.
            jsContext.fail(Result.illegalArgumentFailure(jsContext.getPageUrl()).toJSONObject());
            return;
        }

        if (!ImageUrls.isHttpUrl(imgUrl)) {
            imgUrl = ImageUrls.toLocalImageUrl(imgUrl);
        }

        // The success payload holds the single key src; an HTTP path is sent back unchanged, and
        // any other path is sent in its converted local form.
        final Map<String, String> arg = new HashMap<>(2);
        arg.put("src", imgUrl);
        jsContext.success(Result.success(arg).toJSONObject());
    }

    /**
     * 分发消息
     */
    @Override
    public boolean execute(@NonNull String method, @NonNull PluginContext jsContext) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11329")) {
            return (boolean) change.ipc$dispatch("11329",
                    new Object[]{this, method, jsContext});
        }
        if ("loadImage".equals(method)) {
            loadImage(jsContext);
            return true;
        }
        return super.execute(method, jsContext);
    }

    @NonNull
    @Override
    public String jsClassName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11486")) {
            return (String) change.ipc$dispatch("11486",
                    new Object[]{this});
        }
        return "TOCImageJSBridge";
    }

}
