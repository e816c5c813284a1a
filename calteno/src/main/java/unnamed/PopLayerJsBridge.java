/*
 * Exposes a JavaScript bridge under the class name TOCPopLayerJSBridge. It routes each incoming
 * method name either to PluginJsExecutor or to the base plugin.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.hybrid.webview.plugin.PluginContext;

import java.util.Arrays;
import java.util.List;

public class PopLayerJsBridge extends BaseJsPlugin {
    private static transient IpChange $ipChange;
    /**
     * Names in this list skip PluginJsExecutor and go straight to the base class. It holds one
     * entry, getSafeArea.
     */
    public static final List<String> SUPPORTED_METHODS = Arrays.asList("getSafeArea");

    public final boolean isRegisteredMethod(@NonNull String methodName) {
        if (AndroidInstantRuntime.support($ipChange, "23101")) {
            return ((Boolean) $ipChange.ipc$dispatch("23101", new Object[]{this, methodName})).booleanValue();
        }
        return SUPPORTED_METHODS.contains(methodName);
    }

    @Override
    public boolean execute(@NonNull String method, @NonNull PluginContext ctx) {
        if (AndroidInstantRuntime.support($ipChange, "23063")) {
            return ((Boolean) $ipChange.ipc$dispatch("23063", new Object[]{this, method, ctx})).booleanValue();
        }
        // An unlisted method is first offered to PluginJsExecutor. If that returns false, or if
        // the method is listed, BaseJsPlugin.execute decides the result.
        if (!isRegisteredMethod(method) && PluginJsExecutor.executeJs(method, ctx)) {
            return true;
        }
        return super.execute(method, ctx);
    }

    @Override
    @NonNull
    public String jsClassName() {
        if (AndroidInstantRuntime.support($ipChange, "23162")) {
            return (String) $ipChange.ipc$dispatch("23162", new Object[]{this});
        }
        return "TOCPopLayerJSBridge";
    }
}
