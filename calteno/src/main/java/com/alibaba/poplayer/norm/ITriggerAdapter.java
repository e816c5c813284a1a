/*
 * Stand-in for Alibaba's PopLayer library (not served by any registry), written from its callers in this module.
 * It lives in the module because it listens to the app through androidx's LocalBroadcastManager.
 */
package com.alibaba.poplayer.norm;

import android.app.Activity;

/** Names the page (uri) and the page's info that configs are matched against. */
public interface ITriggerAdapter {
    String generateActivityInfo(Activity activity);

    String generateUri(Activity activity, String fragmentName);
}
