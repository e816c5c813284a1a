/*
 * Turns the host's pause and resume into web-page events. Pausing fires a background event and,
 * when a performance monitor is registered, records the exit time for the current URL. Resuming
 * fires an active event.
 */
package unnamed;

import android.text.TextUtils;

public class BaseWebExtension extends JsApiHandler {

    @Override
    public void onPause() {
        // 触发事件
        mWebView.fireEvent("WV.Event.APP.Background", "{}");
        if (MonitorRegistry.getPerformanceMonitor() != null) {
            MonitorRegistry.getPerformanceMonitor().didExitAtTime(mWebView.getUrl(), System.currentTimeMillis());
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        String active = mWebView.getDataOnActive();

        if (TextUtils.isEmpty(active)) {
            active = "{}";
        }
        mWebView.fireEvent("WV.Event.APP.Active", active);
        // Clearing the payload makes it one-shot, so a later resume with no new data sends "{}".
        mWebView.setDataOnActive(null);
    }

    @Override
    public boolean execute(String action, String params, JsCallbackContext callback2) {
        return true;
    }


}
