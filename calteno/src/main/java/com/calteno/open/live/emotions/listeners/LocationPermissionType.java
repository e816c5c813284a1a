/*
 * Permission states for location. IntDef lists -1 as a literal, which is the same value as IDL.
 */
package com.calteno.open.live.emotions.listeners;

import androidx.annotation.IntDef;

@IntDef({-1, LocationPermissionType.LOCATION_DENY, LocationPermissionType.GPS_DENY, LocationPermissionType.NORMAL})
public @interface LocationPermissionType {
    int IDL = -1;
    int LOCATION_DENY = 2;
    int GPS_DENY = 1;
    int NORMAL = 0;
}
