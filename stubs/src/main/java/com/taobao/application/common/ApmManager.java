// Stand-in for the APM SDK's listener registry. The APM engine that measures pages and launches is not
// rebuilt, so the listeners are kept but never called.
package com.taobao.application.common;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApmManager {
    public static final List<Apm.OnPageListener> pageListeners = new CopyOnWriteArrayList<>();
    public static final List<Apm.OnPageFpsListener> pageFpsListeners = new CopyOnWriteArrayList<>();
    public static final List<Apm.OnAppLaunchListener> appLaunchListeners = new CopyOnWriteArrayList<>();
    public static volatile Apm.OnPageLoadCalculateListener pageLoadCalculateListener;

    public static void addPageListener(Apm.OnPageListener listener) {
        pageListeners.add(listener);
    }

    public static void removePageListener(Apm.OnPageListener listener) {
        pageListeners.remove(listener);
    }

    public static void addPageFpsListener(Apm.OnPageFpsListener listener) {
        pageFpsListeners.add(listener);
    }

    public static void setPageLoadCalculateListener(Apm.OnPageLoadCalculateListener listener) {
        pageLoadCalculateListener = listener;
    }

    public static void addAppLaunchListener(Apm.OnAppLaunchListener listener) {
        appLaunchListeners.add(listener);
    }

    public static void removeAppLaunchListener(Apm.OnAppLaunchListener listener) {
        appLaunchListeners.remove(listener);
    }
}
