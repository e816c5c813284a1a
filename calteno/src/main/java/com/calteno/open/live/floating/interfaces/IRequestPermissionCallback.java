/*
 * Callback that reports through one boolean whether a permission request was granted.
 */
package com.calteno.open.live.floating.interfaces;

public interface IRequestPermissionCallback {

    void granted(boolean isGranted);
}
