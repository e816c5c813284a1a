/*
 * Tells the location module whether a given Activity counts as the main one.
 */
package com.calteno.open.service.module.services.location;

import android.app.Activity;

public interface IMainActivityDetector {

    boolean isMainActivity(Activity activity);
}
