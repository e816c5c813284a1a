/*
 * Base for web plugins: attach stores the context and web view in public fields, and subclasses
 * answer bridge requests in handleRequest.
 */
package unnamed;

import android.content.Context;
import android.taobao.windvane.webview.IWVWebView;

abstract public class BaseWebPlugin {

    public Context context;
    public IWVWebView webView;

    public void attach(Context ctx, IWVWebView webView) {
        this.context = ctx;
        this.webView = webView;
    }

    abstract public void handleRequest(JsBridge.Request body, ExecuteCallback2 callback);

}
