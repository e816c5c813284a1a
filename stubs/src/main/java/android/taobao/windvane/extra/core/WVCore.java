// Stand-in for WindVane's web core state: a() is the shared instance, e() tells whether the core is ready. The
// core here is the system WebView, part of the platform, which needs no download or setup: it is always ready.
package android.taobao.windvane.extra.core;

public class WVCore {
    private static final WVCore INSTANCE = new WVCore();

    public static WVCore a() {
        return INSTANCE;
    }

    public boolean e() {
        return true;
    }
}
