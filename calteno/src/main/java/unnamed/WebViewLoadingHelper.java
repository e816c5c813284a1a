/*
 * Static entry points that take a web view loading handler, alone or with a message or a parameter
 * map. Each body is empty, so the calls have no effect.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.unified.web.listener.IWebViewLoadingHandler;

import java.util.Map;

public final class WebViewLoadingHelper {

    public static void showLoading(IWebViewLoadingHandler iWebViewLoadingHandler) {
    }

    public static void showLoadingMessage(@NonNull IWebViewLoadingHandler iWebViewLoadingHandler, String str) {
    }

    public static void showLoadingWithParams(@Nullable IWebViewLoadingHandler iWebViewLoadingHandler, Map map) {
    }
}
