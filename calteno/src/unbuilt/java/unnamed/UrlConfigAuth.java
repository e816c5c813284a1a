/*
 * Authorises JS bridge calls by URL configuration. A web view qualifies only when the global
 * switch is on and the view can use either global or per-page URL config. An individual plugin
 * action passes only if UrlConfigManager allows it for the URL.
 */
package unnamed;

import android.taobao.windvane.webview.IWVWebView;

public class UrlConfigAuth extends BaseJsApiAuthCheck {

    @Override
    public boolean isAuthorized(IWVWebView webView) {
        if (!AppConfig4.instance.urlConfigEnabled) {
            return false;
        } else if (webView.canUseGlobalUrlConfig()) {
            return true;
        } else {
            if (webView.canUseUrlConfig()) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean apiAuthCheck(String url, String pluginName, String actionName, String auth) {
        if (UrlConfigManager.getInstance().isApiAllowed(url, pluginName, actionName)) {
            return true;
        }
        // A rejected call is reported as plugin.action together with the URL before false is
        // returned.
        JsApiMonitor.report("UrlConfigJsApiType", 1, pluginName + "." + actionName, url);
        return false;
    }
}
