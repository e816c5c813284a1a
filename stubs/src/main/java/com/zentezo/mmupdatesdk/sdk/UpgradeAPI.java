/*
 * Stand-in for the MM app-store upgrade SDK (com.zentezo.mmupdatesdk, not served by any registry here): the
 * store is not reached, so every check answers with a failure code and callers use their own update check.
 */
package com.zentezo.mmupdatesdk.sdk;

import android.app.Activity;

public class UpgradeAPI {
    public static final int ERR_NO_STORE = 1;
    private final UpgradeListener listener;

    public UpgradeAPI(Activity activity, UpgradeListener listener) {
        this.listener = listener;
    }

    public void checkUpgrade() {
        listener.onCheckFinished(ERR_NO_STORE, "store not reachable", null, null, 0, null, null);
    }

    public void getUpgradeUrl(String orderurl) {
        listener.onGotUpgradeUrl(ERR_NO_STORE, "store not reachable", null);
    }
}
