// Stand-in for the WindVane H5 container's bridge auth check: asked before a page call runs.
package android.taobao.windvane.jsbridge;

public interface WVJSAPIAuthCheck {
    boolean apiAuthCheck(String apiName, String namespace, String action, String pageUrl);
}
