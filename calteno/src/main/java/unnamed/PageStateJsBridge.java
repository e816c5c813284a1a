/*
 * A JS plugin that turns a numeric page state carried in the plugin context into a StateView.
 * handleStateChange parses the context's page URL as JSON, maps state 0, 1 and 2 to error, content
 * and loading, and writes the StateView as JSON back into that same page URL field.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.pojo.StateView;

import org.json.JSONObject;

public class PageStateJsBridge extends BaseJsPlugin {
    private static transient IpChange $ipChange;

    @NonNull
    @Override
    public String jsClassName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23405")) {
            return (String) change.ipc$dispatch("23405", new Object[]{this});
        }
        return "TOCH5PageStateJsBridge";
    }

    public static boolean handleStateChange(@NonNull PluginContext pluginContext) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23419")) {
            return (Boolean) change.ipc$dispatch("23419", new Object[]{pluginContext});
        }
        JSONObject jsonObject = JsonUtils.parseJsonObject(pluginContext.getPageUrl());
        // A failed parse or a missing state key, which optInt reports as -1, returns false and
        // leaves the context untouched.
        if ((jsonObject == null ? -1 : jsonObject.optInt("state", -1)) == -1) {
            return false;
        }
        StateView stateView = new StateView();
        // A state outside 0 to 2, such as 5, matches no case; type keeps its initial value, the
        // StateView is still written back and true is returned.
        switch (jsonObject.optInt("state")){
            case 0:
                stateView.type = "error";
                break;
            case 1:
                stateView.type = "content";
                break;
            case 2:
                stateView.type = "loading";
                break;
        }
        pluginContext.setPageUrl(JsonUtils.toJson(stateView));
        return true;
    }
}
