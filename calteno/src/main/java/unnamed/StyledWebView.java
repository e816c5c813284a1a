/*
 * Adds no behavior of its own: it passes the article id, lifecycle owner and web view callback
 * straight to NewsDetailLayoutCreator.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import com.calteno.open.news.detail.style.WebViewCallback;

public class StyledWebView extends NewsDetailLayoutCreator {
    public StyledWebView(String articleId, LifecycleOwner lifecycleOwner, WebViewCallback webViewCallback) {
        super(articleId, lifecycleOwner, webViewCallback);
    }
}
