/*
 * Groups static reporting calls for JS bridge events, each taking the DefaultJSBridgeMonitor and
 * the bridge namespace. reportBridgeEvent and reportBridgeEventWithExtra take the method, page URL
 * and an error code, and the latter adds an extra string. The three deprecated legacy calls take a
 * legacyMethodCode instead, and reportLegacyError passes an error message in place of a method.
 */
package unnamed;

import com.calteno.open.hybrid.webview.monitor.DefaultJSBridgeMonitor;

/**
 * JS bridge call events
 */
public final class JsBridgeMonitorReports {
    public static void reportBridgeEvent(DefaultJSBridgeMonitor bridgeMonitor, String nameSpace, String method,
                                         String url, String errorCode) {

    }

    public static void reportBridgeEventWithExtra(DefaultJSBridgeMonitor bridgeMonitor, String namespace, String method,
                                                  String url, String extra, String errorCode) {

    }

    @Deprecated
    public static void reportLegacyError(DefaultJSBridgeMonitor bridgeMonitor, String nameSpace, String url,
                                         String errorMsg, String legacyMethodCode) {


    }

    @Deprecated
    public static void reportLegacyEventWithExtra(DefaultJSBridgeMonitor bridgeMonitor, String nameSpace, String method,
                                                  String extra, String legacyMethodCode) {


    }

    @Deprecated
    public static void reportLegacyEvent(DefaultJSBridgeMonitor bridgeMonitor, String nameSpace, String method,
                                         String errorCode) {


    }
}
