/*
 * Stand-in for Alibaba's PopLayer library (not served by any registry), written from its callers in this module.
 * It lives in the module because it listens to the app through androidx's LocalBroadcastManager.
 */
package com.alibaba.poplayer.factory;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Names the view type a pop-up view class shows. */
@Retention(RetentionPolicy.RUNTIME)
public @interface PLViewInfo {
    String type();
}
