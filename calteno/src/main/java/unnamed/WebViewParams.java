/*
 * Plain holder of a web view, its URL and a context. Every field starts null, and the two-argument
 * constructor leaves context null.
 */
package unnamed;

import android.content.Context;
import android.taobao.windvane.webview.IWVWebView;

public class WebViewParams {

    //WebView
    public IWVWebView webView = null;

    //WebView的URL
    public String url = null;

    //上下文
    public Context context = null;

    public WebViewParams() {

    }

    public WebViewParams(IWVWebView webView, String url) {
        this.webView = webView;
        this.url = url;
    }

}
