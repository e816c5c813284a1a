/*
 * Keeps a WVSchemeIntercepterInterface in a public static field that getInterceptor returns; it
 * stays null until assigned.
 */
package unnamed;

import android.taobao.windvane.webview.WVSchemeIntercepterInterface;

public class SchemeInterceptorHolder {
    public static WVSchemeIntercepterInterface interceptor;

    public static WVSchemeIntercepterInterface getInterceptor() {
        return interceptor;
    }
}
