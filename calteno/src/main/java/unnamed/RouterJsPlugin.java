/*
 * Handles web page plugin calls by method name. "open" parses the context's page URL value as a
 * JSON object and builds a router postcard for its "uri" entry. It then adds every entry of its
 * "params" object as a string extra and navigates. "close" returns true without doing anything,
 * and any other name returns false.
 */
package unnamed;

import com.alibaba.android.arouter.facade.Postcard;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.hybrid.webview.plugin.IJsPlugin;
import com.calteno.open.hybrid.webview.plugin.PluginContext;

import java.util.Iterator;

import org.json.JSONObject;

public class RouterJsPlugin implements IJsPlugin {
    private static transient IpChange $ipChange;

    public final boolean openRoute(PluginContext context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19804")) {
            return ((Boolean) ipChange.ipc$dispatch("19804", new Object[]{this, context})).booleanValue();
        }
        JSONObject jsonObject = JsonUtils.parseJsonObject(context.getPageUrl());
        // optString gives an empty string when "uri" is missing, and that empty path is still
        // passed to postcardForPath.
        String path = jsonObject.optString("uri");
        JSONObject params = jsonObject.optJSONObject("params");
        Postcard postcard = CRouter.postcardForPath(path);
        if (params != null) {
            Iterator<String> it = params.keys();
            while (it.hasNext()) {
                String key = it.next();
                // Each parameter is added as a string through JsonUtils.getString, whatever its
                // JSON type.
                postcard.withString(key, JsonUtils.getString(params, key));
            }
        }
        postcard.navigation();
        // Returns true as soon as navigation has been requested, without checking its outcome.
        return true;
    }

    @Override // com.calteno.open.hybrid.webview.plugin.IJsPlugin
    public boolean execute(String method, PluginContext context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19794")) {
            return ((Boolean) ipChange.ipc$dispatch("19794", new Object[]{this, method, context})).booleanValue();
        }
        // "open" navigates to the given route, "close" is accepted without further action
        char c = 65535;
        // Each hash branch is confirmed with equals, because unrelated strings can share a hash
        // code. For any other name, c stays 65535 and the method falls through to return false.
        int hashCode = method.hashCode();
        if (hashCode != 3417674) {
            if (hashCode == 94756344 && method.equals("close")) {
                c = 1;
            }
        } else if (method.equals("open")) {
            c = 0;
        }
        if (c == 0) {
            return openRoute(context);
        }
        if (c != 1) {
            return false;
        }
        return true;
    }
}
