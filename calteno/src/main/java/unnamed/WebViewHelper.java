/*
 * Accepts a nullable web view and a client object and returns without acting on either.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.calteno.open.service.module.services.web.IWebView;

public final class WebViewHelper {
    public static void attachData(@Nullable IWebView webView, Object webViewClient) {
    }
}
