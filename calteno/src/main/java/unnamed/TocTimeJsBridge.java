/*
 * Exposes a JS class "TOCTimeJSBridge" whose "getServerTimestamp" action replies with the current
 * server time as a success result under the key "timestamp"; any other action falls through to
 * BaseJsPlugin.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.pojo.Result;

import java.util.Collections;

public class TocTimeJsBridge extends BaseJsPlugin {

    private static final String JS_METHOD_GET_TIME = "getServerTimestamp";
    private static final String JS_TOC_TIME_CLASS_NAME = "TOCTimeJSBridge";
    public final void sendServerTimestamp(@NonNull final PluginContext context){
        context.success(Result.success(Collections.singletonMap("timestamp", TimeUtils2.getCurrentServerTime())).toJSONObject());
    }

    @Override
    public boolean execute(@NonNull String action, @NonNull PluginContext context) {
        // Matched case-insensitively, so "getservertimestamp" is handled too.
        if (JS_METHOD_GET_TIME.equalsIgnoreCase(action)) {
            sendServerTimestamp(context);
            return true;
        }
        return super.execute(action, context);
    }

    @Override
    @NonNull
    public String jsClassName() {
        return JS_TOC_TIME_CLASS_NAME;
    }
}
