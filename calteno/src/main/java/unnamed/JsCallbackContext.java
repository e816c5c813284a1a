package unnamed;

import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.webview.IWVWebView;

/**
 * Answers one page call with the data of a ParamBuilder.
 */
public class JsCallbackContext extends WVCallBackContext {

    public JsCallbackContext(IWVWebView webView, String token) {
        super(webView, token);
    }

    public void success(ParamBuilder result) {
        success(result.toJsonString());
    }

    public void error(ParamBuilder result) {
        error(result.toJsonString());
    }
}
