/*
 * Callbacks that open a page described by a BundleConfig: one opens native pages and one opens
 * Flutter pages.
 */
package com.calteno.open.flutter.interfaces;

import androidx.annotation.NonNull;

import unnamed.BundleConfig;

public interface IOpenPageCallBack {
    /**
     * 打开原生页面
     */
    void openNativePage(@NonNull BundleConfig bundleConfig);

    /**
     * 打开flutter页面
     */
    void openFlutterPage(@NonNull BundleConfig bundleConfig);
}
