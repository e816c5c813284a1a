// Stand-in for the WindVane H5 container's monitor hook of this name; the container reports nothing through it.
package android.taobao.windvane.monitor;

public interface WVConfigMonitorInterface {
}
