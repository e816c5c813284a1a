// Stand-in for the WindVane H5 container's performance monitor hook: told when a page is left; a_2 holds a page's
// timings.
package android.taobao.windvane.monitor;

public interface WVPerformanceMonitorInterface {
    void didExitAtTime(String url, long time);

    class a_2 {
    }
}
