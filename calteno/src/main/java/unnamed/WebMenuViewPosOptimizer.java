package unnamed;

import androidx.annotation.Nullable;

import com.uc.webview.export.WebView;

/**
 * Keeps the web page's text-selection menu clear of the native title bar (menuViewHeight px at the
 * top). The UC core placed that menu itself and was told the covered height; the system core's
 * floating menu already avoids the views over the page, so optimize has nothing to move.
 */
public class WebMenuViewPosOptimizer {
    @Nullable
    public final WebView webView;
    public final int menuViewHeight;

    public WebMenuViewPosOptimizer(@Nullable WebView webView, int menuViewHeight) {
        this.webView = webView;
        this.menuViewHeight = menuViewHeight;
    }

    public void optimize() {
    }
}
