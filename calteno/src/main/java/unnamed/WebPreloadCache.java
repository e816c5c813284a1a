package unnamed;

import android.content.Context;
import android.content.MutableContextWrapper;

import androidx.annotation.Nullable;

import com.calteno.open.hybrid.webview.adapter.PreloadWebView;
import com.calteno.open.news.detail.preload.WebPreloadConfig;
import com.uc.webview.export.WebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pages loaded ahead ("web_preload"'s document preload): one PreloadWebView per configured
 * address, handed to the first page that opens an address under it.
 */
public class WebPreloadCache {

    private static final WebPreloadCache INSTANCE = new WebPreloadCache();

    private final Map<String, PreloadWebView> mWebViews = new HashMap<>();

    public static WebPreloadCache getInstance() {
        return INSTANCE;
    }

    /**
     * The configured address that a page's URL falls under (query and fragment aside), else the URL.
     */
    public static String getPreloadUrl(String url) {
        String preloadUrl = getInstance().findPreloadUrl(url);
        return preloadUrl != null ? preloadUrl : url;
    }

    public boolean isPreloadEnabled(@Nullable String url) {
        return findPreloadUrl(url) != null;
    }

    @Nullable
    public WebView obtainPreloadWebView(Context context, @Nullable String url) {
        String preloadUrl = findPreloadUrl(url);
        PreloadWebView webView = preloadUrl == null ? null : mWebViews.remove(preloadUrl);
        if (webView != null && webView.getContext() instanceof MutableContextWrapper) {
            ((MutableContextWrapper) webView.getContext()).setBaseContext(context);
        }
        return webView;
    }

    public void preload(String preloadType) {
        WebPreloadConfig config = PreloadConfigHolder.getInstance().mWebPreloadConfig;
        if (config == null || !config.isDocumentPreloadEnable() || config.getPreloadUrls() == null) {
            return;
        }
        for (WebPreloadConfig.PreloadUrl preloadUrl : config.getPreloadUrls()) {
            if (preloadUrl.isValid()) {
                preloadUrl(preloadUrl.url, preloadType);
            }
        }
    }

    public void preloadUrl(String url, String preloadType) {
        if (!isPreloadEnabled(url) || mWebViews.containsKey(getPreloadUrl(url))) {
            return;
        }
        PreloadWebView webView = new PreloadWebView(new MutableContextWrapper(AppContextHolder.getContext()));
        webView.setPreloadType(preloadType);
        webView.loadUrl(getPreloadUrl(url));
        mWebViews.put(getPreloadUrl(url), webView);
    }

    public void clear() {
        for (PreloadWebView webView : mWebViews.values()) {
            webView.destroy();
        }
        mWebViews.clear();
    }

    @Nullable
    private String findPreloadUrl(@Nullable String url) {
        WebPreloadConfig config = PreloadConfigHolder.getInstance().mWebPreloadConfig;
        List<WebPreloadConfig.PreloadUrl> preloadUrls = config == null ? null : config.getPreloadUrls();
        if (url == null || preloadUrls == null || !config.isDocumentPreloadEnable()) {
            return null;
        }
        String path = url.split("[?#]")[0];
        for (WebPreloadConfig.PreloadUrl preloadUrl : preloadUrls) {
            if (preloadUrl.isValid() && path.equals(preloadUrl.url.split("[?#]")[0])) {
                return preloadUrl.url;
            }
        }
        return null;
    }
}
