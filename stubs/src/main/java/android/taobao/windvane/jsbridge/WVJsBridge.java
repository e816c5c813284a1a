// Stand-in for the WindVane H5 container's JS bridge. A page calls window.WindVane.call(className, method, params,
// onSuccess, onFailure); WVUCWebView hands it here; the auth checks are asked, the plug-in registered under
// className runs it, and its callback context answers the page. PAGE_SCRIPT is the page side, put into each page
// when it finishes loading.
package android.taobao.windvane.jsbridge;

import android.taobao.windvane.webview.IWVWebView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WVJsBridge {
    public static final String PAGE_SCRIPT = "(function(){if(window.WindVane)return;var c={},n=0;window.WindVane={"
            + "call:function(o,m,p,s,f){var t='wv'+(++n);c[t]=[s,f];window.__windvane__.call(o,m,"
            + "typeof p==='string'?p:JSON.stringify(p||{}),t);},"
            + "onSuccess:function(t,r,k){var x=c[t];if(!k)delete c[t];if(x&&x[0])x[0](r);},"
            + "onFailure:function(t,r){var x=c[t];delete c[t];if(x&&x[1])x[1](r);},"
            + "fireEvent:function(e,d){document.dispatchEvent(new CustomEvent(e,{detail:d?JSON.parse(d):null}));}};"
            + "document.dispatchEvent(new Event('WindVaneReady'));})();";

    private static final WVJsBridge sInstance = new WVJsBridge();
    private final List<WVJSAPIAuthCheck> mAuthChecks = new CopyOnWriteArrayList<>();
    private boolean mEnabled = true;

    public static WVJsBridge f() {
        return sInstance;
    }

    /** Opens the bridge for page calls. */
    public void h() {
        mEnabled = true;
    }

    /** The auth checks asked before each call; the container's registry adds to this list. */
    public List<WVJSAPIAuthCheck> getAuthChecks() {
        return mAuthChecks;
    }

    /** Runs one page call; an unknown plug-in or action, a closed bridge or a refused auth check fails it. */
    public void callMethod(IWVWebView webView, String className, String method, String params, String token) {
        WVCallBackContext callback = new WVCallBackContext(webView, token);
        WVApiPlugin plugin = WVPluginManager.getPlugin(className);
        if (!mEnabled || plugin == null) {
            callback.error("{\"ret\":\"HY_NO_HANDLER\"}");
            return;
        }
        for (WVJSAPIAuthCheck check : mAuthChecks) {
            if (!check.apiAuthCheck(className + "." + method, className, method, webView.getUrl())) {
                callback.error("{\"ret\":\"HY_NO_PERMISSION\"}");
                return;
            }
        }
        plugin.initialize(webView.getContext(), webView);
        if (!plugin.execute(method, params, callback)) {
            callback.error("{\"ret\":\"HY_NO_HANDLER\"}");
        }
    }
}
