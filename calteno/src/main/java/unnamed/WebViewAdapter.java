/*
 * Adapts a lazily created WebView to the IWebAdapter interface. init creates the FrameLayout
 * container, and the first loadUrl builds the web view bound to the host activity's lifecycle,
 * wires page start and finish callbacks to the registered WebClient and adds the web view to the
 * container. init must run before that first loadUrl, since the container is used without a null
 * check.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.calteno.open.video.interfaces.IWebAdapter;
import com.uc.webview.export.WebView;

public class WebViewAdapter implements IWebAdapter {
    public Context context;
    public FrameLayout container;
    public IWebAdapter.WebClient webClient;

    @Nullable
    public WebView webView;
    public boolean webViewLoaded;

    public WebViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void init() {
        container = new FrameLayout(this.context);
    }

    @Override
    public View getWebViewContainer() {
        return container;
    }

    @Override
    public void loadUrl(String url) {
        // Nothing loads unless the context resolves to an AppCompatActivity, whose lifecycle the
        // web view is bound to.
        if (ContextUtils.findActivity(context) instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) ContextUtils.findActivity(context);
            if (!webViewLoaded) {
                // The flag is set before creation, so creation is attempted once; if it yields
                // null, later loads do nothing.
                webViewLoaded = true;
                HybridWebViewBuilder config = UcWebViewAdapter.createConfig();
                webView = config.withLifecycle(activity.getLifecycle()).createContainer(context).getWebView();
                if (webView != null) {
                    webView.setWebViewClient(new AppWebViewClient() {
                        @Override
                        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                            super.onPageStarted(webView, url, favicon);
                            // webClient is read when the callback fires, so a client set after
                            // loading still gets events.
                            if (webClient != null) {
                                webClient.onPageStart(url);
                            }
                        }

                        @Override
                        public void onPageFinished(WebView webView, String url) {
                            super.onPageFinished(webView, url);
                            if (webClient != null) {
                                webClient.onPageFinished(url);
                            }
                        }
                    });
                    container.addView(webView, new ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    );
                }
            }
            if (webView != null) {
                webView.loadUrl(url);
            }
        }
    }

    @Override
    public int getContentHeight() {
        // Returns 0 until a web view exists.
        return webView != null ? webView.getContentHeight() : 0;
    }

    @Override
    public void setWebClient(IWebAdapter.WebClient webClient) {
        this.webClient = webClient;
    }
}
