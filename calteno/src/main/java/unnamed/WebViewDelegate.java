package unnamed;

import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.extra.uc.WVUCWebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc.webview.export.WebView;

/**
 * The web view behind a UcWebViewAdapter: build makes the container's WVUCWebView in the builder's
 * context, and the adapter's page and lifecycle calls are handed to it. A view built to be kept
 * alive is not destroyed by onDestroy, only by destroy.
 */
public class WebViewDelegate {

    @Nullable
    private WVUCWebView webView;
    private boolean keepAlive;

    public void build(@NonNull HybridWebViewBuilder builder) {
        keepAlive = builder.isKeepAlive();
        webView = new WVUCWebView(builder.getContext());
    }

    public boolean isReady() {
        return webView != null && !webView.isDestroied();
    }

    @Nullable
    public WebView getWebView() {
        return webView;
    }

    public boolean onBackPressed() {
        if (isReady() && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void destroy() {
        if (isReady()) {
            webView.destroy();
        }
    }

    public void onDestroy() {
        if (!keepAlive) {
            destroy();
        }
    }

    /** The system core frees its own memory, so a low-memory call has nothing to release. */
    public void onLowMemory() {
    }

    public void onPause() {
        if (isReady()) {
            webView.onPause();
        }
    }

    public void onResume() {
        if (isReady()) {
            webView.onResume();
        }
    }

    public void setWebChromeClient(BaseWebChromeClient chromeClient) {
        if (webView != null) {
            webView.setWebChromeClient(chromeClient);
        }
    }

    public void setWebViewClient(WVUCWebViewClient webViewClient) {
        if (webView != null) {
            webView.setWebViewClient(webViewClient);
        }
    }
}
