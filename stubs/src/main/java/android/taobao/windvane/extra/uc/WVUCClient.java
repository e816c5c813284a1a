// Stand-in for the WindVane H5 container's UC extension client: a UCClient bound to one container web view, which
// makes a page's embedded views from the types registered in ViewTypeRegistry.
package android.taobao.windvane.extra.uc;

import android.taobao.windvane.webview.IWVWebView;

import com.uc.webview.export.extension.EmbedViewConfig;
import com.uc.webview.export.extension.IEmbedView;
import com.uc.webview.export.extension.IEmbedViewContainer;
import com.uc.webview.export.extension.UCClient;

import unnamed.AbstractEmbedView;
import unnamed.ViewTypeRegistry;

public class WVUCClient extends UCClient {
    public final IWVWebView mWebView;

    public WVUCClient(IWVWebView webView) {
        mWebView = webView;
    }

    @Override
    public IEmbedView getEmbedView(EmbedViewConfig config, IEmbedViewContainer viewContainer) {
        AbstractEmbedView view = config == null ? null : ViewTypeRegistry.create(config.mType);
        if (view == null || !view.init(String.valueOf(config.mEmbedViewID), config.mType, mWebView, config)) {
            return null;
        }
        return view;
    }
}
