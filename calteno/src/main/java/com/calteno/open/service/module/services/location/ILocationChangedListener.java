/*
 * Receives the old and new location on each update, or error text when locating fails.
 */
package com.calteno.open.service.module.services.location;

import unnamed.STLocation;

public interface ILocationChangedListener {

    void onLocationFailed(String errInfo);

    void onLocationChanged(STLocation oldLocation, STLocation newLocation);
}
