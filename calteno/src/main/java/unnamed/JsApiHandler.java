package unnamed;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;

/**
 * A bridge handler whose calls answer through a JsCallbackContext.
 */
public abstract class JsApiHandler extends WVApiPlugin {

    public abstract boolean execute(String action, String paramsJson, JsCallbackContext callback);

    @Override
    public final boolean execute(String action, String params, WVCallBackContext callback) {
        return execute(action, params, new JsCallbackContext(callback.getWebView(), callback.getToken()));
    }
}
