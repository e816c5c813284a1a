/*
 * Shows a short toast only when the debug flag is set, moving the call to the main thread through
 * ThreadPool.
 */
package com.calteno.open.seer.util;

import android.widget.Toast;

import com.calteno.open.seer.adapter.SeerEnvironment;

public class ToastUtil {
    public static void show(final String message) {
        if (!SeerEnvironment.sDebug) {
            return;
        }
        ThreadPool.runOnUiThread(() -> Toast.makeText(SeerEnvironment.sApplicationContext, message, Toast.LENGTH_SHORT).show());
    }
}
