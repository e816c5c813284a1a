/*
 * Offers static page-tracking entry points whose bodies are all empty, so every call returns at
 * once with no effect.
 */
package unnamed;

import com.calteno.open.pagedetector.IPageChangeObserver;

/**
 * PageChangeObservers 的空实现
 */
public final class PageChangeObservers {

    /**
     * Arguments, including nulls, are neither read nor checked, so callers may pass any observer,
     * flag or request.
     */
    public static void reportPageStart(IPageChangeObserver observer, String flag,
                                       boolean b, PopupRequest request) {
    }

    public static void reportPageEnd(IPageChangeObserver observer, boolean b, PopupRequest request) {
    }

    public static void reportPageStartWithTag(IPageChangeObserver observer, String flag,
                                              boolean b, PopupRequest request) {
    }

    public static void reportPageEndWithTag(IPageChangeObserver observer, boolean b, PopupRequest request) {
    }

    public static void reportPageData(IPageChangeObserver observer, Object obj) {
    }

    public static void startPageTracking(IPageChangeObserver observer) {
    }

    public static void stopPageTracking(IPageChangeObserver observer) {
    }

}
