/*
 * Forwards a web view creation to an optional monitor, passing "none" as the third argument; a
 * null monitor does nothing.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.calteno.open.service.module.services.web.IWebPageMonitor;

public final class WebPageMonitorUtil {

    public static void notifyWebViewCreated(@Nullable IWebPageMonitor monitor, String source, int type) {
       if (monitor != null) {
           monitor.onWebViewCreated(source, type, "none");
       }
    }
}
