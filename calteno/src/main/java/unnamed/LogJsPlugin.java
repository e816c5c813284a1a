package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.hybrid.webview.plugin.IJsPlugin;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.JsBridgeDispatcher;

/**
 * Registered under one bridge name: logs each page call and hands it to the plug-ins of that name attached to the
 * calling page.
 */
public class LogJsPlugin implements IJsPlugin {

    private static final String TAG = "LogJsPlugin";

    public final String name;

    public LogJsPlugin(String name) {
        this.name = name;
    }

    @Override
    public boolean execute(@NonNull String action, @NonNull PluginContext context) {
        boolean handled = JsBridgeDispatcher.getInstance().dispatchJsCall(action, context);
        Logger4.info(TAG, name + "." + action + (handled ? " handled" : " not handled"));
        return handled;
    }
}
