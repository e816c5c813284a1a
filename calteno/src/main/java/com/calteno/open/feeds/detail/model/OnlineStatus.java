/*
 * Source-only IntDef that limits an int to ONLINE (1) or OFFLINE (0); FeedsDetail.getLiveStatus
 * carries it.
 */
package com.calteno.open.feeds.detail.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({OnlineStatus.ONLINE, OnlineStatus.OFFLINE})
@Retention(RetentionPolicy.SOURCE)
public @interface OnlineStatus {
    int ONLINE = 1;

    int OFFLINE = 0;
}
