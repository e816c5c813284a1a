/*
 * Callback invoked once location permission has been granted.
 */
package com.calteno.open.service.module.services.location;

public interface ILocationGrantListener {

    void onLocationGranted();
}
