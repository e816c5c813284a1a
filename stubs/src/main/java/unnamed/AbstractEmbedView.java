/* Stand-in for the WindVane H5 container's base of a same-layer (embedded) view, under the name program B calls it
 * by: the container creates one for each embed element of a page whose type is registered (ViewTypeRegistry), hands
 * it the page's web view and the element's config, and asks it for its view once; the view's attaching to and
 * detaching from the web view is told to it. */
package unnamed;

import android.content.Context;
import android.taobao.windvane.webview.IWVWebView;
import android.view.View;

import com.uc.webview.export.extension.EmbedViewConfig;
import com.uc.webview.export.extension.IEmbedView;

public abstract class AbstractEmbedView implements IEmbedView {
    public String id;
    public String type;
    public IWVWebView webView;
    public EmbedViewConfig params;
    public boolean isAlive;
    private View view;

    public boolean init(String id, String type, IWVWebView webView, EmbedViewConfig params) {
        this.id = id;
        this.type = type;
        this.webView = webView;
        this.params = params;
        isAlive = webView != null && params != null;
        return isAlive;
    }

    public abstract View generateView(Context context);

    public abstract String getViewType();

    @Override
    public View getView() {
        if (view == null && webView != null) {
            view = generateView(webView.getContext());
            if (view != null) {
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        onAttachedToWebView();
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        onDetachedFromWebView();
                    }
                });
            }
        }
        return view;
    }

    public void onAttachedToWebView() {
    }

    public void onDetachedFromWebView() {
    }

    public void onVisibilityChanged(int visibility) {
    }

    public void onDestroy() {
        isAlive = false;
    }
}
