/*
 * Defines the click types reported for the location dialog, each tagged with a string. Also
 * declares the static trackClick and trackDialogShown entry points that AlertLocationActivity
 * calls from onDestroy and onCreate.
 */
package com.calteno.open.location;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class LocationTracker {
	private static transient IpChange $ipChange;

    public static void trackClick(LocationClickType clickType) {
    	IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "4419")) {
			change.ipc$dispatch("4419", new Object[]{clickType});
			return;
		}
    }

    public static void trackDialogShown() {
    	IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "4513")) {
			change.ipc$dispatch("4513", new Object[0]);
			return;
		}
    }

    public enum LocationClickType {
        OPEN("gps_open_btn"),
        CLOSE("gps_close_btn"),
        GPS_STATUS("gps_status");
        
        /**
         * The string tag carried by each click type, set once by the constructor.
         */
        public String type;

        LocationClickType(String type) {
            this.type = type;
        }
    }
}
