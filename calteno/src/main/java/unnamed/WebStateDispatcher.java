/*
 * Static entry points that take a BaseWebView state-change listener, one of them also taking an
 * extras map. Their bodies are empty, so a call leaves the listener untouched.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.hybrid.webview.adapter.BaseWebView;

import java.util.Map;

public final class WebStateDispatcher {

    public static void notifyStateStart(BaseWebView.OnWebStateChangeListener listener) {
    }

    public static void notifyStateEnd(BaseWebView.OnWebStateChangeListener listener) {
    }

    public static void notifyStateWithExtras(@NonNull BaseWebView.OnWebStateChangeListener listener, Map extras) {
    }
}
