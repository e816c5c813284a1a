/*
 * JavaScript bridge plugin that handles two actions from a web page. "toast" shows the "content"
 * field of a JSON object as a long toast, and "share" returns true. Each method first hands the
 * call to ipc$dispatch when AndroidInstantRuntime supports the $ipChange hook.
 */
package unnamed;

import android.widget.Toast;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.hybrid.webview.plugin.IJsPlugin;
import com.calteno.open.hybrid.webview.plugin.PluginContext;

import org.json.JSONObject;

public class ShareToastJsPlugin implements IJsPlugin {
    private static transient IpChange $ipChange;

    @Override
    public boolean execute(String action, PluginContext ctx) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19937")) {
            return (Boolean) change.ipc$dispatch("19937", new Object[]{this, action, ctx});
        }
        // Unknown actions return false. A null action throws NullPointerException in the string
        // switch.
        switch (action) {
            case "share":
                return share(ctx);

            case "toast":
                return showToast(ctx);

            default:
                return false;
        }
    }

    public final boolean share(PluginContext ctx) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19981")) {
            return (Boolean) change.ipc$dispatch("19981", new Object[]{this, ctx});
        }
        return true;
    }

    public final boolean showToast(PluginContext ctx) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19991")) {
            return (Boolean) change.ipc$dispatch("19991", new Object[]{this, ctx});
        }
        // The toast parameters are parsed as JSON from whatever ctx.getPageUrl returns.
        String url = ctx.getPageUrl();
        JSONObject object = JsonUtils2.parseJsonObject(url);

        // Params that are empty or not JSON give "", as a missing "content" does; ToastManager
        // shows no empty text.
        String content = object == null ? "" : object.optString("content");
        ToastManager.getInstance().showText(content, Toast.LENGTH_LONG);

        return true;
    }
}
