/*
 * Web extension that handles the postNotificationToNative action. It publishes the page's
 * parameter together with the JS callback as event 3005 and reports success at once; any other
 * action returns false. Static helpers fire a named event into a web view, or publish event 3006
 * to native listeners.
 */
package unnamed;

import android.taobao.windvane.webview.IWVWebView;

public class PostNotificationPlugin extends BaseWebExtension {

    public static void dispatchEvent(IWVWebView webView, String eventName, String param) {
        JsCallbackContext.fireEvent(webView, eventName, param);
    }

    public static void postToNative(String eventName, String param) {
        EventBus2.getInstance().dispatchEventArgs(3006, eventName, param);
    }

    public void handlePostNotification(String param, JsCallbackContext callback) {
        EventBus2.getInstance().dispatchEventArgs(3005, param, callback);
        callback.success();
    }

    @Override
    public boolean execute(String action, String params, JsCallbackContext callback) {
        if ("postNotificationToNative".equals(action)) {
            handlePostNotification(params, callback);
            return true;
        }
        return false;
    }

}
