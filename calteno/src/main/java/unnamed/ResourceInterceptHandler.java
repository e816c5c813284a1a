package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.webview.client.IWebInterceptHandler;
import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.WebView;

/**
 * Answers a page's request from this device: a local image file (localhost://image…) or a resource
 * that the prefetcher holds; otherwise the web view loads it.
 */
public class ResourceInterceptHandler implements IWebInterceptHandler {

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(@NonNull WebView webView, @NonNull WebResourceRequest request) {
        String url = request.getUrl() == null ? null : request.getUrl().toString();
        WebResourceResponse response = ImageUrls.shouldInterceptRequest(url);
        return response != null ? response : HttpCacheServiceImpl.getInstance().shouldInterceptRequest(webView, url);
    }
}
