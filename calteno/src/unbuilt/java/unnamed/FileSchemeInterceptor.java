package unnamed;

import android.annotation.SuppressLint;
import android.taobao.windvane.webview.IWVWebView;
import android.text.TextUtils;

public class FileSchemeInterceptor extends WebEventListener {

    @SuppressLint({"NewApi", "DefaultLocale"})
    @Override
    public WebInterceptResult onInterceptRequest(IWVWebView webView,
                                                  String url) {
        if (Logger5.isLogEnabled()) {
            Logger5.log("WVSecurityFilter", "WVSecurityFilter shouldInterceptRequest url =" + url);
        }
        // The length check guards substring(0, 7), which needs at least seven characters.
        if (!TextUtils.isEmpty(url) && url.length() > 6 &&
                url.substring(0, 7).toLowerCase().startsWith("file://")) {
            return new WebInterceptResult("", "utf-8", null, null);
        }
        return super.onInterceptRequest(webView, url);
    }

}
