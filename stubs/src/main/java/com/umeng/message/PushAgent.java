/*
 * Stand-in for Umeng push's PushAgent (com.umeng, not served by any registry here): a push service is not
 * rebuilt; enable/disable only keep the switch.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;
    private boolean enabled;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }

    public void onAppStart() {
    }

    public boolean isEnabled() {
        return enabled;
    }
}
