// Stand-in for the WindVane H5 container's bridge plug-in: a named handler that the bridge hands each page call to,
// with the context and web view of the page that called last.
package android.taobao.windvane.jsbridge;

import android.content.Context;
import android.taobao.windvane.webview.IWVWebView;

public abstract class WVApiPlugin {
    protected Context mContext;
    protected IWVWebView mWebView;

    public void initialize(Context context, IWVWebView webView) {
        mContext = context;
        mWebView = webView;
    }

    /** The page's host was paused or resumed. */
    public void onPause() {
    }

    public void onResume() {
    }

    /** Runs action with the page's JSON params; answers through callback. False when the action is unknown. */
    public abstract boolean execute(String action, String params, WVCallBackContext callback);
}
