// Stand-in for the WindVane H5 container's asynchronous bridge auth check.
package android.taobao.windvane.jsbridge;

public interface WVAsyncAuthCheck {
}
