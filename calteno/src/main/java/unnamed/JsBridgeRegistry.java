/*
 * Static, process-wide registry of JS API auth checks and listeners for the WindVane bridge. The
 * synchronous check list is the list object that WVJsBridge.f().getAuthChecks() returned when this
 * class loaded. The async list and the listener list are local copy-on-write lists, which can be
 * iterated while entries are being added.
 */
package unnamed;

import android.taobao.windvane.jsbridge.WVAsyncAuthCheck;
import android.taobao.windvane.jsbridge.WVJSAPIAuthCheck;
import android.taobao.windvane.jsbridge.WVJsBridge;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class JsBridgeRegistry {

    /**
     * Fetched once at class load; addJsApiAuthCheck adds to this same list object.
     */
    public static List<WVJSAPIAuthCheck> jsApiAuthChecks = WVJsBridge.f().getAuthChecks();

    public static List<WVAsyncAuthCheck> asyncAuthChecks = new CopyOnWriteArrayList<>();

    public static List<BaseJsApiAuthCheck> listeners = new CopyOnWriteArrayList<>();

    public static List<WVJSAPIAuthCheck> getJsApiAuthChecks() {
        return jsApiAuthChecks;
    }

    public static List<WVAsyncAuthCheck> getAsyncAuthChecks() {
        return asyncAuthChecks;
    }

    public static List<BaseJsApiAuthCheck> getListeners() {
        return listeners;
    }

    public static void addListener(BaseJsApiAuthCheck checker){
        listeners.add(checker);
    }

    public static void addJsApiAuthCheck(WVJSAPIAuthCheck check) {
        jsApiAuthChecks.add(check);
    }

}
