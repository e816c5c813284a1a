// Stand-in for the APM SDK's listener types (page changes, page fps, page load progress, app launch).
package com.taobao.application.common;

public interface Apm {
    interface OnPageListener {
        void onPageChanged(String pageName, int status, long time);
    }

    interface OnPageFpsListener {
        void onPageFpsReceived(String pageName, Object extra, int type, float fps);
    }

    interface OnPageLoadCalculateListener {
        boolean onPageLoadCalculated(String pageName, Object extra, float progress);
    }

    interface OnAppLaunchListener {
        void onLaunchChanged(int type, int status);
    }
}
