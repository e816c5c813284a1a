/*
 * Turns WindVane event ids into overridable callbacks whose defaults do nothing. onEvent
 * dispatches on the id and returns a Result2 whose flag starts false. The flag becomes true only
 * when shouldOverrideUrl returns true or the intercept hook returns a result, and any unknown id
 * gets null instead of a Result2.
 */
package unnamed;

import android.taobao.windvane.service.WVEventListener;
import android.taobao.windvane.webview.IWVWebView;

public abstract class WebEventListener implements WVEventListener {

    @Override
    public Result2 onEvent(int eventId, EventSource eventSource, Object... args) {
        Result2 r = new Result2(false);
        switch (eventId) {
            case 1001:
                onPageFinish(eventSource.webView, eventSource.url);
                break;

            case 1002:
                onPageStart(eventSource.webView, eventSource.url);
                break;

            case 1003:
                r.flag = shouldOverrideUrl(eventSource.webView, eventSource.url);
                break;

            // Two ids share the intercept path and produce the same Result2.
            case 1004:
            case 1008:
                WebInterceptResult rResult = onInterceptRequest(eventSource.webView, eventSource.url);
                // A null from the hook leaves the flag false and the payload unset.
                if (null != rResult) {
                    r.flag = true;
                    r.payload = rResult;
                }
                break;

            case 1005:
                // Expects args to hold an Integer, a String and a String in that order. Fewer
                // arguments, other types or a null code throw here.
                onReceivedError(eventSource.webView, (Integer) args[0], (String)args[1], (String)args[2]);
                break;

            default:
                // Unknown ids return null rather than the false Result2 the listed ids get.
                return null;
        }
        return r;
    }

    public void onPageStart(IWVWebView webView, String url) {
    }

    public void onPageFinish(IWVWebView webView, String url) {
    }

    public void onReceivedError(IWVWebView webView, int errorCode, String description, String failingUrl) {
    }

    public boolean shouldOverrideUrl(IWVWebView view, String url) {
        return false;
    }

    public WebInterceptResult onInterceptRequest(IWVWebView webView, String url) {
        return null;
    }
}
