package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.webview.client.IWebInterceptHandler;
import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * The web client's request interceptors, asked in the order they were added; the first response wins.
 */
public class InterceptorChain {
    public final List<IWebInterceptHandler> interceptors = new ArrayList<>();

    public void addInterceptor(@NonNull IWebInterceptHandler interceptor) {
        interceptors.add(interceptor);
    }

    @Nullable
    public WebResourceResponse shouldInterceptRequest(@NonNull WebView webView, @NonNull WebResourceRequest request) {
        for (IWebInterceptHandler interceptor : interceptors) {
            WebResourceResponse response = interceptor.shouldInterceptRequest(webView, request);
            if (response != null) {
                return response;
            }
        }
        return null;
    }
}
