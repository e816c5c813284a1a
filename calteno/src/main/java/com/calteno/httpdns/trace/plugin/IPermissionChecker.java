package com.calteno.httpdns.trace.plugin;

import android.content.Context;

/**
 * Asks whether the app holds permissions (the app hands one in).
 */
public interface IPermissionChecker {
    boolean permissionsAllGranted(Context context, String... permissions);
}
