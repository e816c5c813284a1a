/*
 * Base WindVane JS API auth check; isAuthorized denies every web view unless a subclass overrides
 * it.
 */
package unnamed;

import android.taobao.windvane.jsbridge.WVJSAPIAuthCheck;
import android.taobao.windvane.webview.IWVWebView;

public abstract class BaseJsApiAuthCheck implements WVJSAPIAuthCheck {

    public boolean isAuthorized(IWVWebView webView) {
        return false;
    }
}
