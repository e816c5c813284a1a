// Stand-in for the WindVane H5 container's UC extension client: a UCClient bound to one container web view.
package android.taobao.windvane.extra.uc;

import android.taobao.windvane.webview.IWVWebView;

import com.uc.webview.export.extension.UCClient;

public class WVUCClient extends UCClient {
    public final IWVWebView mWebView;

    public WVUCClient(IWVWebView webView) {
        mWebView = webView;
    }
}
