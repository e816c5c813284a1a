/*
 * Injects a script into a WebView page that loads wpkReporter.js and creates a reporter with the
 * bid from WebViewInitializer. It acts only when the view's core type is 2 and isInjectITraceJs is
 * true. It builds a javascript: URL in nested layers and posts the loadUrl call through
 * ThreadManager.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.uc.webview.export.WebView;

public class WpkReporterInjector {

    public static void injectWpkReporter(@NonNull WebView webView) {
        if(webView.getCurrentViewCoreType() == 2
                && WebViewInitializer.getInstance().isInjectITraceJs()) {
            try {
                String wpkBid = WebViewInitializer.getInstance().getWpkBid();
                String preUrl = "https://g.alicdn.com/woodpeckerx/jssdk??";
                String netUrl = "!("
                                + "function(c,i,e,b){"
                                + "var h = i.createElement('script');" //创建标签
                                + "var f = i.getElementsByTagName('script')[0];"
                                + "h.type = 'text/javascript';"
                                + "h.crossorigin = true;" // 支持跨域
                                + "h.onload = function(){"
                                + "try {"
                                + "c[b]||(c[b] = new c.wpkReporter("
                                + "{bid: '" + wpkBid + "'"
                                + ",plugins: []"
                                + "}));"
                                + "c[b].installAll();"
                                + "} catch (e) {console.error('init wpkReporter fail', e);}"
                                + "};"
                                + "f.parentNode.insertBefore(h, f);"
                                + "h.src = e"
                                + "})"
                                + "(window, document, '"+ preUrl + "wpkReporter.js', '__wpk');";
                // netUrl uses only single quotes, which lets it sit inside this double-quoted
                // innerHTML value; appending the new element to the head runs it.
                String js = "var s = document.createElement('script');s.innerHTML=\"" + netUrl + "\";document.head.appendChild(s);";

                StringBuilder builder = new StringBuilder();
                builder.append("javascript:");
                builder.append(js);
                ThreadManager.postTo(2, () -> webView.loadUrl(builder.toString()));

            } catch (Throwable e) {
                AssertUtil.reportFatal(e);
            }
        }
    }
}
