// Stand-in for the WindVane H5 container's error monitor hook: told of a page's load errors.
package android.taobao.windvane.monitor;

public interface WVErrorMonitorInterface {
    void didOccurNativeError(String url, int errorCode, String description);
}
