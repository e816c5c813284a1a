// Stand-in for the WindVane H5 container's web view interface: what the container's bridge and plug-ins ask of a page.
package android.taobao.windvane.webview;

import android.content.Context;
import android.view.View;
import android.webkit.ValueCallback;

public interface IWVWebView {
    Context getContext();

    View getView();

    String getUrl();

    void loadUrl(String url);

    void evaluateJavascript(String script, ValueCallback<String> callback);

    void fireEvent(String eventName, String data);

    /** Data kept for the page's next "active" event (null when none). */
    String getDataOnActive();

    void setDataOnActive(String data);

    /** Shows and hides the page's loading box. */
    void showLoadingView();

    void hideLoadingView();
}
