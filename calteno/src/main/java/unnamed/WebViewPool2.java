/*
 * Keeps a small stack of prebuilt WebViews behind a lazily created singleton so a caller can take
 * one that is already built. preload fills the stack once, up to poolSize, and obtainWebView pops
 * a view and points its context at the caller, building a new one when the stack is empty. Each
 * view is created over a MutableContextWrapper of the application context, which lets its base
 * context be swapped later.
 */
package unnamed;

import android.content.Context;
import android.content.MutableContextWrapper;

import androidx.annotation.NonNull;

import com.uc.webview.export.WebView;

import java.util.Stack;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 预先创建WebView
 */
public class WebViewPool2 {
    public static final String TAG = "zy0";

    /**
     * Upper bound that preload fills the stack to, so a single view is built ahead of time.
     */
    public final int poolSize = 1;
    public final Stack<WebView> webViewPool = new Stack<>();
    public AtomicBoolean prepared = new AtomicBoolean(false);

    /**
     * The JVM initialises INSTANCE only when this holder class is first used, giving lazy,
     * thread-safe creation without explicit locking.
     */
    public static class HolderSingleton {
        public static final WebViewPool2 INSTANCE = new WebViewPool2();

        private HolderSingleton() {
        }

        public static WebViewPool2 getSingleton() {
            return INSTANCE;
        }
    }

    private WebViewPool2() {

    }

    public static WebViewPool2 getInstance() {
        return HolderSingleton.getSingleton();
    }

    public final WebView createWebView() {
        WebView webView = UcWebViewAdapter
                .createConfig()
                .createContainer(new MutableContextWrapper(AppContextHolder3.getContext()))
                .getWebView();
        return webView;
    }

    @NonNull
    public WebView obtainWebView(@NonNull Context context) {
        if (webViewPool.size() == 0) {
            return createWebView();
        }
        // Views created on the empty-stack or null paths are returned still wrapping the
        // application context, not the caller's context.
        WebView webView = webViewPool.pop();
        if (webView == null) {
            return createWebView();
        }
        ((MutableContextWrapper) webView.getContext()).setBaseContext(context);
        return webView;
    }

    public void preload() {
        // compareAndSet lets only the first caller fill the pool; later calls only log a warning,
        // even if the pool has since been emptied.
        if (prepared.compareAndSet(false, true)) {
            Logger4.debug(TAG, "WebView preload");
            while (webViewPool.size() < poolSize) {
                long start = System.currentTimeMillis();
                WebView webView = createWebView();
                webViewPool.push(webView);
                Logger4.debug(TAG, "created new webView:" + webView + ",cost = " + (System.currentTimeMillis() - start) + " ms");
            }
        } else {
            Logger4.warn(TAG, "already prepareWebViewCache");
        }
    }

}
