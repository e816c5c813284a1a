/*
 * Lets web pages read a config value through the JS bridge: the getAguaConfig action is handled
 * here, and every other action is passed to the base plugin.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.pojo.Result;

import org.json.JSONObject;

/**
 * h5拉取Agua配置接口
 *
 **/

public class ConfigJsBridge extends BaseJsPlugin {

    @Override
    @NonNull
    public String jsClassName() {
        return "TOCConfigJSBridge";
    }

    @Override
    public boolean execute(@NonNull String action, @NonNull final PluginContext context) {
        if ("getAguaConfig".equals(action)) {
            handleGetAguaConfig(context);
            return true;
        }

        return super.execute(action, context);
    }

    /**
     * Only namespaces that start with h5_ are served. For example, h5_share reads its value, while
     * share or a missing namespace fails with an illegal-argument result. A missing value is
     * returned as an empty string, not as a failure.
     */
    public final void handleGetAguaConfig(@NonNull PluginContext context) {
        JSONObject parsedArgs = parseParams(context);
        String nameSpace = parsedArgs == null ? null : parsedArgs.optString("namespace");
        if (StringUtils5.isEmpty(nameSpace) || !nameSpace.startsWith("h5_")) {
            context.fail(Result.illegalArgumentFailure(context.getPageUrl()).toJSONObject());
        } else {
            String value = AguaManagerImpl.getInstance().getValue(nameSpace);
            context.success(Result.success(value == null ? "" : value).toJSONObject());
        }
    }
}
