/*
 * Overrides the page tracker's business type so that an event with no type falls back to the app
 * key.
 */
package com.calteno.open.seerbizimpl;

import android.text.TextUtils;

import com.calteno.open.seer.port.tracker.IEventItem;
import com.calteno.open.seer.service.BizPageTrackerImpl;

import unnamed.AppKeyConfig;

public class CBizPageTrackerImpl extends BizPageTrackerImpl {

    @Override
    public String handleBizType(IEventItem item) {
        String bizType = super.handleBizType(item);
        // TextUtils.isEmpty is true for both null and "", so either one yields the app key.
        if (TextUtils.isEmpty(bizType)) {
            return AppKeyConfig.appKey;
        }
        return bizType;
    }
}
