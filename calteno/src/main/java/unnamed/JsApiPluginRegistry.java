package unnamed;

import android.taobao.windvane.jsbridge.WVPluginManager;

/**
 * Registers a bridge handler under the name that pages call it by.
 */
public class JsApiPluginRegistry {

    public static void register(String name, JsApiHandler handler) {
        WVPluginManager.registerPlugin(name, handler);
    }
}
