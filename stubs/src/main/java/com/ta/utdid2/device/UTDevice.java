/*
 * Stand-in for the UTDID SDK's second entry (com.ta.utdid2.device.UTDevice), which no package
 * registry serves: it answers the same device id as com.ut.device.UTDevice.
 */
package com.ta.utdid2.device;

import android.content.Context;

public class UTDevice {

    public static String getUtdid(Context context) {
        return com.ut.device.UTDevice.getUtdid(context);
    }
}
