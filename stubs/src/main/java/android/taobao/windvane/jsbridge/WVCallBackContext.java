// Stand-in for the WindVane H5 container's call context: answers one page call by running the page's success or
// failure callback (window.WindVane.onSuccess / onFailure with the call's token), or fires an event to the page.
package android.taobao.windvane.jsbridge;

import android.taobao.windvane.webview.IWVWebView;

import org.json.JSONObject;

public class WVCallBackContext {
    private final IWVWebView mWebView;
    private final String mToken;

    public WVCallBackContext(IWVWebView webView, String token) {
        mWebView = webView;
        mToken = token;
    }

    public IWVWebView getWebView() {
        return mWebView;
    }

    public String getToken() {
        return mToken;
    }

    /** Fires an event named eventName, with json as its detail, to the page of webView. */
    public static void fireEvent(IWVWebView webView, String eventName, String json) {
        webView.fireEvent(eventName, json);
    }

    public void success() {
        success("{}");
    }

    public void success(String json) {
        answer("onSuccess", json, false);
    }

    public void successKeepAlive(String json) {
        answer("onSuccess", json, true);
    }

    public void error(String json) {
        answer("onFailure", json, false);
    }

    public void fireEvent(String eventName) {
        mWebView.fireEvent(eventName, null);
    }

    public void fireEventWithParams(String eventName, String json) {
        mWebView.fireEvent(eventName, json);
    }

    private void answer(String method, String json, boolean keepAlive) {
        mWebView.evaluateJavascript("window.WindVane&&window.WindVane." + method + "(" + JSONObject.quote(mToken)
                + "," + (json == null || json.isEmpty() ? "{}" : json) + "," + keepAlive + ");", null);
    }
}
