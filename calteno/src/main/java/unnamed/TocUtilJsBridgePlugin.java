/*
 * Exposes a JavaScript bridge under the name TOCUtilJSBridge. It answers an onPageFinished action
 * by notifying a preloading web view and reporting success. Other actions go to the base plugin.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.hybrid.webview.adapter.IPreloadWebView;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.pojo.Result;

public class TocUtilJsBridgePlugin extends BaseJsPlugin {
    public static final String TAG = "ck" + 2;

    @Override
    public boolean execute(@NonNull String actionType, @NonNull PluginContext pluginContext) {
        // Matched case-insensitively. Success is reported even when the web view is not an
        // IPreloadWebView, and the action counts as handled.
        if ("onPageFinished".equalsIgnoreCase(actionType)) {
            Logger4.debug(TAG, "TOCUtilJSBridge#onPageFinished");
            if (pluginContext.getWebView() instanceof IPreloadWebView) {
                ((IPreloadWebView) pluginContext.getWebView()).onPageFinished();
            }
            pluginContext.success(Result.success().toJSONObject());
            return true;
        }
        return super.execute(actionType, pluginContext);
    }

    @NonNull
    @Override
    public String jsClassName() {
        // Name under which the page's scripts reach this plugin.
        return "TOCUtilJSBridge";
    }
}
