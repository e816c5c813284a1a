/*
 * Exposes server time through the ITimeService contract, registered with ARouter at the
 * SERVICE_TIME path. Each method first offers the call to a runtime patch dispatcher and otherwise
 * runs its own body.
 */
package com.calteno.open.service.module.services.servicehub;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.base.service.ITimeService;

import unnamed.TimeUtils2;

@Route(path = Constant$CommonService.SERVICE_TIME)
public class TimeService implements ITimeService {
    private static transient IpChange $ipChange;

    @Override
    public long currentServerTimeMillis() {
        IpChange change = $ipChange;
        // When AndroidInstantRuntime.support accepts $ipChange for this id, the patch computes the
        // time and its boxed Long is returned.
        if (AndroidInstantRuntime.support(change, "12913")) {
            return (Long) change.ipc$dispatch("12913", new Object[]{this});
        }
        // Without a patch, server time comes from TimeUtils2.
        return TimeUtils2.getCurrentServerTime();
    }

    @Override
    public void init(Context context) {
        IpChange change = $ipChange;
        // init has no body besides the patch hook, so unpatched it ignores the context.
        if (AndroidInstantRuntime.support(change, "12933")) {
            change.ipc$dispatch("12933", new Object[]{this, context});
        }
    }
}
