/*
 * Stand-in for the MM app-store upgrade SDK (com.zentezo.mmupdatesdk, not served by any registry here): the
 * store is not reached, so every check answers with a failure code and callers use their own update check.
 */
package com.zentezo.mmupdatesdk.sdk;

public interface UpgradeListener {
    void onCheckFinished(int ordercode, String msg, String upgradeinfo, String lastversion, long size,
                         String orderurl, String extended);

    void onGotUpgradeUrl(int errcode, String errmsg, String downloadUrl);
}
