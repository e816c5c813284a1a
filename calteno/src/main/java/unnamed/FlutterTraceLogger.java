/*
 * Sends a message to the trace service under the "flutter" and "adapter" tags, and does nothing
 * when no trace service is available.
 */
package unnamed;

import com.calteno.open.base.service.ITraceService;

public class FlutterTraceLogger {
    public static void traceFlutter(String message) {
        ITraceService traceService = ServiceLocator.getService(ITraceService.class);
        if(null != traceService){
            traceService.trace("flutter","adapter",message);
        }
    }
}
