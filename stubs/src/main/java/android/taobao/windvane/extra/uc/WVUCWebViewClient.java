// Stand-in for the WindVane H5 container's client on the UC core: tells the WVUCWebView of page start, finish and
// error (messages 400, 401, 402), and puts the page side of the JS bridge (window.WindVane) into each page.
package android.taobao.windvane.extra.uc;

import android.content.Context;
import android.graphics.Bitmap;
import android.taobao.windvane.jsbridge.WVJsBridge;

import com.uc.webview.export.WebView;
import com.uc.webview.export.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class WVUCWebViewClient extends WebViewClient {
    private static int sMaxRenderProcessGoneCount;
    public final Context mContext;
    /** Set by the program's client (by reflection) when the page failed to load. */
    public boolean isError;

    public WVUCWebViewClient(Context context) {
        mContext = context;
    }

    public static void setMaxRenderProcessGoneCount(int count) {
        sMaxRenderProcessGoneCount = count;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (view instanceof WVUCWebView) ((WVUCWebView) view).onMessage(400, null);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        view.evaluateJavascript(WVJsBridge.PAGE_SCRIPT, null);
        if (view instanceof WVUCWebView) ((WVUCWebView) view).onMessage(401, null);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (view instanceof WVUCWebView) {
            Map<String, String> info = new HashMap<>(2);
            info.put("cause", description + " [" + errorCode + "]");
            info.put("url", failingUrl);
            ((WVUCWebView) view).onMessage(402, info);
        }
    }
}
