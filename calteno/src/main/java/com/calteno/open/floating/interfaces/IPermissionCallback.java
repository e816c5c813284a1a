/*
 * Reports a permission request's outcome: newly granted, already granted, or denied.
 */
package com.calteno.open.floating.interfaces;

public interface IPermissionCallback {
    void onPermissionGrant();

    void onPermissionHasGranted();

    void onPermissionDenied();
}
