/*
 * Adds two hooks to the location change callbacks: one for a granted permission and one for a
 * guide dialog keyed by a LocationPermissionType value.
 */
package com.calteno.open.live.emotions.listeners;

import com.calteno.open.service.module.services.location.ILocationChangedListener;

public interface IRequestLocationListener extends ILocationChangedListener {

    void closeKeyboardThenShowGuideDialog(@LocationPermissionType int type);
    void permissionGranted();
}
